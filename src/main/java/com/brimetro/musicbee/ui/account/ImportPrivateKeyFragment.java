/*
 * Lets the user enter a private key, passes it to a script page loaded in a WebView created in
 * code, and verifies the resulting owner key with the account service. The Next button or the
 * keyboard's done action runs verifyPrivateKey, which checks the field and calls importWithWif.
 * importWithWif shows a loading dialog and calls the page's importWithWif function. The page
 * answers through the "android" bridge with generateKeystore or checkMnemonic. generateKeystore
 * encrypts the owner key and calls verifyOwnerKey, and on success the host's PrivateKeyListener
 * gets the trimmed input and the encrypted owner key.
 */
package com.brimetro.musicbee.ui.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.bean.GenerateKey;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.utils.VerifyTextUtils;
import com.brimetro.musicbee.widget.XEditText;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ImportPrivateKeyFragment extends BaseFragment implements View.OnClickListener  {

    /**
     * Package-visible so ImportPrivateKeyFragment_ViewBinding can assign it and the Next button,
     * and set them back to null on unbind.
     */
    XEditText mPrivateKeyInput;
    Button mNextBtn;

    /**
     * Set only when the host context implements the interface and cleared in onDetach, so every
     * use checks for null.
     */
    private PrivateKeyListener mPrivateKeyListener;

    private MaterialDialog mLoadingDialog;
    private WebView mWebView;
    /**
     * Main-looper handler. WebView bridge methods run on a background thread, so they post here
     * before touching the dialog or views.
     */
    private Handler mHandler;

    private AccountService mAccountService;

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        mAccountService = appComponent.repositoryManager().obtainRetrofitService(AccountService.class);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_import_private_key_layout, container, false);
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PrivateKeyListener) {
            mPrivateKeyListener = (PrivateKeyListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mPrivateKeyListener = null;
    }

    @Override
    public void onDestroyView() {
        // The bridge is removed and the WebView destroyed before super, so the page cannot call
        // back into a fragment whose views are gone. Setting the field to null makes a repeated
        // call do nothing.
        if (mWebView != null) {
            mWebView.removeJavascriptInterface("android");
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must exist before initWebView registers the bridge, because bridge callbacks post
        // through it.
        mHandler = new Handler(Looper.getMainLooper());
        // Starts disabled. The watcher below enables it only when the trimmed text is non-empty,
        // so input of only spaces keeps it off.
        mNextBtn.setEnabled(false);
        mNextBtn.setOnClickListener(this);

        mLoadingDialog = new MaterialDialog.Builder(getContext())
                .progress(true, 0)
                .build();
        // The dialog cannot be cancelled, so every completion path has to dismiss it: the bridge
        // callbacks, the parse catch, and both service results.
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setCancelable(false);

        initWebView();

        mPrivateKeyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mNextBtn.setEnabled(charSequence != null && !TextUtils.isEmpty(charSequence.toString().trim()));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mPrivateKeyInput.requestFocus();
        mPrivateKeyInput.setFocusableInTouchMode(true);
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs after verification starts.
        mPrivateKeyInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                verifyPrivateKey();
            }
            return false;
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // Built from the fragment context and not added to the inflated layout. Loads the bundled
        // asset page and exposes this fragment to its script as "android", the same name
        // onDestroyView removes.
        mWebView = new WebView(getContext());
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        final String newUA = PixgramUtils.addAndroidWebUA(mWebView);
        LogUtils.e("ImportPrivateKeyFragment  new UA  = " + newUA);
        PixgramUtils.registerTokenToWeb("file:///android_asset/index.html");
        PixgramUtils.loadHeaderWeb(mWebView, "file:///android_asset/index.html");
        mWebView.addJavascriptInterface(this, "android");
    }

    @JavascriptInterface
    public void checkMnemonic(boolean isValid) {
        // Called from the page's script. Posts to the main thread, then closes the loading dialog
        // and shows the error toast.
        mHandler.post(() -> {
            mLoadingDialog.dismiss();
            ToastUtils.showShort(R.string.response_error_code_420);
        });
    }

    /**
     * Called from the page with keystore JSON. The owner key is encrypted with the embedded public
     * key and sent to the server. Any parse or encryption exception is logged and closes the
     * loading dialog.
     */
    @JavascriptInterface
    public void generateKeystore(String keystore) {
        // Parsing runs on the main thread inside the try, so any exception, including a missing
        // keys object, is logged and closes the dialog.
        mHandler.post(() -> {
            try {
                final Gson gson = new GsonBuilder().create();
                final GenerateKey generateKey = gson.fromJson(keystore, new TypeToken<GenerateKey>(){}.getType());
                final String encryptOwnerKey = generateKey.getKeys().getOwner();
                final String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAyOgTrYP1bcKR/pBehsGu1xrGNi59e7J86WE6XABV4cIwwg7zvsa33BL+yZC0Y2/jjZqZG3pPnIav144wmy0PwGKML69IwwJOhPwGmQdbs/deI38g0E6ccTrGNCGstxXimrx7odVSdGzsdfvhkEHV9s2nbGTOFBFI47Q/oIfJW9mmp0ILCl17nF/vnev6/ZlYP98C/tUdyW0iH1vTA2NhZCVp256kOu21rYuNPvyum3LfI3kMY4tEQmA/89oPx737hJqDo9HSNqvoAr/OS5HkPQO3sUGY2LJLLpoj9OgTy0vyAZEYKHAQ60NfjEL8+Jy4AI3vNaOsu9r8w4oxNFb4HQIDAQAB";
                final String ownerKey = PixgramUtils.encryptByPublic(encryptOwnerKey, publicKey);
                // The dialog stays open here and is closed by verifyOwnerKey's callbacks.
                verifyOwnerKey(ownerKey);
            } catch (Exception e) {
                LogUtils.e("parse generate key store error");
                e.printStackTrace();
                mLoadingDialog.dismiss();
            }
        });
    }

    @Override
    public void setData(Object data) {}

    private void verifyOwnerKey(String ownerKey) {
        // The request runs on the io scheduler and delivers on the main thread. It is disposed at
        // DESTROY_VIEW, so callbacks do not reach released views.
        mAccountService.verifyOwnerKey(ownerKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<String>() {
                    @Override
                    public void onSuccess(String o) {
                        mLoadingDialog.dismiss();
                        if (mPrivateKeyListener != null) {
                            // The input is read again when the success arrives, so the listener
                            // gets its current trimmed text together with the encrypted owner key.
                            String privateKey = mPrivateKeyInput.getText().toString().trim();
                            mPrivateKeyListener.onPrivateKeyCalled(privateKey, ownerKey);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        mLoadingDialog.dismiss();
                        ToastUtils.showShort(message);
                    }
                });
    }

    public interface PrivateKeyListener {
        void onPrivateKeyCalled(String privateKey, String ownerKey);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.import_private_key_next_btn:
                verifyPrivateKey();
                break;
        }
    }

    private void verifyPrivateKey() {
        String privateKey = mPrivateKeyInput.getText().toString().trim();

        VerifyTextUtils.VerifyResult verifyResult = new VerifyTextUtils.VerifyResult();
        // verifyRequiredField fills verifyResult. When it reports invalid, the hint resource is
        // shown and nothing is sent to the page.
        VerifyTextUtils.verifyRequiredField(verifyResult, privateKey);

        if (!verifyResult.isValid) {
            ToastUtils.showShort(verifyResult.hintResId);
            return;
        }

        importWithWif(privateKey);
    }

    private void importWithWif(String wif) {
        // Shown before the script call is queued, so the dialog covers the whole round trip until
        // a bridge callback closes it.
        mLoadingDialog.show();
        // Escape the key so it cannot break out of the JavaScript string literal
        String escapedWif = wif.replace("\\", "\\\\").replace("'", "\\'");
        // Backslashes are doubled before quotes are escaped, so the backslash added in front of
        // each quote is not doubled again. For example a\b'c becomes a\\b\'c inside the quoted
        // argument. loadUrl is posted to keep it on the main thread.
        mHandler.post(() -> mWebView.loadUrl("javascript:importWithWif( '" + escapedWif + "' )"));
    }

}
