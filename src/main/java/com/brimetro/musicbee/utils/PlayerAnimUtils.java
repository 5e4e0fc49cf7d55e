/*
 * Bridges music-mall Shop items to the player and plays a cover "fly" animation. Items are
 * playable only when their click tips text is empty; playable ones are copied field by field into
 * DiscoverHotspotTab or DiscoverHotspot objects and handed to PlayMusicUtil or Utils, while
 * blocked ones show their tips as a toast. The instance keeps a Context for Glide and the player
 * calls until release() drops it.
 */
package com.brimetro.musicbee.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.market.Shop;
import com.brimetro.musicbee.model.market.Shop2;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.ui.about.DiscoverHotspotTab;
import com.brimetro.musicbee.ui.activity.MediaService;

import java.util.ArrayList;
import java.util.List;

public class PlayerAnimUtils {
    private Context context;

    public PlayerAnimUtils(Context context) {
        this.context = context;
    }

    /**
     * Loads the cover into the row's avatar view and then animates it from there towards des
     * through Utils.addCart.
     */
    public void flying(String url, View rowView, ImageView des){
        ImageView rowImageView = (ImageView)rowView.findViewById(R.id.adapter_market_avatar);
        Glide.with(context).asBitmap().load(url).apply(Utils.defaultOptions)
                .into(rowImageView);
        Utils.addCart(url, rowImageView, des);

    }

    public void flyingToBottom(String url, View rowView){
        // A row that is no longer on screen skips the animation.
        if (rowView == null) return;
        ImageView rowImageView = (ImageView)rowView.findViewById(R.id.adapter_market_avatar);
        Glide.with(context).asBitmap().load(url).apply(Utils.defaultOptions)
                .into(rowImageView);
        Utils.addCartBottom(url, rowImageView);
    }

    public static void showShopTip1(Shop shop) {
        ToastUtils.showShort(shop.getClickTips());
    }

    public static void showShopTip2(Shop2 shop) {
        ToastUtils.showShort(showShopTipMsg(shop.getStatus()));
    }


    /**
     * Status 2 gives the taken-down message; every other status gives the already-sold message.
     */
    public static String showShopTipMsg(int status) {

        return status == 2 ? "该作品被下架啦！" : "来晚了，该作品被人抢走啦！";
    }


    public static boolean isCanAddPlayer(Shop shop) {
        // A non-empty click tips text marks the item as not playable; that same text is what
        // showShopTip1 shows.
        if (TextUtils.isEmpty(shop.getClickTips())) {
            return true;
        }
        return false;
    }

    //更据播放类型加入不同的播放列表
    public boolean playerClick(int position, View view, List<? extends Shop> shopItem) {
        // Uses play type 8 when the caller gives none.
        return playerClick(8, position, view, shopItem);
    }

    public boolean playerClick(int type, int position, View view, List<? extends Shop> shopItem) {
        // Only the tapped item is checked here; a blocked item shows its tip and returns false
        // without touching the player.
        Shop shop = shopItem.get(position);
        if (isCanAddPlayer(shop)) {
            return setPlayMusicList(type, position, view, shopItem);
        } else {
            showShopTip1(shop);
        }
        return false;
    }

    //更据播放类型加入不同的播放列表
    public boolean setPlayMusicList(int type, int position, View view, List<? extends Shop> list) {

        try {

            List<DiscoverHotspotTab> tabList = new ArrayList<>();
            int playPosition = position;
            // Keeps only playable items, so playPosition must be shifted by the number of blocked
            // items before the tapped one; for example, with items [blocked, B, blocked, D] and
            // position 3, two skips give playPosition 1, which is D in [B, D].
            for (int i = 0; i < list.size(); i++) {
                Shop shop = list.get(i);
                if (isCanAddPlayer(shop)) {
                    DiscoverHotspotTab hotspot = new DiscoverHotspotTab();
                    hotspot.setAuthor(shop.getAccount());
                    hotspot.setId(shop.getGoodsId());
                    hotspot.setRelate_id(shop.getSellFlag());
                    hotspot.setPermlink(shop.getPermlink());
                    hotspot.setMusic_encode_url(shop.getMusicEncodeUrl());
                    hotspot.setCover(shop.getCover());
                    hotspot.setLyric_url(shop.getLyric());
                    hotspot.setDuration(shop.getDuration()+"");
                    hotspot.setTitle(shop.getName());
                    hotspot.setTotalMoney(Float.parseFloat(TextUtils.isEmpty(shop.getPrice()) ? "0" : shop.getPrice()));
                    hotspot.setCollection(shop.isShoppingCartFlag());
                    hotspot.setInspiration("-musicmall-");
                    hotspot.setEmpower(shop.isEmpower());
                    try {
                        // Any exception while reading the tags is ignored, so the track is added
                        // without a genre.
                        String tags_name = shop.getTagsName();
                        hotspot.setMusic_genre_name(tags_name);
                    } catch (Exception e) {
                    }
                    tabList.add(hotspot);
                } else {
                    //为防下标错位
                    if (position > 0 && i < position) {
                        playPosition--;
                    }
                }
            }
            if (tabList.isEmpty()) {
                ToastUtils.showShort("暂无可播放作品");
                return false;
            }

            // A false result opens the player screen and returns true; otherwise the cover of the
            // tapped item flies to the bottom bar and false is returned.
            boolean isStart = PlayMusicUtil.getInstance().setPlayAllMusicList(context, type, playPosition, tabList, 0, "添加音乐列表失败");
            if (!isStart) {
                PlayMusicUtil.openPlayerActivity(context, 1);
                return true;
            }

            String coverUrl = Constant.getUrlPicPrefix(list.get(position).getCover());
            flyingToBottom(coverUrl, view);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    public boolean setPlayMusicList(Shop list) {
        try {
            // Without a live MediaService handler nothing is added and false is returned.
            if (MediaService.mHandler == null) {
                return false;
            }
            // Tapping the track that is already playing, matched by permlink, just opens the
            // player screen.
            if (!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) &&
                    TextUtils.equals(list.getPermlink(), MediaInfoPresenter.getInstance().getPermlink()) &&
                    MediaInfoPresenter.getInstance().getIsPlaying()) {
                PlayMusicUtil.openPlayerActivity(context, 1);
                return true;
            }

            // Adds only this single track; a blocked item shows its tips instead, and both paths
            // return false.
            if (isCanAddPlayer(list)) {
                DiscoverHotspot hotspot = new DiscoverHotspot();
                hotspot.setAuthor(list.getAccount());
                hotspot.setId(list.getGoodsId());
                hotspot.setRelate_id(list.getSellFlag());
                hotspot.setPermlink(list.getPermlink());
                hotspot.setMusic_encode_url(list.getMusicEncodeUrl());
                hotspot.setCover(list.getCover());
                hotspot.setLyric_url(list.getLyric());
                hotspot.setDuration(list.getDuration()+"");
                hotspot.setTitle(list.getName());
                hotspot.setTotalMoney(Float.parseFloat(TextUtils.isEmpty(list.getPrice()) ? "0" : list.getPrice()));
                hotspot.setCollection(list.isShoppingCartFlag());
                hotspot.setInspiration("-musicmall-");
                Utils.getInstance().addOneMusic(hotspot);

            } else {
                showShopTip1(list);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void release() {
        // After release, methods that use the context must not be called until a new instance is
        // created.
        context = null;
    }

}
