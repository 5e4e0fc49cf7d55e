/*
 * Builds the personal-center grid of eight labeled shortcut tiles and routes each tap to a screen,
 * a dialog or a share flow. init runs only from the two-argument constructor: it creates the shop
 * service, inflates the layout and calls setSystemAndGuid. setSystemAndGuid fills the tile list,
 * sets up a four-column grid and attaches one click listener that dispatches on the tile label.
 * Several destinations first pass an identity check and open only when its callback reports
 * success. loadShareData chains a share-info request and an image download, shows a progress
 * dialog across both, and ends in a share dialog; clearSubscribe cancels whichever stage is
 * pending.
 */
package com.brimetro.musicbee.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.bean.ShardBean;
import com.brimetro.musicbee.ui.account.power.UserPowerActivity;
import com.brimetro.musicbee.ui.activity.ContractManagementActivity;
import com.brimetro.musicbee.ui.activity.CreationActivity;
import com.brimetro.musicbee.ui.activity.CzTypeActivity;
import com.brimetro.musicbee.ui.activity.MyWalletActivity;
import com.brimetro.musicbee.ui.activity.ProductBrightActivity;
import com.brimetro.musicbee.ui.activity.QuestionsBrowserActivity;
import com.brimetro.musicbee.ui.activity.SettingActivity;
import com.brimetro.musicbee.ui.activity.UserCollectionActivity;
import com.brimetro.musicbee.ui.activity.WorkManagementActivity;
import com.brimetro.musicbee.ui.activity.shop.ShoppingCarActivity;
import com.brimetro.musicbee.ui.home.adapter.UserCenterAdapter;
import com.brimetro.musicbee.ui.home.bean.UserCenter;
import com.brimetro.musicbee.ui.user.ProtectRightsActivity;
import com.brimetro.musicbee.webview.WebViewActivity;
import com.brimetro.musicbee.widget.dialog.OrderContactUsDialog;
import com.brimetro.musicbee.widget.dialog.UploadProgressDialog;
import com.brimetro.musicbee.widget.dialog.WeChatShardDialog;
import com.brimetro.musicbee.zhongjin.IdentityVerifyUtils;
import com.brimetro.musicbee.zhongjin.IndentityVerifyStateCallBack;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心
 */
public class UserCenterView extends LinearLayout {

    /**
     * Tiles shown in the grid, in display order; setSystemAndGuid clears it before refilling, so a
     * second call does not duplicate entries.
     */
    List<UserCenter> lisSystem = new ArrayList<>();
    List<UserCenter> lisSystem2 = new ArrayList<>();
    /**
     * Context passed to init; the click handlers start activities from it, and several cast it to
     * AppCompatActivity.
     */
    Context context;
    /**
     * Holds the share-info request and then the share-image load from loadShareData, so
     * clearSubscribe cancels whichever step is pending.
     */
    Disposable subscribe;
    RecyclerView rv_system;
    UserCenterAdapter centerAdapterSystem;
    UserCenterAdapter centerAdapterSystem2;
    /**
     * Created in init and used by loadShareData, so it stays null for views built by the
     * constructors that skip init.
     */
    ShopService shopService;
    /**
     * Created lazily by showProgress and set back to null by hideProgress, so each share load gets
     * a fresh dialog.
     */
    UploadProgressDialog uploadProgressDialog;

    /**
     * Does not call init, so no layout is inflated and rv_system, shopService and context stay
     * unset.
     */
    public UserCenterView(Context context) {
        super(context);
    }

    /**
     * The constructor used when inflating from XML, and the only one that runs init.
     */
    public UserCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UserCenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private void init(Context context) {
        shopService =
                BuildAPI.INSTANCE.buildAPISevers2(ShopService.class);
        this.context = context;
        inflate(context, R.layout.user_center_view, this);
        rv_system = findViewById(R.id.user_rv_system);

        setSystemAndGuid();

    }

