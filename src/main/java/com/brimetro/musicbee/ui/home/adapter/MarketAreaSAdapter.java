/*
 * Backs a RecyclerView list of S-area market items, choosing one of two row layouts from the
 * parity of each item's sort value. Each row holder binds one bean into cover, title, signature,
 * recommendation, play icon, buy and cart buttons, up to two tags and a vertically stacked score.
 * It also listens for play-state and want-buy events to refresh that row in place. Clicks go
 * through small listener classes that keep the holder and forward to the adapter's ClickListener
 * using the row's position at click time. The more button snapshots the cover and opens a share /
 * add-to-song-list dialog, whose handlers read and clear the holder's dialog field.
 */
package com.brimetro.musicbee.ui.home.adapter;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.CheckLogin;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.event.PlayStateChangeEvent;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.model.market.Shop;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.ui.home.bean.MarketAreaSBean;
import com.brimetro.musicbee.ui.home.viewholder.MarketNewViewHolder;
import com.brimetro.musicbee.ui.song_list.viewmodel.SongListViewModel;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.AddShopCarImageView;
import com.brimetro.musicbee.widget.BuyTextView;
import com.brimetro.musicbee.widget.DynamicHeightImageView;
import com.brimetro.musicbee.widget.dialog.SongListDialog;
import com.brimetro.musicbee.widget.dialog.UploadProductDialog;
import com.brimetro.musicbee.widget.dialog.WeChatShardDialog;
import com.brimetro.musicbee.utils.EventBusUtils;

import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Item view types come from getDefItemViewType, and onCreateDefViewHolder inflates the matching
 * layout. convert then binds through the holder, so both layouts share one binding path.
 */
public class MarketAreaSAdapter extends BaseQuickAdapter<MarketAreaSBean, MarketAreaSAdapter.BaseViewHolderLeft> {

    /**
     * One holder serves both layouts, so every view id looked up in the constructor must exist in
     * both item layouts.
     */
    public static class BaseViewHolderLeft extends BaseViewHolder {
        /**
         * 头像
         */
        DynamicHeightImageView iv_avatar;
        UploadProductDialog uploadProductDialog;
        ImageView iv_1;
        TextView tv_title;// 歌名
        TextView tv_nickname;//作者
        TextView tv_recommend;//推荐语
        TextView tv_fraction;//分数
        LinearLayout ll_tag;
        BuyTextView iv_buy;
        ImageView iv_more;
        View ll;
        View ll_nickname;
        AddShopCarImageView iv_addcar;
        /**
         * Stays null until the first bindView; both event handlers return early while it is null.
         */
        MarketAreaSBean shop;
        /**
         * Captured at bind time, so a listener set on the adapter later reaches this row only
         * after it is bound again.
         */
        ClickListener clickListener;
        SongListDialog songListDialog;
        public BaseViewHolderLeft(View view) {
            super(view);
            // Each holder subscribes itself while its row is attached so play-state and want-buy
            // events can update its row without rebinding; sticky registration also delivers the
            // last posted sticky event right away, and a row attached again catches up on the play
            // state it missed.
            EventBusUtils.registerWhileAttached(view, this, () -> playStateChangeResult(null));
            iv_avatar = view.findViewById(R.id.adapter_market_avatar);
            iv_1 = view.findViewById(R.id.adapter_market_iv_1);
            tv_title = view.findViewById(R.id.adapter_market_tv_title);
            tv_fraction = view.findViewById(R.id.tv_fraction);
            tv_recommend = view.findViewById(R.id.tv_recommend);
            tv_nickname = view.findViewById(R.id.tv_nickname);
            ll_tag = view.findViewById(R.id.ll_tag);
            ll = view.findViewById(R.id.ll);
            iv_buy = view.findViewById(R.id.adapter_market_iv_buy);
            iv_addcar = view.findViewById(R.id.iv_addcar);
            iv_more = view.findViewById(R.id.adapter_market_iv_more);
            ll_nickname = view.findViewById(R.id.ll_nickname);
        }

