/*
 * Turns push-message URIs into screens or playback; the host is "music.push" plus a suffix, or one
 * fixed host without that prefix. isSupport checks the scheme and then requires an exact match in
 * HOST_SYSTEMS. generateIntent switches on the same host, reads query parameters through
 * ParamsBeanFactory into a small bean, and then either builds an Intent or hands playback to
 * PlayMusiceUtlis with the current callBack. callBack is shared state: the default one opens the
 * full-screen player, setCallBack swaps it and ties it to a Lifecycle, and ON_DESTROY clears it
 * and disposes the pending request.
 */
package com.brimetro.musicbee.jump.jumpers;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.brimetro.musicbee.jump.BaseJumper;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.MarketBanner;
import com.brimetro.musicbee.model.bean.MusicUnionBean;
import com.brimetro.musicbee.ui.account.homepage.MyHomePageActivity;
import com.brimetro.musicbee.ui.activity.AssociationActivity;
import com.brimetro.musicbee.ui.activity.MarketAreaActivity;
import com.brimetro.musicbee.ui.activity.MarketAreaSActivity;
import com.brimetro.musicbee.ui.activity.MarketAreaSDetailActivity;
import com.brimetro.musicbee.ui.activity.MediaPlayerFSCActivity;
import com.brimetro.musicbee.ui.activity.RecentVisitorActivity;
import com.brimetro.musicbee.ui.activity.shop.PrefectureActivity;
import com.brimetro.musicbee.ui.activity.shop.ShoppingCarActivity;
import com.brimetro.musicbee.ui.song_list.activity.SongListDetailActivity;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.PlayMusiceUtlis;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.webview.WebViewActivity;

public class SystemMessageJumper extends BaseJumper implements LifecycleObserver{

    private final static String HOST = "music.push";

    /**
     * Each suffix host is a compile-time constant, which lets generateIntent use it as a switch
     * case label. A new host needs an entry here, in HOST_SYSTEMS and in the switch.
     */
    private final static String HOST_SUFFIX_ACTIVITY = HOST + ".activity";
    private final static String HOST_SUFFIX_ARTICLE = HOST + ".article";
    private final static String HOST_SUFFIX_ASSOCIATION = HOST + ".association";
    private final static String HOST_SUFFIX_HOME_NOS_AREA = HOST + ".QueryDetail";
    private final static String HOST_SUFFIX_MARKET_S_AREA_460 = HOST + ".SQueryDetail";
    private final static String HOST_SUFFIX_OTHER_QUERY_DETAIL = HOST + ".OtherQueryDetail";
    private final static String HOST_SUFFIX_PERSONAL_PAGE = HOST + ".personalPage";
    private final static String HOST_SUFFIX_MALLSONGLIST = HOST + ".mallSongList";
    private final static String HOST_SUFFIX_MARKET_460 = HOST + ".storePre";
    private final static String HOST_SUFFIX_MARKET_S = HOST + ".mallSuperGoods";
    private final static String HOST_SUFFIX_MALLPRE = HOST + ".mallPre";
    private final static String HOST_SUFFIX_MALLPLAY = HOST + ".mallPlay";
    private final static String HOST_SUFFIX_PLAY = HOST + ".play";
    /**
     * This host is not built from HOST, so isSupport and isPxBeeScheme test it separately.
     */
    private final static String HOST_SUFFIX_PLAY_WX = "a.app.qq.com";

    private final static String HOST_SUFFIX_PLAY_RECORD = HOST + ".playRecord";
    private final static String HOST_SUFFIX_SHOP_CART = HOST + ".shopCart";