    private void setSystemAndGuid() {
        lisSystem.clear();
        lisSystem.add(new UserCenter(R.drawable.my_qb, "钱包"));
        lisSystem.add(new UserCenter(R.drawable.my_zpgl, "作品管理"));
        lisSystem.add(new UserCenter(R.drawable.my_htgl, "合同管理"));
        lisSystem.add(new UserCenter(R.drawable.my_gwc, "购物车"));
        lisSystem.add(new UserCenter(R.drawable.my_lxwm, "官方客服"));
        lisSystem.add(new UserCenter(R.drawable.my_mfwq, "维权服务"));
        lisSystem.add(new UserCenter(R.drawable.my_cjwt, "常见问题"));
        lisSystem.add(new UserCenter(R.drawable.my_wq, "创作"));

        // Four columns, so the eight tiles fill two rows of four.
        rv_system.setLayoutManager(new GridLayoutManager(context, 4));

        centerAdapterSystem = new UserCenterAdapter(context, lisSystem);
        rv_system.setAdapter(centerAdapterSystem);

        // Adds 16dp above and below every tile, so the two rows end up 32dp apart.
        rv_system.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = SizeUtils.dp2px(16);
                outRect.bottom = SizeUtils.dp2px(16);
            }
        });


        // Receives the tapped tile's label, and each branch compares it with TextUtils.equals. A
        // label in lisSystem must match its branch string exactly, and a label with no branch does
        // nothing.
        centerAdapterSystem.setClickListener(new UserCenterAdapter.ClickListener() {
            @Override
            public void onClick(String valuePoint) {
                if (TextUtils.equals(valuePoint, "我的收藏")) {
                    // Runs the lambda only after SessionHelper accepts a session for the current
                    // top activity.
                    SessionHelper.isSessionOpened(ActivityUtils.getTopActivity(), () -> {
                        Intent intent = new Intent(UserCenterView.this.context, UserCollectionActivity.class);
                        UserCenterView.this.context.startActivity(intent);

                        AnalyticsUtils.getInstance().logEvent("UserCenter", "Click",
                                "我的页_收藏");
                    });

                } else if (TextUtils.equals(valuePoint, "邀请好友")) {
                    loadShareData();
                } else if (TextUtils.equals(valuePoint, "联系我们")) {
                    new OrderContactUsDialog(getContext()).show();

                    AnalyticsUtils.getInstance().logEvent("UserCenter", "Click",
                            "我的页_联系我们");
                } else if (TextUtils.equals(valuePoint, "系统设置")) {
                    Intent intent = new Intent(UserCenterView.this.context, SettingActivity.class);
                    UserCenterView.this.context.startActivity(intent);
                } else if (TextUtils.equals(valuePoint, "常见问题")) {
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("extra_link_url", "https://www.app.example/authentication");
                    intent.putExtra("extra_title", context.getString(R.string.string_question));
                    context.startActivity(intent);

                    AnalyticsUtils.getInstance().logEvent("UserCenter", "Click",
                            "我的页_常见问题");
                } else if (TextUtils.equals(valuePoint, "能量详情")) {
                    Intent intent = new Intent(UserCenterView.this.context, UserPowerActivity.class);
                    UserCenterView.this.context.startActivity(intent);
                    AnalyticsUtils.getInstance().logEvent("UserCenter", "Click",
                            "我的页_能量详情");
                } else if (TextUtils.equals(valuePoint, "产品亮点")) {

                    Intent intent = new Intent(UserCenterView.this.context, ProductBrightActivity.class);
                    UserCenterView.this.context.startActivity(intent);
                    AnalyticsUtils.getInstance().logEvent("UserCenter", "Click",
                            "我的页_产品亮点");
                } else if (TextUtils.equals(valuePoint, "维权服务")) {
                    Intent intent = new Intent(UserCenterView.this.context, ProtectRightsActivity.class);
                    UserCenterView.this.context.startActivity(intent);

                    AnalyticsUtils.getInstance().logEvent("UserCenter", "Click",
                            "我的页_免费维权");
                } else if (TextUtils.equals(valuePoint, "作品管理")) {

                    // Casts context to AppCompatActivity, which throws ClassCastException if the
                    // view sits in any other kind of context. The target screen opens only when
                    // the callback reports true.
                    IdentityVerifyUtils.start((AppCompatActivity) context, false, new IndentityVerifyStateCallBack() {
                        @Override
                        public void callBack(boolean state) {
                            if (state) {
                                context.startActivity(new Intent(context, WorkManagementActivity.class));
                            }
                        }
                    });
                } else if (TextUtils.equals(valuePoint, "创作存证")) {
                    context.startActivity(new Intent(context, CzTypeActivity.class));
                } else if (TextUtils.equals(valuePoint, "合同管理")) {
                    IdentityVerifyUtils.start((AppCompatActivity) context, false, new IndentityVerifyStateCallBack() {
                        @Override
                        public void callBack(boolean state) {
                            if (state) {
                                context.startActivity(new Intent(context, ContractManagementActivity.class));
                            }
                        }
                    });
                } else if (TextUtils.equals(valuePoint, "官方客服")) {
                    IdentityVerifyUtils.start((AppCompatActivity) context, false, new IndentityVerifyStateCallBack() {
                        @Override
                        public void callBack(boolean state) {
                            if (state) {
                                context.startActivity(new Intent(context, QuestionsBrowserActivity.class));
                            }
                        }
                    });
                } else if (TextUtils.equals(valuePoint, "钱包")) {

                    // Same gate as the others, but with the flag set to true and getContext() cast
                    // as the activity; the analytics event is logged only after a successful
                    // check.
                    IdentityVerifyUtils.start((AppCompatActivity) getContext(), true, new IndentityVerifyStateCallBack() {
                        @Override
                        public void callBack(boolean state) {
                            if (state) {
                                context.startActivity(new Intent(context, MyWalletActivity.class));
                                AnalyticsUtils.getInstance().logEvent("UserCenter", "Click",
                                        "我的页_我的收益");
                            }
                        }
                    });
                } else if (TextUtils.equals(valuePoint, "购物车")) {
                    context.startActivity(new Intent(context, ShoppingCarActivity.class));
                }else if (TextUtils.equals(valuePoint, "创作")) {
                   context.startActivity(new Intent(context, CreationActivity.class));
                }
            }
        });
    }

    /**
     * Runs in two stages. First the share-info request runs on an IO thread. Then the share
     * picture is fetched with Glide's blocking get(), which is allowed because it also runs on an
     * IO thread. Both stages deliver on the main thread, where the dialogs are shown and
     * dismissed.
     */
    private void loadShareData() {
        showProgress();
        subscribe = shopService.getShareInfo(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ModelSubscriber<ShardBean>() {
                    @Override
                    public void onSuccess(ShardBean shardBean) {
                        // Replaces the request's disposable with the image stage's, so from here
                        // clearSubscribe cancels the download.
                        UserCenterView.this.subscribe = Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
                            try {
                                Bitmap bitmap = Glide.with(UserCenterView.this.getContext())
                                        .asBitmap()
                                        .load(shardBean.getPicUrl())
                                        .submit().get();
                                emitter.onNext(bitmap);
                                emitter.onComplete();
                            } catch (Exception e) {
                                emitter.onError(e);
                            }
                        })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe((Bitmap bitmap) -> {
                                    UserCenterView.this.hideProgress();
                                    UserCenterView.this.showShardDialog(shardBean, bitmap);
                                }, e -> {
                                    UserCenterView.this.hideProgress();
                                    UserCenterView.this.showShardDialog(shardBean, BitmapFactory.decodeResource(UserCenterView.this.getResources(), R.mipmap.logo));
                                });
                    }

                    @Override
                    public void onFailure(String msg) {
                        UserCenterView.this.hideProgress();
                        ToastUtils.showShort("获取分享失败" + msg);
                    }
                });
    }

    /**
     * Reuses the existing dialog if one is held; otherwise it creates one from getContext().
     */
    private void showProgress() {
        if (uploadProgressDialog == null) {
            uploadProgressDialog = new UploadProgressDialog(getContext());
        }
        uploadProgressDialog.show();
    }

    /**
     * Does nothing when no dialog is held; otherwise it closes the dialog and drops the reference
     * so the next showProgress builds a new one.
     */
    private void hideProgress() {
        if (uploadProgressDialog != null) {
            uploadProgressDialog.dismiss();
            uploadProgressDialog.cancel();
            uploadProgressDialog = null;
        }
    }

    /**
     * Builds a web-link share dialog from the fetched title, link and description, with the chosen
     * bitmap as its thumbnail.
     */
    private void showShardDialog(ShardBean bean, Bitmap bitmap) {
        WeChatShardDialog wxShardDialog = new WeChatShardDialog(getContext());
        wxShardDialog.setValuePoint("邀请好友");
        wxShardDialog.setShardType(WeChatShardDialog.SHARD_TYPE_WEB);
        wxShardDialog.setTitleString(bean.getTitle());
        wxShardDialog.setWebpageUrl(bean.getShareUrl());
        wxShardDialog.setDescription(bean.getContent());
        wxShardDialog.setBitmap(bitmap);
        wxShardDialog.show();
    }

    /**
     * Disposes the held stage only if one exists and is still live, so a second call does nothing.
     */
    public void clearSubscribe() {
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
    }
}
