/*
 * An image view that adds a goods item to the shopping cart or removes it on click, through
 * ShopService. setInfo supplies the goods id and flags. onClick rejects the user's own work or
 * assign-see work with a toast. Otherwise setColloctionShop shows a progress dialog and sends a
 * remove request when isShoppingCartFlag is true, or an add request if not, observed on the main
 * thread. On success it hides the dialog, tells the optional AddShopCarClickListener the new state
 * and posts a Shop event tagged "eventbus_want_buy". isShoppingCartFlag changes only through
 * setInfo, so each click's request follows the caller's last setInfo.
 */
package com.brimetro.musicbee.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.brimetro.musicbee.aop.CheckLogin;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.market.Shop;
import com.brimetro.musicbee.ui.home.bean.ShoppingCarState;
import com.brimetro.musicbee.widget.dialog.UploadProgressDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.simple.eventbus.EventBus;

public class AddShopCarImageView extends AppCompatImageView implements View.OnClickListener {

    private int goodsId;
    private boolean isSelf;
    private boolean isAssignSee;
    UploadProgressDialog uploadProgressDialog;
    private boolean isShoppingCartFlag;


    public AddShopCarImageView(Context context) {
        super(context);
        init();
    }

    public AddShopCarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AddShopCarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        EventBus.getDefault().registerSticky(this);
        this.setOnClickListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels any open progress dialog so it does not outlive the view after detaching
        // mid-request.
        hideProgress();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @CheckLogin
    @SingleClick
    @Override
    public void onClick(View view) {
        // isSelf is checked before isAssignSee, so work that is both shows only the first toast;
        // either case returns without any request.
        if (isSelf) {
            ToastUtils.showShort("自己的作品不能加入购物车");
            return;
        }
        if (isAssignSee) {
            ToastUtils.showShort("指定可见的作品不能加入购物车");
            return;
        }
        setColloctionShop();
    }

    private void setColloctionShop() {
        // The dialog is shown before either request and is hidden in both onSuccess and onFailure
        // of whichever branch runs.
        showProgress();
        if (isShoppingCartFlag) {
            // The remove branch runs when the item is currently marked as in the cart; goodsId +
            // "" turns the id into a string, e.g. 42 becomes "42".
            BuildAPI.INSTANCE
                    .buildAPISevers3(ShopService.class)
                    .removeShoppingCart(goodsId + "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ModelSubscriber<Object>() {

                        @Override
                        public void onSuccess(Object object) {
                            hideProgress();
                            if (onClickListener != null) {
                                onClickListener.setColloctionShop(false);
                            }
                            Shop shop = new Shop();
                            shop.setGoodsId(goodsId);
                            shop.setShoppingCartFlag(false);
                            // The Shop event carries the goods id and the new flag so subscribers
                            // on this tag can update their own copy of the cart state.
                            EventBus.getDefault().post(shop, "eventbus_want_buy");
                            ToastUtils.showShort("移除购物车");
                        }

                        @Override
                        public void onFailure(String error) {
                            hideProgress();
                        }

                        @Override
                        protected void resultMsg(String error) {
                            // Keeps the base handling, then shows the server's message text as a
                            // toast.
                            super.resultMsg(error);
                            ToastUtils.showShort(error);
                        }
                    });
        } else {
            BuildAPI.INSTANCE
                    .buildAPISevers3(ShopService.class)
                    .addShoppingCart(goodsId + "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ModelSubscriber<Object>() {

                        @Override
                        public void onSuccess(Object object) {
                            hideProgress();
                            if (onClickListener != null) {
                                onClickListener.setColloctionShop(true);
                            }
                            Shop shop = new Shop();
                            shop.setGoodsId(goodsId);
                            shop.setShoppingCartFlag(true);
                            EventBus.getDefault().post(shop, "eventbus_want_buy");
                            ToastUtils.showShort("已加入购物车");
                            // Only a successful add posts this extra ShoppingCarState(true) event;
                            // a removal posts none.
                            EventBus.getDefault().post(new ShoppingCarState(true), "is_show_shoppingcar_red");
                        }

                        @Override
                        public void onFailure(String error) {
                            hideProgress();
                        }

                        @Override
                        protected void resultMsg(String error) {
                            super.resultMsg(error);
                            ToastUtils.showShort(error);
                        }
                    });
        }
    }

    /**
     * Must be called before a click, since isShoppingCartFlag decides whether the click removes or
     * adds and goodsId is sent as the request's id.
     */
    public void setInfo(int goodsId, boolean isSelf, boolean isAssignSee, boolean isShoppingCartFlag) {
        this.goodsId = goodsId;
        this.isSelf = isSelf;
        this.isAssignSee = isAssignSee;
        this.isShoppingCartFlag = isShoppingCartFlag;
    }

    /**
     * Called only after a successful request, with true after an add and false after a removal.
     */
    public interface AddShopCarClickListener {
        void setColloctionShop(boolean isShopCar);
    }

    private AddShopCarClickListener onClickListener;


    public void setAddShopCarClickListener(AddShopCarClickListener listener) {
        this.onClickListener = listener;
    }

    /**
     * Creates and shows a new dialog with the view's context on every call.
     */
    public void showProgress() {
        uploadProgressDialog = null;
        uploadProgressDialog = new UploadProgressDialog(getContext());
        uploadProgressDialog.show();
    }

    /**
     * The null check and reset make repeat calls harmless, e.g. onSuccess hiding the dialog
     * followed later by onDetachedFromWindow.
     */
    public void hideProgress() {
        if (uploadProgressDialog != null) {
            uploadProgressDialog.cancel();
            uploadProgressDialog = null;
        }
    }

}
