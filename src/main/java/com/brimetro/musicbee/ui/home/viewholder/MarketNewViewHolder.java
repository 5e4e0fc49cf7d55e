/*
 * Binds one market product row in a list: bindView stores the Shop, then sets cover, title, price,
 * play icon, cart icon and which action buttons show. The buttons depend on whether the row is in
 * a want-buy list, a song-list detail screen or the general market, and on whether the item can
 * still be bought. Click handlers report the bound item and its data index through
 * MarketClickListener. The overflow button opens a two-button dialog leading to sharing (share
 * info fetched over the network, then a share dialog) or to a song-list picker. EventBus
 * subscribers refresh the play and cart icons in place for the bound item, and clearDialog cancels
 * any dialog still open.
 */
package com.brimetro.musicbee.ui.home.viewholder;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.CheckLogin;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.event.PlayStateChangeEvent;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.bean.ShardBean;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.model.market.Shop;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.ui.activity.shop.MarketMoreSelectActivity;
import com.brimetro.musicbee.ui.home.adapter.MarketNewAdapter;
import com.brimetro.musicbee.ui.song_list.activity.SongListDetailActivity;
import com.brimetro.musicbee.ui.song_list.viewmodel.SongListViewModel;
import com.brimetro.musicbee.utils.BitmapUtils;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.widget.AddShopCarImageView;
import com.brimetro.musicbee.widget.BuyTextView;
import com.brimetro.musicbee.widget.DynamicHeightImageView;
import com.brimetro.musicbee.widget.dialog.SongListDialog;
import com.brimetro.musicbee.widget.dialog.UploadProductDialog;
import com.brimetro.musicbee.widget.dialog.WeChatShardDialog;
import com.brimetro.musicbee.utils.EventBusUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.simple.eventbus.Subscriber;

public class MarketNewViewHolder extends BaseViewHolder {

    public static final boolean HIDE_430_FLAG = true;//版本印记

