/*
 * A text button that shows whether a work can be bought and, when clicked, starts the purchase
 * flow. Callers first call a setState or setThisStateTxt overload, which stores the permlink, the
 * goods id and whether the signed-in account owns the item, sets isSale, and picks the text,
 * colour and background. onClick reads that stored state. It rejects the owner and unsellable
 * items with a toast; otherwise it logs a blind-box operation when one applies and hands off to
 * IdentityVerifyUtils, whose callback opens BuyActivity.
 */
package com.brimetro.musicbee.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.aop.CheckLogin;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.CommonService;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.ui.activity.HomeActivity;
import com.brimetro.musicbee.ui.activity.MarketAreaActivity;
import com.brimetro.musicbee.ui.activity.MarketAreaSActivity;
import com.brimetro.musicbee.ui.activity.MarketAreaSDetailActivity;
import com.brimetro.musicbee.ui.activity.MiniMusicView;
import com.brimetro.musicbee.ui.activity.SearchActivity;
import com.brimetro.musicbee.ui.activity.UserSettingActivity;
import com.brimetro.musicbee.ui.activity.shop.BuyActivity;
import com.brimetro.musicbee.ui.home.fragment.HomeFragment;
import com.brimetro.musicbee.ui.song_list.activity.SongListDetailActivity;
import com.brimetro.musicbee.zhongjin.IdentityVerifyUtils;
import com.brimetro.musicbee.zhongjin.IndentityVerifyStateCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BuyTextView extends AppCompatTextView implements View.OnClickListener {
    /**
     * Both setters assign isSale and isSelf together, and onClick branches on them.
     */
    private boolean isSale;
    private boolean isSelf;
    private String permlink;
    private int goodsId;
    /**
     * Only setThisStateTxt assigns clickTxt, and setState leaves it as it was. onClick shows it as
     * the toast for unsellable items, or a generic message when it is empty.
     */
    private String clickTxt;

    /**
     * The shorter overloads pass 0 for a missing background, and 0 makes setThisState use the
     * default drawables.
     */
    public boolean setState(String account, int status, int quantity, String permlink, int goodsId) {
        return setState(account, status, quantity, permlink, goodsId,0);
    }

    public boolean setState(String account, int status, int quantity, String permlink, int goodsId,
                            int buyBg) {
        return setState(account, status, quantity, permlink, goodsId, buyBg,0);
    }
    /**
     * 设置状态 并且返回是否可购买？
     */
    public boolean setState(String account, int status, int quantity, String permlink,
                            int goodsId,int buyBg, int disBg) {
        this.permlink = permlink;
        this.goodsId = goodsId;
        // isSelf is false when the session holds no account, and TextUtils.equals tolerates a null
        // account argument.
        boolean isSelf = Session.tryToGetAccount() != null && TextUtils.equals(account, Session.tryToGetAccount());
        this.isSelf = isSelf;
        // Trace: status 1 gives the buy look, isSale true and a result of true, whoever the owner
        // is. Status 0 with quantity 2 for another account gives state 1 and returns false. Any
        // other quantity gives state 2.
        if (status == 1) {
            setThisState(0, buyBg, disBg);
            isSale = true;
        } else {
            isSale = false;
            if (!isSelf) {
                if (quantity == 2) {
                    setThisState(1, buyBg, disBg);
                } else {
                    setThisState(2, buyBg, disBg);
                }
            } else {
                // The owner gets the buy look and a true result, but isSale stays false; onClick
                // stops at the isSelf check anyway.
                setThisState(0, buyBg, disBg);
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * 0可购买
     * 1已下架
     * 2已售出
     * 3被锁定
     *
     * @param state 0可购买 1已下架 2已售出 3被锁定
     */
    private void setThisState(int state,int buyBg,int disBg) {
        // Any non-zero state gets grey text and the disabled background. A state outside 1 to 3
        // keeps whatever text was already showing.
        if (state == 0) {
            if(buyBg==0) {
                setBackgroundResource(R.drawable.shape_ed4d2f_12);
            }else{
                setBackgroundResource(buyBg);
            }
            setTextColor(Color.parseColor("#ffffff"));
            setText("购买");
        } else {
            setTextColor(Color.parseColor("#999999"));
            if(disBg==0) {
                setBackgroundResource(R.drawable.shape_f8f8f8_12);
            }else{
                setBackgroundResource(disBg);
            }
            if (state == 1) {
                setText("已下架");
            } else if (state == 2) {
                setText("已售出");
            } else if (state == 3) {
                setText("被锁定");
            }
        }
    }

    /**
     * Both shorter overloads pass 0 for the omitted backgrounds, which selects the defaults.
     */
    public boolean setThisStateTxt(String account, String permlink, int goodsId, String dis, String txt) {
        return setThisStateTxt(account, permlink, goodsId, dis, txt,0);
    }

    public boolean setThisStateTxt(String account, String permlink, int goodsId, String dis, String txt,int buyBg) {
        return setThisStateTxt(account, permlink, goodsId, dis, txt,buyBg,0);
    }

    /**
     * 显示传入的文案，dis 为空时可购买，否则点击时提示 dis
     */
    public boolean setThisStateTxt(String account, String permlink, int goodsId, String dis, String txt,int buyBg,int disBg) {
        // String.valueOf turns a null txt into the text "null".
        setText(String.valueOf(txt));
        this.permlink = permlink;
        this.goodsId = goodsId;
        boolean isSelf = Session.tryToGetAccount() != null && TextUtils.equals(account, Session.tryToGetAccount());
        this.isSelf = isSelf;
        // A null or empty dis marks the item sellable, and that same flag is returned.
        isSale = TextUtils.isEmpty(dis);
        clickTxt = dis;
        if (isSale) {
            if(buyBg==0) {
                setBackgroundResource(R.drawable.shape_ed4d2f_12);
            }else{
                setBackgroundResource(buyBg);
            }
            setTextColor(Color.parseColor("#ffffff"));
        } else {
            setTextColor(Color.parseColor("#999999"));
            if(disBg==0) {
                setBackgroundResource(R.drawable.shape_f8f8f8_12);
            }else{
                setBackgroundResource(disBg);
            }
        }
        return isSale;
    }


    /**
     * Only toBuyActivity reads wantBuy: it forwards the flag as an extra and forces isJumpTag 2
     * ahead of the host-activity checks.
     */
    public void setWantBuy(boolean wantBuy) {
        this.wantBuy = wantBuy;
    }

    boolean wantBuy;

    public BuyTextView(Context context) {
        super(context);
        init();
    }

    public BuyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BuyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Each constructor registers the view as its own click listener, so a caller's later
     * setOnClickListener replaces it and onClick no longer runs.
     */
    private void init() {
        setOnClickListener(this);
    }

    /**
     * Both lifecycle overrides only delegate to super.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    @CheckLogin
    @SingleClick //声明这个方法短时间内只能执行一次点击事件
    public void onClick(View v) {
        // The owner check comes first, so the owner always gets the self-purchase toast, even for
        // an item not on sale.
        if (isSelf) {
            ToastUtils.showShort("不能购买自己的作品");
            return;
        }
        if (!isSale) {
            //弹出购买提示
            if (TextUtils.isEmpty(clickTxt)) {
                ToastUtils.showShort("不可购买的作品");
            } else {
                ToastUtils.showShort(clickTxt);
            }
            return;
        }
        // The blind-box log is sent before identity handling, so it goes out even when the
        // callback never reports true.
        addOperateBoxLog();
        // The identity step needs an AppCompatActivity host. Any other context opens
        // UserSettingActivity instead of buying.
        if(getContext() instanceof  AppCompatActivity) {
            // The flag is true when there is no user info, or the verify status is not 1, or the
            // verify type is not 2; the null test short-circuits before either getter runs.
            // BuyActivity opens only when the callback passes true.
            IdentityVerifyUtils.start((AppCompatActivity) getContext(), (Session.tryToGetUserInfo() == null  //登录已由 @CheckLogin 检测，这里只检测用户信息为空与实名身份审核的状态
                    || Session.tryToGetUserInfo().getIdentityVerifyStatus() != 1 || Session.tryToGetUserInfo().getIdentityVerifyType() != 2), new IndentityVerifyStateCallBack() {
                @Override
                public void callBack(boolean startVerify) {
                    if (startVerify) {
                        toBuyActivity();
                    }
                }
            });
        }else{
            Intent intent = new Intent(getContext(), UserSettingActivity.class);
            getContext().startActivity(intent);
        }


    }
    final void toBuyActivity() {
        // The intent carries permlink, goodsId and wantBuy from the last setter call. isJumpTag
        // records the entry point: 2 for a cart purchase, then by host 1 home, 3 search, 4 market
        // area, 5 song list, 6 either S-area screen.
        Intent intent = new Intent(getContext(), BuyActivity.class);
        intent.putExtra("permlink", permlink);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("wantBuy", wantBuy);
        if (wantBuy) {
            intent.putExtra("isJumpTag", 2);
            AnalyticsUtils.getInstance().logEvent("ShoppingCart", "Click", "购物车_进入购物车_购买按钮");
        } else {
            // The host checks run in order, and the first match decides the tag and the analytics
            // label.
            if (getContext() instanceof HomeActivity) {
                intent.putExtra("isJumpTag", 1);
                AnalyticsUtils.getInstance().logEvent("BuyMusic","Click","购买按钮_点击");
            } else if (getContext() instanceof SearchActivity) {
                intent.putExtra("isJumpTag", 3);
                AnalyticsUtils.getInstance().logEvent("BuyMusic","Click","搜索点击购买");
            } else if (getContext() instanceof MarketAreaActivity) {
                intent.putExtra("isJumpTag", 4);
                AnalyticsUtils.getInstance().logEvent("BuyMusic","Click","专区点击购买");
            } else if (getContext() instanceof SongListDetailActivity) {
                intent.putExtra("isJumpTag", 5);
                AnalyticsUtils.getInstance().logEvent("BuyMusic","Click","歌单点击购买");
            } else if (getContext() instanceof  MarketAreaSDetailActivity ||getContext() instanceof  MarketAreaSActivity) {
                intent.putExtra("isJumpTag", 6);
                AnalyticsUtils.getInstance().logEvent("BuyMusic","Click","S区点击购买");
            }else{
                // An unlisted host adds no isJumpTag extra and logs the activity's simple class
                // name as the event label.
                AnalyticsUtils.getInstance().logEvent("BuyMusic","Click",getContext().getClass().getSimpleName());
            }
        }
        getContext().startActivity(intent);
    }

    private void addOperateBoxLog() {
        // The log is sent only when the current inspiration is a mall blind box, HomeFragment's
        // static BlindId and musicGoodsId are both positive, and isBuyClick is set.
        if (MiniMusicView.isMallBuyBlindBox(MediaInfoPresenter.getInstance().getInspiration())){
            if (HomeFragment.BlindId > 0 && HomeFragment.musicGoodsId > 0 && HomeFragment.isBuyClick ) {
                // Clearing the flag before the request allows one log per setting of isBuyClick,
                // whatever the request's outcome.
                HomeFragment.isBuyClick = false;
                // The request runs on the io scheduler and is observed on the main thread. Both
                // callbacks are empty, so the result is dropped and a failure never blocks the
                // purchase.
                BuildAPI.INSTANCE.buildAPISevers3(CommonService.class)
                        .addOperateBoxLog(HomeFragment.BlindId, HomeFragment.musicGoodsId, 22)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ModelSubscriber<Object>() {
                            @Override
                            public void onSuccess(Object o) {

                            }

                            @Override
                            public void onFailure(String msg) {

                            }
                        });
            }
        }
    }

}