    /**
     * Whitelist for isSupport: a host passes only if it equals an entry exactly, so
     * "music.push.unknown" is rejected even though it contains HOST. Each entry has a matching
     * case in generateIntent.
     */
    private static final String[] HOST_SYSTEMS = {
            HOST_SUFFIX_MARKET_460,
            HOST_SUFFIX_MARKET_S_AREA_460,
            HOST_SUFFIX_HOME_NOS_AREA,
            HOST_SUFFIX_MARKET_S,
            HOST_SUFFIX_MALLPRE,
            HOST_SUFFIX_ASSOCIATION,
            HOST_SUFFIX_ARTICLE,
            HOST_SUFFIX_MALLPLAY,
            HOST_SUFFIX_PLAY,
            HOST_SUFFIX_PLAY_WX,
            HOST_SUFFIX_MALLSONGLIST,
            HOST_SUFFIX_ACTIVITY,
            HOST_SUFFIX_OTHER_QUERY_DETAIL,
            HOST_SUFFIX_PERSONAL_PAGE,
            HOST_SUFFIX_SHOP_CART,
            HOST_SUFFIX_PLAY_RECORD
    };
    /**
     * Default callback, given to PlayMusiceUtlis by the play hosts and fired with onNo by
     * returnCallBack. It is replaced by setCallBack and set to null on ON_DESTROY.
     */
    private PlayMusiceUtlis.MusicRequestCallBack callBack=new PlayMusiceUtlis.MusicRequestCallBack() {
        @Override
        public void onYes2(DiscoverHotspot discoverHotspot) {
            Intent intent = new Intent(ActivityUtils.getTopActivity(), MediaPlayerFSCActivity.class);
            intent.putExtra("toPlay", true);
            intent.putExtra("toPlayDiscoverHotspot", discoverHotspot);
            ActivityUtils.getTopActivity().startActivity(intent);
            Utils.addTagEvent(-1);
        }

        @Override
        public void onNo() {

        }
    };

    public SystemMessageJumper(String url) {
        super(url);

    }



    /**
     * Swaps in a caller's callback and registers this jumper as an observer, so that owner's
     * ON_DESTROY clears it again. Call this before generateIntent, which reads callBack at call
     * time.
     */
    public void setCallBack(PlayMusiceUtlis.MusicRequestCallBack cBack, Lifecycle lifecycle){
        this.callBack=cBack;
        lifecycle.addObserver(this);
    }

    /**
     * Reached through SystemMessageJumper_LifecycleAdapter. After this runs, returnCallBack does
     * nothing and the play hosts pass a null callback to PlayMusiceUtlis.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroyEvent(){
        callBack=null;
        PlayMusiceUtlis.disposeRequst();
    }



    /**
     * Fires onNo on the current callback, if there is one. It is used both when the URI has no
     * host and when a screen Intent was built.
     */
    private void returnCallBack(){
        if(callBack!=null)
        callBack.onNo();
    }