    @BindView(R.id.cl_root)
    View cl_root;
    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.iv_avatar)
    DynamicHeightImageView iv_avatar;
    @BindView(R.id.iv_role)
    ImageView iv_role;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.iv_buy)
    BuyTextView iv_buy;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.iv_del)
    AppCompatImageView iv_del;
    @BindView(R.id.ll)
    View ll;
    @BindView(R.id.ll_tag)
    LinearLayout ll_tag;

    @BindView(R.id.iv_fire)
    ImageView iv_fire;
    @BindView(R.id.iv_select)
    ImageView iv_select;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.ll_price)
    LinearLayout ll_price;
    @BindView(R.id.iv_addcar)
    AddShopCarImageView iv_addcar;

    /**
     * Built once per holder and reused for every cover load, so each rebind shows default_pic
     * while loading and when loading fails.
     */
    private RequestOptions mRequestOptions;
    /**
     * Assigned on each bindView; getClickPosition and the cart callback read its header count, so
     * both need at least one bind first.
     */
    MarketNewAdapter adapter;
    UploadProductDialog uploadProductDialog;

    /**
     * Item of the latest bindView; both event subscribers compare against it and do nothing while
     * it is null.
     */
    Shop shop = null;//当前绑定的item 在播放返回使用
    boolean isShowMore = true;//是否显示更多按钮

    MarketClickListener marketClickListener;//点击事件
    SongListDialog songListDialog;
    /**
     * Recomputed on each bind and reused by the event handler and the dialog buttons, where it
     * blocks sharing and adding to a song list.
     */
    boolean isMeSee = false;//是否可见

    public MarketNewViewHolder(View view, boolean isShowMore) {
        super(view);

        ButterKnife.bind(this, itemView);
        // Each holder listens for play-state and cart events while its row is attached, so it can
        // refresh its icons without a rebind; a row attached again catches up on the play state it
        // missed. A sticky event can arrive before any item is bound.
        EventBusUtils.registerWhileAttached(view, this, () -> playStateChangeResult(null));
        mRequestOptions = new RequestOptions()
                .placeholder(R.drawable.default_pic)
                .error(R.drawable.default_pic);
        this.isShowMore = isShowMore;
    }

    /**
     * 获取点击的位置
     */
    final int getClickPosition() {
        // Turns the layout position into a data index by subtracting the header count, e.g. one
        // header and layout position 3 give index 2; positions inside the header range give 0.
        return getLayoutPosition() >= adapter.getHeaderLayoutCount() ? getLayoutPosition() - adapter.getHeaderLayoutCount() : 0;
    }

    /**
     * Holders are recycled, so every visibility, enabled flag, alpha and text style this method
     * changes is first reset to a base state and then overridden per mode; dropping a reset lets a
     * previous item's state leak into this row.
     */
    public void bindView(MarketNewAdapter adapter, Context context, Shop mData, boolean isWantBuy, boolean isSelect) {
        this.shop = mData;
        boolean isMeInclude = false;//是否包含我
        // True only when an account is available and it equals the item's owner account.
        if (Session.tryToGetAccount() != null && TextUtils.equals(shop.getAccount(), Session.tryToGetAccount())) {
            isMeInclude = true;
        }
        isMeSee = false;
        this.adapter = adapter;

        iv_1.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the play icon's space, so rows in the selection screen
        // keep the same layout.
        if (context instanceof MarketMoreSelectActivity) {//选择模式 切换为选择图
            iv_1.setVisibility(View.INVISIBLE);
        }

        {//详细不可见 问询就是可见
            // isMeSee needs an open session and a non-empty sellto; it is then true if the current
            // account is the sellto account or owns the item.
            if (Session.isSessionOpend() && !TextUtils.isEmpty(mData.getSellto())) {
                if (TextUtils.equals(Session.tryToGetAccount(), mData.getSellto())) {
                    isMeSee = true;
                } else if (isMeInclude) {
                    isMeSee = true;
                }
            }
        }

        if (mData.isShoppingCartFlag()) {
            iv_addcar.setImageResource(R.drawable.add_car_yes);
        } else {
            iv_addcar.setImageResource(R.drawable.add_car_no);
        }
        //火焰图标
        if (shop.getHotLevel() == 0) {
            iv_fire.setImageResource(0);
        } else if (shop.getHotLevel() == 1) {
            iv_fire.setImageResource(R.drawable.fire_1);
        } else if (shop.getHotLevel() == 2) {
            iv_fire.setImageResource(R.drawable.fire_2);
        } else if (shop.getHotLevel() == 3) {
            iv_fire.setImageResource(R.drawable.fire_3);
        } else if (shop.getHotLevel() == 4) {
            iv_fire.setImageResource(R.drawable.fire_4);
        } else {
            iv_fire.setImageResource(0);
        }
        {//图片
            Glide.with(context)
                    .asBitmap()
                    .load(Constant.getUrlPicPrefix(shop.getCover()))
                    .apply(mRequestOptions)
                    .into(iv_avatar);
        }
        {//图标
            // Only "2" selects new_bv; "1", any other value and null all fall to new_yv, and
            // calling equals on the literal keeps a null type from throwing.
            if ("1".equals(shop.getCertificationType())) {
                iv_role.setImageResource(R.drawable.new_yv);
            } else if ("2".equals(shop.getCertificationType())) {
                iv_role.setImageResource(R.drawable.new_bv);
            } else {
                iv_role.setImageResource(R.drawable.new_yv);
            }
        }
        tv_title.setText(shop.getName());
        tv_money.setText("￥" + shop.getPrice());
        //判断播放
        if (!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) &&
                TextUtils.equals(shop.getPermlink(), MediaInfoPresenter.getInstance().getPermlink()) &&
                MediaInfoPresenter.getInstance().getIsPlaying()) {
            iv_1.setImageResource(R.drawable.shiji_zhanting);
        } else {
            iv_1.setImageResource(R.drawable.shiji_bofang);
        }

        cl_root.setAlpha(1f);
        // setThisStateTxt returns whether the item can still be bought; false dims the whole row
        // to 0.56 alpha, and the reset to 1 just before keeps a recycled dimmed row from staying
        // dim.
        boolean isSallBuy = iv_buy.setThisStateTxt(shop.getAccount(),
                shop.getPermlink(), shop.getGoodsId(), shop.getClickTips(), shop.getButtonText());
        iv_buy.setWantBuy(isWantBuy);
        cl_root.setAlpha(isSallBuy ? 1f : 0.56f);//售罄就变灰

        //基本状态
        iv_del.setVisibility(View.GONE);
        iv_addcar.setVisibility(View.VISIBLE);
        iv_buy.setVisibility(View.VISIBLE);
        iv_more.setVisibility(View.VISIBLE);
        iv_role.setVisibility(View.GONE);
        iv_fire.setVisibility(View.GONE);
        //点击开放
        iv_buy.setEnabled(true);
        iv_more.setEnabled(true);
        iv_addcar.setEnabled(true);

        tv_money.setTextSize(15);
        tv_money.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // Want-buy rows hide the cart button; an unavailable item there swaps buy and more for the
        // delete icon and shows the item's button text in place of the price in smaller, normal
        // type.
        if (isWantBuy) {
            iv_addcar.setVisibility(View.GONE);

            //售罄状态 包括 可见不可见
            if (!isSallBuy) {
                iv_del.setVisibility(View.VISIBLE);
                iv_buy.setVisibility(View.GONE);
                iv_more.setVisibility(View.INVISIBLE);
                iv_more.setEnabled(false);
                iv_role.setVisibility(View.GONE);
                tv_money.setTextSize(12);
                tv_money.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_money.setText(shop.getButtonText());
            }

        } else if (context instanceof SongListDetailActivity) {

            //售罄状态 包括 可见不可见
            if (!isSallBuy) {
                iv_del.setVisibility(View.VISIBLE);
                iv_addcar.setVisibility(View.INVISIBLE);
                iv_buy.setVisibility(View.GONE);
                iv_more.setVisibility(View.INVISIBLE);
                iv_more.setEnabled(false);
                iv_addcar.setEnabled(false);
                iv_role.setVisibility(View.GONE);
                tv_money.setTextSize(12);
                tv_money.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_money.setText(shop.getButtonText());
            }

        } else {//普通情况

            // In the general market an unavailable item keeps its buttons visible but disabled.
            if (!isSallBuy) {
                iv_buy.setEnabled(false);
                iv_more.setEnabled(false);
                iv_addcar.setEnabled(false);
            }
        }

        // The position is read when clicked, not when bound, so it follows later moves; outside
        // want-buy and song-list detail the click does nothing.
        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View v) {
                if (isWantBuy) {
                    if (marketClickListener != null) {
                        marketClickListener.showRestart(mData, getClickPosition());
                    }

                } else {
                    if (context instanceof SongListDetailActivity) {
                        if (marketClickListener != null) {
                            marketClickListener.delSongList(getClickPosition());
                        }
                    }
                }
            }
        });
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View v) {
                // isWantBuy is passed as isInCart, so in want-buy rows the second dialog button
                // becomes remove-from-cart.
                showUploadProductDialog(context, shop, isWantBuy);
            }
        });

        if (isShowMore) {
            tv_sort.setVisibility(View.GONE);
        } else {//显示序号 隐藏更多、买 价格
            iv_more.setVisibility(View.GONE);//更多
            ll_price.setVisibility(View.GONE);//价格
            tv_sort.setVisibility(View.VISIBLE);
            // Rank is the data index plus one; indexes 0 to 2 are dark and the rest grey, e.g.
            // index 4 shows "5" in #999999.
            tv_sort.setText("" + (getClickPosition() + 1));
            if (getClickPosition() == 0 || getClickPosition() == 1 || getClickPosition() == 2) {
                tv_sort.setTextColor(Color.parseColor("#1e1e1e"));
            } else {
                tv_sort.setTextColor(Color.parseColor("#999999"));
            }
        }

        // In selection mode the checkbox shows in place of the ll group; its image follows the
        // item's isCheckout field.
        iv_select.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        iv_select.setImageResource(shop.isCheckout ? R.drawable.check_yes : R.drawable.check_no);
        ll.setVisibility(isSelect ? View.GONE : View.VISIBLE);

        // Hands the cart widget the item id, ownership, restricted visibility and current cart
        // state; its click result comes back through the callback below.
        iv_addcar.setInfo(mData.getGoodsId(), isMeInclude, isMeSee, mData.isShoppingCartFlag());
        iv_addcar.setAddShopCarClickListener(new AddShopCarImageView.AddShopCarClickListener() {
            @Override
            public void setColloctionShop(boolean isShoppingCar) {
                if (marketClickListener != null) {
                    marketClickListener.setColloctionShop(mData, getClickPosition(), itemView, isShoppingCar);
                }

                if (adapter != null) {
                    // Adds the header count back to get the adapter position, e.g. data index 2
                    // with one header refreshes position 3 and rebinds this row.
                    adapter.notifyItemChanged(getClickPosition() + adapter.getHeaderLayoutCount());
                }
            }
        });

        //关键字展示
        ll_tag.removeAllViews();
        // At most the first two tags are shown; the removeAllViews above keeps recycled rows from
        // accumulating tags. subList is a view over the item's list and is only read here.
        List<String> tagList = shop.getTagList();
        if (tagList != null && !tagList.isEmpty()) {
            List<String> data;
            if (tagList.size() > 2) {
                data = tagList.subList(0, 2);
            } else {
                data = tagList;
            }
            for (String tag : data) {
                ll_tag.addView(createTagView(context, tag));
            }
        }

    }


    /**
     * 设置点击事件
     */
    public void setMarketClickListener(MarketClickListener marketClickListener) {
        this.marketClickListener = marketClickListener;
    }

    /**
     * 显示导航 分享 关闭
     */
    public void showUploadProductDialog(final Context context, final Shop shop, boolean isInCart) {
        // isInCart decides both the second button's label and its action.
        String bt2Text = isInCart ? "从购物车移除" : "添加到歌单";
        uploadProductDialog = null;
        uploadProductDialog = new UploadProductDialog(context, "分享", bt2Text, new UploadProductDialog.ClickListener() {
            @Override
            public void bt1Click() {//分享
                // Items with restricted visibility only get a toast instead of sharing; in both
                // cases the dialog is closed and its field cleared.
                if (isMeSee) {//可见的自己的不能分享
                    ToastUtils.showShort("指定可见作品不能分享");
                } else {

                    loadShareData(context, shop);
                }

                uploadProductDialog.dismiss();
                uploadProductDialog.cancel();
                uploadProductDialog = null;
            }

            @Override
            @CheckLogin
            public void bt2Click() {
                // In cart mode the item and its data index go to the listener's showRestart;
                // otherwise the song-list picker opens unless visibility is restricted.
                if (isInCart) {
                    if (marketClickListener != null) {
                        marketClickListener.showRestart(shop, getClickPosition());
                    }
                } else {
                    if (isMeSee) {
                        ToastUtils.showShort(R.string.app_add_list_specify_visible);
                    } else {
                        showSongListDialog(context, "" + shop.getGoodsId());
                    }
                }

                uploadProductDialog.dismiss();
                uploadProductDialog.cancel();
                uploadProductDialog = null;
            }

        });
        uploadProductDialog.show();
    }

    /**
     * 显示歌单
     */
    final void showSongListDialog(Context context, String ids) {
        songListDialog = null;
        // The context is cast to AppCompatActivity, so a context of any other kind throws
        // ClassCastException; the view model is scoped to that activity and ids is the goodsId as
        // text.
        songListDialog = new SongListDialog(context,
                ViewModelProviders.of((AppCompatActivity) context).get(SongListViewModel.class), ids);
        songListDialog.show();
    }

    public void loadShareData(final Context context, final Shop shop) {
        // The request runs on the io scheduler and results are observed on the main thread, so
        // showShardDialog and the toast can touch views.
        BuildAPI.INSTANCE.buildAPISevers2(ShopService.class)
                .getShareInfo(2)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new ModelSubscriber<ShardBean>() {

                    @Override
                    public void onSuccess(ShardBean bean) {
                        showShardDialog(context, bean, shop);
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastUtils.showShort("获取分享失败" + message);
                    }
                });
    }

    private void showShardDialog(Context context, ShardBean bean, Shop shop) {
        WeChatShardDialog dialog = new WeChatShardDialog(context, 2);
        dialog.setShardType(1);
        dialog.setTitleString("音乐蜜蜂-存证作品 《" + shop.getName() + "》");
        // Every "#{goodsId}" in the share URL template is replaced with the item id, e.g. goodsId
        // 57 puts "57" there.
        dialog.setWebpageUrl(bean.getShareUrl().replace("#{goodsId}", shop.getGoodsId() + ""));
        dialog.setDescription(bean.getContent());
        // The share image is copied from the cover view as currently drawn, which may still be the
        // placeholder if loading has not finished.
        dialog.setBitmap(BitmapUtils.createBitmap(iv_avatar));
        dialog.setShardPermlink(shop.getPermlink());
        dialog.show();
    }

    /**
     * 播放状态改变
     */
    @Subscriber
    public void playStateChangeResult(PlayStateChangeEvent event) {
        // The event object is never read: the state comes from MediaInfoPresenter, which is why
        // the constructor can call this with null.
        if (iv_1 == null) return;
        if (shop == null) return;
        //判断播放
        if (!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) &&
                TextUtils.equals(shop.getPermlink(), MediaInfoPresenter.getInstance().getPermlink()) &&
                MediaInfoPresenter.getInstance().getIsPlaying()) {
            iv_1.setImageResource(R.drawable.shiji_zhanting);
        } else {
            iv_1.setImageResource(R.drawable.shiji_bofang);
        }

    }

    /**
     * 点击完成收藏事件 修改状态
     */
    @Subscriber(tag = "eventbus_want_buy")
    public void updateAddWantBuy(Shop shop) {//传递的可能不是自己 但是是同一个
        // Matched by goodsId, since the event's Shop may be another instance of the same item;
        // this.shop's cart flag is updated so a later rebind agrees with the icon.
        if (iv_addcar != null && this.shop != null) {
            if (shop.getGoodsId() == this.shop.getGoodsId()) {//指定作品
                if (shop.isShoppingCartFlag()) {//修改状态
                    this.shop.setShoppingCartFlag(true);
                    iv_addcar.setImageResource(R.drawable.add_car_yes);
                } else {
                    this.shop.setShoppingCartFlag(false);
                    iv_addcar.setImageResource(R.drawable.add_car_no);
                }

                // isMeInclude is not kept as a field, so it is recomputed here; isMeSee is reused
                // from the last bind.
                boolean isMeInclude = (Session.tryToGetAccount() != null && TextUtils.equals(this.shop.getAccount(), Session.tryToGetAccount()));//是否包含我
                iv_addcar.setInfo(this.shop.getGoodsId(), isMeInclude, isMeSee, this.shop.isShoppingCartFlag());
            }
        }


    }

    /**
     * 清除dialog
     */
    public void clearDialog() {
        // Clearing the fields after cancel lets the next click build fresh dialogs.
        if (uploadProductDialog != null) {
            uploadProductDialog.cancel();
            uploadProductDialog = null;
        }
        if (songListDialog != null) {
            songListDialog.cancel();
            songListDialog = null;
        }
    }

    /**
     * 标签刷新
     */
    private static ViewGroup.MarginLayoutParams marginLayoutParams;

    /**
     * Builds a small tag chip with a 3dp end margin and 4dp by 1dp padding; setTextSize(9) uses sp
     * units.
     */
    public static View createTagView(Context context, String tagText) {
        if (marginLayoutParams == null) {
            marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            marginLayoutParams.setMarginEnd(SizeUtils.dp2px(3));
        }

        TextView tagTv = new TextView(context);
        tagTv.setText(tagText);
        tagTv.setBackgroundResource(R.drawable.shape_market_item_tag_bg);
        tagTv.setLayoutParams(marginLayoutParams);
        tagTv.setPadding(SizeUtils.dp2px(4), SizeUtils.dp2px(1), SizeUtils.dp2px(4), SizeUtils.dp2px(1));
        tagTv.setTextSize(9);
        tagTv.setTextColor(Color.parseColor("#ff8a9dbc"));
        return tagTv;
    }


    /**
     * 点击事件
     */
    public interface MarketClickListener {

        /**
         * Called from the delete icon in song-list detail rows.
         */
        void delSongList(int clickPosition);

        /**
         * Called from the delete icon in want-buy rows and from the dialog's remove-from-cart
         * button.
         */
        void showRestart(Shop shop, int position);

        /**
         * Called after the cart widget is clicked, with the row view and the new cart state.
         */
        void setColloctionShop(Shop shop, int clickPosition, View view, boolean isShoppingCar);
    }

}
