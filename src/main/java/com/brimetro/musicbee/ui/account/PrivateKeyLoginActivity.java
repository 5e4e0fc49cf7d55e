/*
 * Logs in with an account name and a private key, then returns the resulting Session to the
 * calling activity. Each login click checks that both fields are non-empty and builds a fresh
 * Retrofit client. It then calls AccountService.privateLogin on the io scheduler and handles the
 * reply on the main thread. On success the Session goes into the result intent under "session",
 * and the activity finishes with RESULT_OK. Every failure path, whether an empty reply or an
 * error, only shows a toast and keeps the activity open.
 */
package com.brimetro.musicbee.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.cnet.PoiConverterFactory;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.BaseActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class PrivateKeyLoginActivity extends BaseActivity {

    /**
     * Set by PrivateKeyLoginActivity_ViewBinding; initData dereferences bt_login, so binding must
     * precede it.
     */
    EditText et_name;
    EditText et_private_key;
    Button bt_login;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_private_key_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        bt_login.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View view) {

                String username = et_name.getText().toString().trim();
                String private_key = et_private_key.getText().toString().trim();
                // Both values are trimmed first, so input made only of spaces counts as empty and
                // stops the request.
                if (TextUtils.isEmpty(username) || TextUtils.isEmpty(private_key)) {
                    ToastUtils.showShort("请填写帐号或私钥");
                    return;
                }
                // Retrofit consults converter factories in the order added, so PoiConverterFactory
                // gets the first chance at each type before Gson.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("https://www.service.example/")
                        .addConverterFactory(new PoiConverterFactory())
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .client(BuildAPI.INSTANCE.getTokenClient())
                        .build();
                AccountService accountService = retrofit.create(AccountService.class);
                // The arguments go in the order fixed string "1", private key, username, matching
                // privateLogin's parameter order.
                accountService.privateLogin("1", private_key, username).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxLifecycleUtils.bindUntilEvent(PrivateKeyLoginActivity.this, ActivityEvent.DESTROY))
                        .subscribe(new DisposableObserver<BaseResponseBean<BaseResponseBean<Session>>>() {
                            @Override
                            public void onNext(BaseResponseBean<BaseResponseBean<Session>> baseResponseBegin) {
                                // The Session is nested two wrappers deep; a null outer
                                // response, middle wrapper or inner Session counts as failure.
                                BaseResponseBean<Session> session = baseResponseBegin == null ? null : baseResponseBegin.getData();
                                if(session==null || session.getData()==null){
                                    ToastUtils.showShort("登录失败");
                                    return;
                                }
                                loginSuccess(session.getData());
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Network, HTTP and parsing errors all end here with the same
                                // toast as an empty reply.
                                ToastUtils.showShort("登录失败");
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });
    }

    /**
     * setResult must come before finish so the caller receives RESULT_OK and the intent; putExtra
     * compiles only because Session is Serializable or Parcelable.
     */
    final void loginSuccess(Session session) {
        Intent intent = new Intent();
        intent.putExtra("session", session);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