    /**
     * Returns an Intent for screen hosts. It returns null for play hosts, whose work goes to
     * PlayMusiceUtlis with callBack, and for cases it cannot resolve. onNo fires only when there
     * is no host or when an Intent is returned.
     */
    @Override
    public Intent generateIntent(Context context) {
        if (mUri == null || mUri.getHost() == null) {
            returnCallBack();
            return null;
        }

        // Stays null for the play hosts, for the song-list host, for ids that fail to parse and
        // for unknown hosts. That decides both the return value and whether onNo fires.
        Intent intent = null;
        switch (mUri.getHost()) {
            case HOST_SUFFIX_MARKET_S_AREA_460:
                //s区专区详情
                final ParamsBeanSArea sAreaBean = ParamsBeanFactory.createMallSArea(mUri);
                // Squery_id is passed unparsed, and sortInt falls back to 0; for example,
                // SquerySort=abc gives 0.
                intent = MarketAreaSDetailActivity.startDetailIntent(context, sAreaBean.id, sAreaBean.sortInt);
                break;
            case HOST_SUFFIX_HOME_NOS_AREA:
                //非S区专区
                final ParamsBeanNoSArea noSAreaBean = ParamsBeanFactory.createMallNoSArea(mUri);
                // Passes an empty string and the value 1 in the slots where the other-area case
                // below passes an empty string and 3.
                intent = MarketAreaActivity.createIntent(context, noSAreaBean.name, noSAreaBean.id,  "",1, noSAreaBean.content);
                break;
            case HOST_SUFFIX_OTHER_QUERY_DETAIL:
                //活动区(其他)
                final ParamsBeanOtherArea otherAreaBean = ParamsBeanFactory.createMallOtherArea(mUri);
                intent = MarketAreaActivity.createIntent(context, otherAreaBean.title, otherAreaBean.id,  "", 3, otherAreaBean.content);
                break;
            case HOST_SUFFIX_MARKET_460:
                //首页Banner图
                final ParamsBeanMallPre bannerBean = ParamsBeanFactory.createMallPre(mUri);
                // coverUrl goes through Constant.getUrlPicPrefix, while mainTitle, id and content
                // are passed as read.
                intent = MarketAreaActivity.startBannerArea(context, bannerBean.mainTitle, bannerBean.id, Constant.getUrlPicPrefix(bannerBean.coverUrl), bannerBean.content);
                break;
            case HOST_SUFFIX_MALLSONGLIST:
                //歌单地址
                final ParamsBeanMallSongList songList = ParamsBeanFactory.createMallSongList(mUri);
                final String accountF = songList.account;
                // Starts the song-list screen directly instead of returning an Intent, so this
                // case returns null and does not fire onNo.
                SongListDetailActivity.startFromShare(context, songList.groupId, "", accountF);
                break;
            case HOST_SUFFIX_MARKET_S:
                //进入市场
                intent = new Intent(context, MarketAreaSActivity.class);
                break;
            case HOST_SUFFIX_PLAY_WX:
                //gzh公众号
                String type = mUri.getQueryParameter("type");
                if(TextUtils.equals(type, "music_play")){
                    ParamsBeanPlay play = ParamsBeanFactory.createPlay(mUri);
                    // Unlike the music.push.play case, type and activityId are passed as null
                    // here.
                    PlayMusiceUtlis.toPlay(play.account, play.permlink,null,null,callBack);
                }else if(TextUtils.equals(type, "mall_play")){
                    ParamsBeanMallPlay mallPlay = ParamsBeanFactory.createMallPlay(mUri);
                    // Uses the overload without the is_blind value, which the music.push.mallPlay
                    // case does pass.
                    PlayMusiceUtlis.toPlayMall(mallPlay.goods_id,callBack);
                }else if(TextUtils.equals(type, "mallSuperGoods")){
                    intent = new Intent(context, MarketAreaSActivity.class);
                }
                break;
            case HOST_SUFFIX_SHOP_CART:
                //进入购物车
                intent = new Intent(context, ShoppingCarActivity.class);
                break;
            case HOST_SUFFIX_ARTICLE:
                //文章地址
                final ParamsBeanArticle article = ParamsBeanFactory.createArticle(mUri);

                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("extra_link_url", article.url);
                intent.putExtra("extra_show_share", true);
                break;
            case HOST_SUFFIX_PLAY:
                //j进入播放页面并开始播放
                final ParamsBeanPlay playP = ParamsBeanFactory.createPlay(mUri);

                // Forwards the play bean's type and activityId as well. intent stays null, so the
                // outcome reaches the caller only through callBack.
                PlayMusiceUtlis.toPlay(playP.account, playP.permlink,playP.type,playP.activityId,callBack);
                break;
            case HOST_SUFFIX_MALLPLAY:
                //jPC mall_play
                final ParamsBeanMallPlay mallPlayPC = ParamsBeanFactory.createMallPlay(mUri);

                PlayMusiceUtlis.toPlayMall(mallPlayPC.goods_id, mallPlayPC.isBlind,callBack);
                break;
            case HOST_SUFFIX_MALLPRE:
                //进入专场
                final ParamsBeanMallPre mallPre = ParamsBeanFactory.createMallPre(mUri);

                // Integer.valueOf throws NumberFormatException for a missing id or one like "abc".
                // The catch then drops the Intent, so nothing opens and onNo is not fired.
                try {
                    intent = new Intent(context, PrefectureActivity.class);
                    intent.putExtra("marketBanner", MarketBanner.getInstanceFactory("#ffffff", mallPre.coverUrl, Integer.valueOf(mallPre.id), mallPre.mainTitle, 0, mallPre.mainTitle ,mallPre.tag));
                } catch (NumberFormatException e) {
                    intent = null;
                }
                break;
            case HOST_SUFFIX_ASSOCIATION:
                //进入公会
                final ParamsBeanAssociation association = ParamsBeanFactory.createAssociation(mUri);
                try {
                    // community_id must parse as an int, with the same outcome on failure as the
                    // mall-pre id. userCount and musicCount are passed on as strings.
                    intent = AssociationActivity.createIntent(context, MusicUnionBean.getInstanceFactory(Integer.valueOf(association.community_id), association.name, association.icon, association.userCount, association.musicCount, -1));
                } catch (NumberFormatException e) {
                    intent = null;
                }
                break;
            case HOST_SUFFIX_ACTIVITY:
                //进入活动
                final ParamsBeanActivity activity = ParamsBeanFactory.createActivity(mUri);
                intent = new Intent(context, WebViewActivity.class);
                // Utils.addUrlParameter appends the activity id to a fixed page address as
                // activityId. The id is also sent on its own as extra_id.
                String activityUrl = Utils.addUrlParameter("http://www.app-host.example/activity?", "activityId", activity.activityId);
                intent.putExtra("extra_link_url", activityUrl);
                intent.putExtra("extra_title", activity.title);
                intent.putExtra("pic", activity.coverUrl);
                intent.putExtra("extra_id", activity.activityId);
                intent.putExtra("extra_show_share", true);
                intent.putExtra("extra_activity_share", activity.activityShare);
                break;
            case HOST_SUFFIX_PERSONAL_PAGE:
                //个人详情
                intent = MyHomePageActivity.genIntent(context, 0);
                break;
            case HOST_SUFFIX_PLAY_RECORD:
                ParamsBeanPlayRecord playRecord = ParamsBeanFactory.createPlayRecord(mUri);
                intent = new Intent(context, RecentVisitorActivity.class);
                intent.putExtra("id", playRecord.id);
                intent.putExtra("url", playRecord.url);
                intent.putExtra("title", playRecord.title);
                // time is optional: when it is missing or not a valid long, the parse throws and
                // only that extra is left out, while id, url and title are still sent.
                try {
                    intent.putExtra("time",Long.parseLong(playRecord.time));
                } catch (NumberFormatException e) {
                }
            // The play-record case has no break and falls through to this default branch, which
            // only breaks.
            default:
                break;
        }
        if(intent!=null) {
            returnCallBack();
        }
        return intent;
    }