        /**
         * Overwrites every view state on each call, because recycled holders still carry the
         * previous item's icons, tags and text.
         */
        public void bindView(ClickListener clickListener, final Context context, MarketAreaSBean shop) {
            this.shop = shop;
            this.clickListener = clickListener;
            if(Session.tryToGetAccount() != null && TextUtils.equals(this.shop.getAccount(), Session.tryToGetAccount())){
            }
            if(shop.isShoppingCartFlag()){
                iv_addcar.setImageResource(R.drawable.add_car_yes);
            } else {
                iv_addcar.setImageResource(R.drawable.add_car_no);
            }
            // The cover path is turned into a full URL by Constant.getUrlPicPrefix before Glide
            // loads it as a bitmap.
            Glide.with(context).asBitmap().load(Constant.getUrlPicPrefix(this.shop.getCover()))
                    .apply(Utils.defaultOptions)
                    .into(iv_avatar);

            tv_title.setText(String.valueOf(this.shop.getName()));//名字

            // INVISIBLE rather than GONE keeps the signature line's space, so rows with and
            // without a signature keep the same height.
            if(TextUtils.isEmpty(this.shop.recommendSignature)){
                ll_nickname.setVisibility(View.INVISIBLE);
            }else {
                String values = "by " + ((null == this.shop.recommendSignature) ? "" : this.shop.recommendSignature);
                tv_nickname.setText(values);
                ll_nickname.setVisibility(View.VISIBLE);
            }

            tv_recommend.setText(String.valueOf(this.shop.goldenSentence));//推荐语

            // The pause drawable shows only when the player has a non-empty permlink equal to this
            // row's permlink and is playing. playStateChangeResult repeats this exact test, so the
            // two must stay in step.
            if(!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) && TextUtils.equals(this.shop.getPermlink(), MediaInfoPresenter.getInstance().getPermlink()) && MediaInfoPresenter.getInstance().getIsPlaying()){
                iv_1.setImageResource(R.drawable.shiji_zhanting);//播放暂停
            }else {
                iv_1.setImageResource(R.drawable.shiji_bofang);//播放暂停
            }

            boolean isEnabled;
            // Same parity test as getDefItemViewType, so the background passed here matches the
            // layout chosen for the row. A negative odd sort gives -1 from %, so it takes the
            // second branch and view type 2 in both places.
            if (shop.sort %2 == 1){
                isEnabled = iv_buy.setThisStateTxt(this.shop.getAccount(),this.shop.getPermlink(),this.shop.getGoodsId(), shop.getClickTips(), shop.getButtonText());
            } else {
                isEnabled = iv_buy.setThisStateTxt(this.shop.getAccount(),this.shop.getPermlink(),this.shop.getGoodsId(), shop.getClickTips(), shop.getButtonText(), R.drawable.shape_00c7bf_12);
            }
            // The state returned by setThisStateTxt enables or disables both the buy button and
            // the more button together.
            iv_buy.setEnabled(isEnabled);
            iv_more.setEnabled(isEnabled);

            iv_more.setOnClickListener(new MoreClickListener(this, context));

            iv_addcar.setInfo(shop.getGoodsId(), false, false, shop.isShoppingCartFlag());
            iv_addcar.setAddShopCarClickListener(new CollectionClickListener(this, clickListener, shop));
            iv_avatar.setOnClickListener(new AvatarClickListener(this, clickListener));
            itemView.setOnClickListener(new ItemClickListener(this, clickListener));

            // Cleared first because the holder is recycled, and otherwise tags from earlier items
            // would pile up.
            ll_tag.removeAllViews();
            List<String> tags = shop.getTagList();
            if(null != tags && !tags.isEmpty() ){
                // Shows at most the first two tags; a null or empty list leaves the tag row empty.
                List<String> cur_tags = tags.size() > 2 ? tags.subList(0,2) : tags;
                for (String tag : cur_tags) {
                    View tag_view = MarketNewViewHolder.createTagView(context, tag);
                    ll_tag.addView(tag_view);
                }
            }

            int fraction;
            // A null totalScore makes Double.valueOf throw, and a non-numeric one does too; either
            // way the score shows as 0. intValue truncates, so 87.9 becomes 87.
            try {
                fraction = Double.valueOf(shop.totalScore).intValue();
            } catch (Exception e) {
                LogUtils.e("后台数据 totalScore is null");
                fraction = 0;
            }
            // Splits the score into digits and stacks them one per line, dropping leading zeros.
            // For 87: i=7, i1=8, i2=8, i3=0, giving "8\n7". For 100: i=0, i2=0, i3=1, giving
            // "1\n0\n0". For 5, only "5".
            int i = fraction % 10;
            int i1 = fraction / 10;
            int i2 = i1 % 10;
            int i3 = i1 / 10;
            if(i3 > 0){
                tv_fraction.setText(i3 + "\n" + i2 + "\n" + i);
            }else if(i2 > 0){
                tv_fraction.setText(i2 + "\n" + i);
            }else {
                tv_fraction.setText(i + "");
            }
        }