    /**
     * Applies three checks in order: the scheme, a non-null URI and host, then a contains
     * pre-check followed by an exact HOST_SYSTEMS match. "music.push.play" passes, while
     * "music.push.playX" contains HOST but matches no entry.
     */
    @Override
    public boolean isSupport() {
        if (!isPxBeeScheme()) {
            return false;
        }

        if (mUri == null || mUri.getHost() == null) {
            return false;
        }

        boolean isSystem = false;
        if (mUri.getHost().contains(getHost()) || mUri.getHost().contains(HOST_SUFFIX_PLAY_WX)) {
            //属于系统消息中的  "music.push"
            for (String host : HOST_SYSTEMS) {
                if (host.equals(mUri.getHost())) {
                    isSystem = true;
                }
            }
        }
        return isSystem;
    }

    /**
     * Accepts the URI when the base check does, or when its host is exactly the non-prefixed host,
     * whatever its scheme.
     */
    @Override
    protected boolean isPxBeeScheme() {
        if (super.isPxBeeScheme()) {
            return true;
        }

        if (HOST_SUFFIX_PLAY_WX.equals(mUri.getHost())) {
            return true;
        }

        return false;
    }

    /**
     * Always false for this jumper, whatever the URI.
     */
    @Override
    protected boolean isHttpScheme() {
        return false;
    }

    @Override
    protected String getHost() {
        return HOST;
    }

    /**
     * Has one static creator per bean type, and each only calls that bean's constructor, which
     * reads its own parameters.
     */
    static class ParamsBeanFactory{
        public static ParamsBeanSArea createMallSArea(Uri uri){
            return new ParamsBeanSArea(uri);
        }
        public static ParamsBeanOtherArea createMallOtherArea(Uri uri){
            return new ParamsBeanOtherArea(uri);
        }
        public static ParamsBeanNoSArea createMallNoSArea(Uri uri){
            return new ParamsBeanNoSArea(uri);
        }
        public static ParamsBeanMallPre createMallPre(Uri uri){
            return new ParamsBeanMallPre(uri);
        }
        public static ParamsBeanMallPlay createMallPlay(Uri uri){
            return new ParamsBeanMallPlay(uri);
        }
        public static ParamsBeanArticle createArticle(Uri uri){
            return new ParamsBeanArticle(uri);
        }
        public static ParamsBeanActivity createActivity(Uri uri){
            return new ParamsBeanActivity(uri);
        }
        public static ParamsBeanMallSongList createMallSongList(Uri uri){
            return new ParamsBeanMallSongList(uri);
        }
        public static ParamsBeanPlay createPlay(Uri uri){
            return new ParamsBeanPlay(uri);
        }
        public static ParamsBeanAssociation createAssociation(Uri uri){
            return new ParamsBeanAssociation(uri);
        }
        public static ParamsBeanPlayRecord createPlayRecord(Uri uri){
            return new ParamsBeanPlayRecord(uri);
        }
    }

    /**
     * Base class for most beans: reads music_encode_url, account and permlink. Fields here and in
     * every bean start as empty strings but are overwritten by getQueryParameter, which returns
     * null for an absent key, so a missing parameter ends up null, not empty.
     */
    static class ParamsBeanBasePlay extends ParamsBean{
        public String permlink = "";
        public String music_encode_url = "";
        public String account = "";
        public ParamsBeanBasePlay(Uri uri){
            super(uri);
            music_encode_url = uri.getQueryParameter("music_encode_url");
            account = uri.getQueryParameter("account");
            permlink = uri.getQueryParameter("permlink");
        }
    }

    static class ParamsBeanSArea extends ParamsBeanBasePlay{
        public String id;
        /**
         * Stays 0 unless SquerySort parses, because the catch swallows both a null and a
         * non-numeric value.
         */
        public int sortInt = 0;
        public ParamsBeanSArea(Uri uri) {
            super(uri);
            id = uri.getQueryParameter("Squery_id");
            final String sort = uri.getQueryParameter("SquerySort");
            try {
                sortInt = Integer.parseInt(sort);
            }catch (Exception e){}
        }
    }
    static class ParamsBeanNoSArea extends ParamsBeanBasePlay{
        public String id;
        public String name;
        public String content;
        public ParamsBeanNoSArea(Uri uri) {
            super(uri);
            id = uri.getQueryParameter("query_id");
            name = uri.getQueryParameter("name");
            content = uri.getQueryParameter("content");
        }
    }
    static class ParamsBeanOtherArea extends ParamsBeanBasePlay{
        public String id;
        public String title;
        public String content;
        public ParamsBeanOtherArea(Uri uri) {
            super(uri);
            id = uri.getQueryParameter("id");
            title = uri.getQueryParameter("title");
            content = uri.getQueryParameter("content");
        }
    }