        /**
         * Stores the new dialog in the holder so UploadProductClickListener can dismiss it and
         * clear the field.
         */
        public void showUploadProductDialog(Context context, MarketAreaSBean shop, Bitmap bitmap) {
            uploadProductDialog = null;

            uploadProductDialog = new UploadProductDialog(context,"分享", "添加到歌单",
                    new UploadProductClickListener(this, context, shop, bitmap));
            uploadProductDialog.show();
        }

        /**
         * The context is cast to AppCompatActivity, so this throws ClassCastException for any
         * other context. The SongListViewModel is fetched from that activity's ViewModel store.
         */
        final void showSongListDialog(Context context, String goodsId) {
            songListDialog = null;
            songListDialog = new SongListDialog(context, ViewModelProviders.of((AppCompatActivity) context).get(SongListViewModel.class), goodsId);
            songListDialog.show();
        }

        @Subscriber
        public void playStateChangeResult(PlayStateChangeEvent event){
            if(iv_1 == null || shop == null){
                return;
            }

            if(!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) && TextUtils.equals(shop.getPermlink(), MediaInfoPresenter.getInstance().getPermlink()) && MediaInfoPresenter.getInstance().getIsPlaying()){
                iv_1.setImageResource(R.drawable.shiji_zhanting);//播放暂停
            }else {
                iv_1.setImageResource(R.drawable.shiji_bofang);//播放暂停
            }
        }

        @Subscriber(tag = "eventbus_want_buy")
        public void updateAddWantBuy(Shop addShop){
            if(iv_addcar == null || shop == null){
                return;
            }

            // Only the row showing the same goods reacts; all other attached rows ignore the
            // event.
            if(addShop.getGoodsId() == shop.getGoodsId()){
                if(addShop.isShoppingCartFlag()){
                    // The flag is written back into the bean so a later rebind of this row shows
                    // the same cart icon.
                    shop.setShoppingCartFlag(true);
                    iv_addcar.setImageResource(R.drawable.add_car_yes);
                } else {
                    shop.setShoppingCartFlag(false);
                    iv_addcar.setImageResource(R.drawable.add_car_no);
                }
                boolean isMe = false;
                // isMe is true only when a logged-in account matches the item's account, and it is
                // passed on to the cart view.
                if(Session.tryToGetAccount() != null && TextUtils.equals(shop.getAccount(), Session.tryToGetAccount())){
                    isMe = true;
                }
                iv_addcar.setInfo(shop.getGoodsId(), isMe, false, shop.isShoppingCartFlag());
            }
        }
    }

    private ClickListener clickListener;
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public MarketAreaSAdapter(List<MarketAreaSBean> dataList){
        super(dataList);
    }

    @Override
    protected void convert(BaseViewHolderLeft helper, MarketAreaSBean item) {
        helper.bindView(clickListener, mContext, item);
    }

    @Override
    protected BaseViewHolderLeft onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Type 1 uses the left layout and type 2 the right one. Type 0, returned for a missing
        // item, falls through to the base adapter's default holder.
        if(viewType==1){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_market_s_list_view, parent, false);
            return new BaseViewHolderLeft(view);
        }else if(viewType==2){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_market_s_list_view_right, parent, false);
            return new BaseViewHolderLeft(view);
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // BaseQuickAdapter's getItem returns null when the position is outside the data list.
        MarketAreaSBean item = getItem(position);
        if(item == null){
            return 0;
        }
        if(item.sort%2==1){
            return 1;
        }else {
            return 2;
        }
    }

    /**
     * Returns without showing anything when sid or context is null. A null bitmap is replaced by
     * the app logo, so the dialog always gets a thumbnail. The title is wrapped in 《》 in the
     * dialog text.
     */
    public static void shareAreaS(Context context, String title, String sid, Bitmap bitmap) {
        if(sid == null || context == null){
            return;
        }
        Bitmap b = bitmap;
        if(b == null){
            b = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
        }
        // The share link is the detail page URL with the item's sid appended as its query value.
        String https = "http://share.example/SQueryDetail?sid=" + sid;
        WeChatShardDialog weChatShardDialog = WeChatShardDialog
                .showShardDialogWebUrl(context, "S级专区优质佳作", "《" + title + "》已上架", https, b);
        weChatShardDialog.setValuePoint("S歌曲分享");
    }

    /**
     * 更多点击，弹出分享 / 添加到歌单
     */
    static class MoreClickListener implements View.OnClickListener{
        private final BaseViewHolderLeft holder;
        private final Context context;

        public MoreClickListener(BaseViewHolderLeft holder, Context context) {
            this.holder = holder;
            this.context = context;
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            if(holder.shop == null){return;}
            // Reads the avatar's current drawing as a bitmap while the cache is on, then turns
            // caching off again. The dialog receives the loaded cover image rather than fetching
            // it again.
            holder.iv_avatar.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(holder.iv_avatar.getDrawingCache());
            holder.iv_avatar.setDrawingCacheEnabled(false);
            holder.showUploadProductDialog(context, holder.shop, bitmap);
        }
    }

    /**
     * 加车
     */
    static class CollectionClickListener implements AddShopCarImageView.AddShopCarClickListener{
        private final BaseViewHolderLeft holder;
        private final ClickListener clickListener;
        private final MarketAreaSBean bean;

        public CollectionClickListener(BaseViewHolderLeft holder, ClickListener clickListener, MarketAreaSBean bean) {
            this.holder = holder;
            this.clickListener = clickListener;
            this.bean = bean;
        }

        @SingleClick
        @Override
        public void setColloctionShop(boolean isShoppingCartFlag) {
            if(clickListener != null){
                // getLayoutPosition is read at click time, so the position reported is current
                // even if rows moved after binding. The bean, by contrast, is the one captured at
                // bind time.
                clickListener.setColloctionShop(bean, holder.getLayoutPosition(), holder.itemView,isShoppingCartFlag);
            }
        }
    }

    /**
     * 点击头像
     */
    static class AvatarClickListener implements View.OnClickListener{
        private final BaseViewHolderLeft holder;
        private final ClickListener clickListener;

        public AvatarClickListener(BaseViewHolderLeft holder, ClickListener clickListener) {
            this.holder = holder;
            this.clickListener = clickListener;
        }

        @SingleClick
        @Override
        public void onClick(View v) {
            if(clickListener != null){
                // An avatar tap reports playClick, while a tap elsewhere on the row reports
                // playOtherClick through ItemClickListener.
                clickListener.playClick(holder.itemView, holder.getLayoutPosition());
            }
        }
    }

    /**
     * 点击条目自身
     */
    static class ItemClickListener implements View.OnClickListener{
        private final BaseViewHolderLeft holder;
        private final ClickListener clickListener;

        public ItemClickListener(BaseViewHolderLeft holder, ClickListener clickListener) {
            this.holder = holder;
            this.clickListener = clickListener;
        }

        @SingleClick
        @Override
        public void onClick(View v) {
            if(clickListener != null){
                clickListener.playOtherClick(holder.itemView, holder.getLayoutPosition());
            }
        }
    }

    /**
     * 分享 / 添加到歌单（需登录）
     */
    static class UploadProductClickListener implements UploadProductDialog.ClickListener{
        private final BaseViewHolderLeft holder;
        private final Context context;
        private final MarketAreaSBean data;
        private final Bitmap bitmap;

        public UploadProductClickListener(BaseViewHolderLeft holder, Context context, MarketAreaSBean data, Bitmap bitmap) {
            this.holder = holder;
            this.context = context;
            this.data = data;
            this.bitmap = bitmap;
        }

        @Override
        public void bt1Click() {
            // Shares using the bean's id as the sid. The dialog is then dismissed and the holder's
            // reference cleared, so the next more-click starts from a fresh dialog.
            shareAreaS(context, data.getName(), data.id, bitmap);
            holder.uploadProductDialog.dismiss();
            holder.uploadProductDialog.cancel();
            holder.uploadProductDialog = null;
        }

        @CheckLogin
        @Override
        public void bt2Click() {
            // The goods id is turned into a string for the song-list dialog before the upload
            // dialog is closed and its reference cleared.
            holder.showSongListDialog(context, data.getGoodsId() + "");
            holder.uploadProductDialog.dismiss();
            holder.uploadProductDialog.cancel();
            holder.uploadProductDialog = null;
        }
    }


    /**
     * The host implements this interface to handle cart toggles and the two kinds of row taps. The
     * position passed to each method is the row's layout position at the moment it was tapped.
     */
    public interface ClickListener {
        void setColloctionShop(Shop shop, int position, View view, boolean isShoppingCartFlag);

        void playClick(View view, int position);

        void playOtherClick(View view, int position);
    }
}