    static class ParamsBeanMallPlay extends ParamsBeanBasePlay{
        public String goods_id = "";
        public String isBlind = "";
        public ParamsBeanMallPlay(Uri uri){
            super(uri);
            goods_id = uri.getQueryParameter("goods_id");
            isBlind = uri.getQueryParameter("is_blind");
        }
    }
    /**
     * The music.push.play case forwards account, permlink, type and activityId from this bean.
     */
    static class ParamsBeanPlay extends ParamsBeanBasePlay{
        public String type = "";
        public String relate_id = "";
        public String postsType = "";
        public String activityId = "";
        public ParamsBeanPlay(Uri uri){
            super(uri);
            type = uri.getQueryParameter("type");
            relate_id = uri.getQueryParameter("relate_id");
            postsType = uri.getQueryParameter("postsType");
            activityId = uri.getQueryParameter("activityId");
        }
    }
    /**
     * Extends ParamsBean directly, so the base play fields are not read. goodId and cover are
     * stored as id and url.
     */
    static class ParamsBeanPlayRecord extends ParamsBean{
        public String id = "";
        public String url = "";
        public String title = "";
        public String time = "";
        public ParamsBeanPlayRecord(Uri uri){
            super(uri);
            id = uri.getQueryParameter("goodId");
            url = uri.getQueryParameter("cover");
            title = uri.getQueryParameter("title");
            time = uri.getQueryParameter("time");
        }
    }

    /**
     * Declares its own account field, which hides the inherited one. Both are filled from the same
     * parameter, and generateIntent reads this one.
     */
    static class ParamsBeanMallSongList extends ParamsBeanBasePlay{
        public String account = "";
        public String groupId = "";
        public ParamsBeanMallSongList(Uri uri){
            super(uri);
            account = uri.getQueryParameter("account");
            groupId = uri.getQueryParameter("groupId");
        }
    }

    static class ParamsBeanActivity extends ParamsBeanBasePlay{
        public String activityId = "";
        public String title = "";
        public String coverUrl = "";
        public String activityShare = "";
        public ParamsBeanActivity(Uri uri){
            super(uri);
            activityId = uri.getQueryParameter("activityId");
            title = uri.getQueryParameter("title");
            coverUrl = uri.getQueryParameter("coverUrl");
            activityShare = uri.getQueryParameter("activityShare");
        }
    }

    static class ParamsBeanArticle extends ParamsBean {
        public String url = "";
        public ParamsBeanArticle(Uri uri){
            super(uri);
            url = uri.getQueryParameter("url");
        }
    }

    static class ParamsBeanAssociation extends ParamsBean {
        public String name = "";
        public String icon = "";
        public String community_id = "";
        public String isAdd = "";
        public String musicCount = "";
        public String userCount = "";
        public ParamsBeanAssociation(Uri uri){
            super(uri);
            name = uri.getQueryParameter("name");
            icon = uri.getQueryParameter("icon");
            community_id = uri.getQueryParameter("community_id");
            isAdd = uri.getQueryParameter("isAdd");
            musicCount = uri.getQueryParameter("musicCount");
            userCount = uri.getQueryParameter("userCount");
        }
    }

    /**
     * Shared by the storePre and mallPre hosts. id stays a string here and is parsed only in the
     * mallPre case.
     */
    static class ParamsBeanMallPre extends ParamsBean {
        public String id = "";
        public String tag = "";
        public String coverUrl = "";
        public String mainTitle = "";
        public String content = "";
        public ParamsBeanMallPre(Uri uri){
            super(uri);
            id = uri.getQueryParameter("id");
            tag = uri.getQueryParameter("tag");
            coverUrl = uri.getQueryParameter("coverUrl");
            mainTitle = uri.getQueryParameter("mainTitle");
            content = uri.getQueryParameter("content");
        }
    }

    /**
     * Root of the beans: its constructor ignores the URI, so each subclass reads every field it
     * needs itself.
     */
    static class ParamsBean {
        public ParamsBean(Uri uri){}
    }
}
