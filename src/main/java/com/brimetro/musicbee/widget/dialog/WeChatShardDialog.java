/*
 * Builds a bottom share sheet that sends one piece of content (text, web page, image or music) to
 * WeChat chats or Moments, QQ, QQ Zone or Weibo, or copies the link or saves the picture. Callers
 * fill a ShardContenUtlis holder through the setters or static factories and then show the dialog.
 * onCreate runs init, which picks a layout and builds the item list from the scene type and
 * content type. Each cell click first posts a ShareBean event and reports the share, then hands
 * off to the holder's per-platform send methods.
 */
package com.brimetro.musicbee.widget.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.imuxuan.floatingview.CircleImageView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.aop.Permissions;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.service.AiService;
import com.brimetro.musicbee.model.api.service.CommonService;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.model.market.ShareBean;
import com.brimetro.musicbee.ui.account.share.WeiboManager;
import com.brimetro.musicbee.utils.BitmapUtils;
import com.brimetro.musicbee.utils.QrCodeUtils;
import com.brimetro.musicbee.wxapi.WXManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 分享弹窗
 */

public class WeChatShardDialog extends Dialog {

    /**
     * Content types stored in ShardContenUtlis.shardType. Every platform method branches on this
     * value to decide how the message is built.
     */
    public static final int SHARD_TYPE_TEXT = 0;
    public static final int SHARD_TYPE_WEB = 1;
    public static final int SHARD_TYPE_IMG = 2;
    public static final int SHARD_TYPE_MUSIC = 3;
    /**
     * Upper bound on grid columns; init uses the smaller of this and the item count.
     */
    public static final int LINE_NUMBER = 5;
    /**
     * Scene types for typeScenes, read once in init to choose the item list.
     */
    public static final int SCENES_TYPE_CUSTOM = -1;          //自定义
    public static final int SCENES_TYPE_DEFAULT = 0;          //默认分享
    public static final int SCENES_TYPE_STATION = 1;          //全部分享 + 自定义
    public static final int SCENES_TYPE_ALL = 2;             //全部分享
    public static final int SCENES_TYPE_WX = 3;              //仅微信
    /**
     * Static, so the values set by shardAiDialogWebUrl stay in force until the next dialog is
     * created. The constructor resets them. A non-empty lyricBody switches init() to the
     * AI layout, and isAi adds the AI share counter call.
     */
    private static boolean isAi = false;
    private static String lyricBody = "";

    private Context context;
    /**
     * Analytics label set through setValuePoint. addShardToService compares it with the player
     * share label to decide whether to log an extra player event.
     */
    private String valuePoint;
    private int typeScenes;
    public OnInsert onInsert;
    private String shardPermlink = null;
    /**
     * Caller-supplied items for the CUSTOM and STATION scenes. It stays null unless
     * setCustomTypeList is called before the dialog is shown.
     */
    private List<ShardItemBean> customTypeList;

    public void setOnInsert(OnInsert onInsert) {
        this.onInsert = onInsert;
    }

    public WeChatShardDialog(Context context) {
        this(context, SCENES_TYPE_DEFAULT);
    }

    /**
     * Resets the static AI fields on every construction, so the dialog starts in the normal layout
     * unless shardAiDialogWebUrl sets them again afterwards. The content holder is created here,
     * so the content setters only work after construction.
     */
    public WeChatShardDialog(Context context, int typeScenes) {
        super(context, R.style.Translucent_NoTitle);
        isAi = false;
        lyricBody = "";
        shardContenUtlis = new ShardContenUtlis(context);
        this.context = context;
        this.typeScenes = typeScenes;
    }

    /**
     * Logs a visit event as soon as the label is set, not when the dialog is shown; calling it
     * twice logs twice.
     */
    public void setValuePoint(String valuePoint) {
        this.valuePoint = valuePoint;
        AnalyticsUtils.getInstance().logEvent("ShareEvent", "Visit", valuePoint);
    }

    public interface ActivityListener {
        void addVote();
    }

    /**
     * Holds all share content and the per-platform send logic. The setters below write into it,
     * and item listeners read it at click time. So content changed after show still affects what
     * is sent, but the item list built in init does not change.
     */
    ShardContenUtlis shardContenUtlis;

    public void setBitmap(Bitmap bitmap) {
        shardContenUtlis.bitmap = bitmap;
    }

    public void setBitmapName(String bitmapName) {
        shardContenUtlis.bitmapName = bitmapName;
    }

    public void setTitleString(String title) {
        shardContenUtlis.title = title;
    }

    public void setWebpageUrl(String webpageUrl) {
        shardContenUtlis.webpageUrl = webpageUrl;
    }

    public void setDescription(String description) {
        shardContenUtlis.description = description;
    }

    /**
     * Also overwrites webpageUrl, so the copy-link item, the AI QR code and web-style shares use
     * the music page URL. A later setWebpageUrl call replaces it again.
     */
    public void setMusicUrl(String musicUrl) {
        shardContenUtlis.musicUrl = musicUrl;
        shardContenUtlis.webpageUrl = musicUrl;
    }

    public void setMusicDataUrl(String musicDataUrl) {
        shardContenUtlis.musicDataUrl = musicDataUrl;
    }

    /**
     * Must be set before the dialog is shown, because init reads it to decide whether the
     * copy-link or save-picture item is added.
     */
    public void setShardType(int shardType) {
        shardContenUtlis.shardType = shardType;
    }

    /**
     * Only takes effect if called before show, since init reads the scene type once from onCreate.
     */
    public void setTypeScenes(int typeScenes) {
        this.typeScenes = typeScenes;
    }

    /**
     * 需要传话 微音乐的permalink 才可以上报，记录分享记录
     */
    public void setShardPermlink(String shardPermlink) {
        this.shardPermlink = shardPermlink;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Picks the content view from lyricBody and styles the window as a bottom sheet. It then
     * builds the item list for the current scene and wires the grid with its adapter, click
     * callback and entry animation.
     */
    public void init() {

        if (lyricBody.isEmpty()) {
            setContentView(R.layout.dialog_wx_shard);
        } else {
            setContentView(R.layout.dialog_ai_shard);
            // AI layout: fills the card with the logged-in user's avatar and nickname, the lyric
            // text and a QR code of webpageUrl. The card gets its own close button that dismisses
            // the dialog.
            UserInfoDetail userinfo = Session.tryToGetUserInfo();
            ImageView ivQrcode = findViewById(R.id.iv_qrcode);
            TextView tvNickname = findViewById(R.id.tv_nickname);
            CircleImageView ivAvatar = findViewById(R.id.iv_avatar);
            TextView tvContent = findViewById(R.id.tv_content);

            findViewById(R.id.iv_close).setOnClickListener(view -> {
                        dismiss();
                    }
            );
            tvContent.setText(lyricBody);
            Glide.with(context).load(userinfo.getHeaderUrlLink()).into(ivAvatar);
            tvNickname.setText(userinfo.getNickname());

            // The QR bitmap is rendered at the pixel size of its 62dp slot, for example 186 by 186
            // pixels on a screen with density 3.
            int w = SizeUtils.dp2px(62);
            Bitmap bitmap = QrCodeUtils.createQRCodeBitmap(shardContenUtlis.webpageUrl, w, w);
            Glide.with(context).load(bitmap).into(ivQrcode);
    }


        // Applies to both layouts, so tapping outside the sheet dismisses either one.
        setCanceledOnTouchOutside(true);

        Window window = this.getWindow();
        // Full width, content height and bottom gravity make the window a sheet anchored to the
        // bottom edge, using the lyric input animation style.
        if (window != null) {
            window.setWindowAnimations(R.style.style_lyric_input_animation);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }


        RecyclerView recyclerView = findViewById(R.id.rv_shard_list);
        List<ShardItemBean> list;
        // DEFAULT and ALL build the same list, and an unknown scene cancels the dialog and returns
        // before the grid is set up. The column count is min(items, 5): the two WeChat items give
        // two columns, while a six-item web share gives five columns with one item on a second
        // row.
        if (typeScenes == SCENES_TYPE_DEFAULT) {
            list = getToWxTypeAllList(context);
        } else if (typeScenes == SCENES_TYPE_CUSTOM) {
            list = getToCustomTypeList();
        } else if (typeScenes == SCENES_TYPE_ALL) {
            list = getToWxTypeAllList(context);
        } else if (typeScenes == SCENES_TYPE_STATION) {
            list = getToStationTypeList(context);
        } else if (typeScenes == SCENES_TYPE_WX) {
            list = getToWxTypeList(context);
        } else {
            this.cancel();
            return;
        }

        // 自适应 item数量
        recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(),

                Math.min(list.size(), LINE_NUMBER)
        ));
        ShardAdapter shardAdapter = new ShardAdapter(list);
        // Each grid cell plays the bottom-in animation as it is laid out. A delay of 0.3 staggers
        // each item's start by that fraction of the animation's duration, in normal order.
        Animation animation = AnimationUtils.loadAnimation(this.getContext(), R.anim.dialog_shard_bottom_in);
        LayoutAnimationController controller = new LayoutAnimationController(animation);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        controller.setDelay(0.3f);
        animation.setInterpolator(new Interpolator() {
            // 末尾带回弹的减速曲线
            @Override
            public float getInterpolation(float t) {
                // With d = t - 1, f(0) = 0 and f(1) = 1, but the curve passes 1 in between. For
                // example, t = 0.5 gives d = -0.5 and about -0.338 + 1 + 0.425 = 1.088, so items
                // move slightly past their end position before settling.
                double d = t - 1.0;
                return (float) (2.70158 * Math.pow(d, 3.0) + 1.0 + Math.pow(d, 2.0) * 1.70158);
            }
        });

        // Runs before every item's own listener, through ShardItemClickListener. It posts a
        // ShareBean on the default EventBus and reports the share whichever platform is then
        // chosen, including the Weibo case that returns early when Weibo is not installed.
        shardAdapter.setOnClickCallListener(() -> {

            EventBus.getDefault().post(new ShareBean());
            addShardToService();
        });

        recyclerView.setLayoutAnimation(controller);
        recyclerView.startLayoutAnimation();
        recyclerView.setAdapter(shardAdapter);

    }


    /**
     * Returns a new mutable list holding the chat and Moments items, which the larger lists extend
     * in place. Both items route through toWxShardSelect with the matching WeChat scene.
     */
    public List<ShardItemBean> getToWxTypeList(Context context) {
        List<ShardItemBean> shardItemBeanList = new ArrayList<>();
        ShardItemBean wechatShard = new ShardItemBean(R.drawable.wechat2, context.getResources().getString(R.string.share_wechat), view -> {
            shardContenUtlis.toWxShardSelect(SendMessageToWX.Req.WXSceneSession, this);
        });
        ShardItemBean pyqShard = new ShardItemBean(R.drawable.pyq2, context.getResources().getString(R.string.share_moments), view -> {
            shardContenUtlis.toWxShardSelect(SendMessageToWX.Req.WXSceneTimeline, this);
        });

        shardItemBeanList.add(wechatShard);
        shardItemBeanList.add(pyqShard);
        return shardItemBeanList;
    }


    /**
     * Adds QQ, QQ Zone and Weibo, then one extra item chosen by shardType at build time: copy-link
     * for web and music, save-picture for image, nothing for text. A web share therefore gives six
     * items and a text share five.
     */
    public List<ShardItemBean> getToWxTypeAllList(Context context) {
        List<ShardItemBean> shardItemBeanList = getToWxTypeList(context);

        ShardItemBean qqShard = new ShardItemBean(R.drawable.qq, context.getResources().getString(R.string.share_qq), view -> {
            shardContenUtlis.toQQShardSelect(this);

        });
        ShardItemBean qqZoneShard = new ShardItemBean(R.drawable.qqzone, context.getResources().getString(R.string.share_qqzone), view -> {
            shardContenUtlis.toQQZoneShardSelect(this);
        });
        ShardItemBean sinaShard = new ShardItemBean(R.drawable.wb, context.getResources().getString(R.string.share_xinlangweibo), view -> {
            shardContenUtlis.toweiboShardSelect(this);
        });
        shardItemBeanList.add(qqShard);
        shardItemBeanList.add(qqZoneShard);
        shardItemBeanList.add(sinaShard);

        if (shardContenUtlis.shardType == SHARD_TYPE_WEB || shardContenUtlis.shardType == SHARD_TYPE_MUSIC) {
            // Copies webpageUrl as it is at tap time, then logs, toasts and closes the dialog
            // without involving any platform.
            ShardItemBean linkShard = new ShardItemBean(R.drawable.fzlj2, context.getResources().getString(R.string.copy_url), view -> {
                AnalyticsUtils.getInstance().logEvent("ShareEvent", "Click", "页面分享_复制链接");
                com.brimetro.musicbee.utils.Utils.copy(context, shardContenUtlis.webpageUrl);
                ToastUtils.showShort("已复制");
                this.cancel();
            });
            shardItemBeanList.add(linkShard);
        }

        if (shardContenUtlis.shardType == SHARD_TYPE_IMG) {
            ShardItemBean saveShard = new ShardItemBean(R.drawable.bcdxc, context.getResources().getString(R.string.save_pic), new SaveToAlbumClickListener(this, context));
            shardItemBeanList.add(saveShard);
        }

        return shardItemBeanList;
    }


    /**
     * Platform items come first, then the caller's custom items are appended in their own order,
     * so setCustomTypeList must have been called beforehand.
     */
    public List<ShardItemBean> getToStationTypeList(Context context) {
        List<ShardItemBean> shardItemBeanList = getToWxTypeAllList(context);
        List<ShardItemBean> list = getToCustomTypeList();
        shardItemBeanList.addAll(list);
        return shardItemBeanList;
    }


    /**
     * Stores the caller's list by reference; init reads it when it builds the grid.
     */
    public void setCustomTypeList(List<ShardItemBean> list) {
        customTypeList = list;
    }


    public List<ShardItemBean> getToCustomTypeList() {
        return customTypeList;

    }

    /**
     * addVote runs on each WeChat send. It also runs on each QQ or QQ Zone attempt, and on each
     * Weibo attempt that passes the Weibo install check.
     */
    public void setActivityListener(ActivityListener activityListener) {
        shardContenUtlis.activityListener = activityListener;
    }


    /**
     * 获取使用微信分享窗口
     *
     * @param context CONTEXT
     * @param title   标题
     * @param content 展示的内容
     * @param url     分享外链
     * @return Dialog
     */
    public static WeChatShardDialog shardAiDialogWebUrl(Context context, String title, String content, String url) {
        // The description is left blank, because the content is shown on the card as the lyric
        // body rather than sent as a share description.
        Bitmap bitmap = ImageUtils.getBitmap(R.drawable.ic_lyric_assistant_cover);
        WeChatShardDialog dialog = createShardDialog(context, SHARD_TYPE_WEB, title, "", url, bitmap);
        // Set after createShardDialog, because its constructor clears both fields. Set before
        // show, because show triggers onCreate and init, which read lyricBody to pick the AI
        // layout.
        isAi = true;
        lyricBody = content;
        dialog.show();
        return dialog;
    }

    /**
     * 获取使用微信分享窗口
     *
     * @param context     CONTEXT
     * @param title       标题
     * @param description 分享描述
     * @param url         分享外链
     * @param bitmap      封面
     * @return Dialog
     */
    public static WeChatShardDialog showShardDialogWebUrl(Context context, String title, String description, String url, Bitmap bitmap) {
        return showShardDialog(context, SHARD_TYPE_WEB, title, description, url, bitmap);
    }


    /**
     * 获取使用微信分享窗口
     *
     * @param context CONTEXT
     * @param bitmap  封面
     * @return Dialog
     */
    public static Dialog showShardDialogBitmap(Context context, Bitmap bitmap) {
        // Title, description and URL are empty, so only the bitmap matters for image sharing.
        // bitmapName can still be set on the returned dialog before a save or WeChat share is
        // tapped.
        return showShardDialog(context, SHARD_TYPE_IMG, "", "", "", bitmap);
    }

    /**
     * 获取使用微信分享窗口
     *
     * @param context     CONTEXT
     * @param title       标题
     * @param description 分享描述
     * @return Dialog
     */
    public static Dialog showShardDialogText(Context context, String title, String description) {
        return showShardDialog(context, SHARD_TYPE_TEXT, title, description, "", null);
    }


    private static WeChatShardDialog showShardDialog(Context context, int shardType, String title, String description, String url, Bitmap bitmap) {
        WeChatShardDialog dialog = createShardDialog(context, shardType, title, description, url, bitmap);

        dialog.show();
        return dialog;
    }


    /**
     * Builds the dialog without showing it and leaves typeScenes at DEFAULT. Callers can still set
     * the scene, custom list, permalink or listeners on the result before calling show.
     */
    public static WeChatShardDialog createShardDialog(Context context, int shardType, String title, String description, String url, Bitmap bitmap) {
        WeChatShardDialog dialog = new WeChatShardDialog(context);
        dialog.setShardType(shardType);
        dialog.setTitleString(title);
        dialog.setDescription(description);
        dialog.setWebpageUrl(url);
        dialog.setBitmap(bitmap);
        return dialog;
    }

    /**
     * 嵌入Activity中的 onActivityResult 方法 ，使用 友盟分享跳转回来分享功能回调
     *
     * @param context     CONTEXT
     * @param requestCode onActivityResult  回来使用
     * @param resultCode  onActivityResult  回来使用
     * @param data        onActivityResult  回来使用
     */
    public static void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called from the adapter callback on every item click. The requests are subscribed on the io
     * scheduler and the method returns without waiting for them.
     */
    public void addShardToService() {
        if (isAi) {
            BuildAPI.INSTANCE.buildAPISevers6(AiService.class).dayShareAddTimes()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe();
        }
        // The extra player event fires only when valuePoint equals this exact label.
        if (TextUtils.equals("播放器分享", valuePoint)) {
            AnalyticsUtils.getInstance().logEvent("Player", "Click", "分享成功");
        }
        // Without a permalink nothing is recorded on the server. The early return comes after the
        // AI counter and player event, so those still fire.
        if (TextUtils.isEmpty(shardPermlink)) {
            LogUtils.e("分享记录-分享失败");
            return;
        }
        // Sends the share log with the fixed type code "4" and the permalink.
        BuildAPI.INSTANCE.buildAPISevers(CommonService.class).addServiceLog("4", shardPermlink)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe();
    }


    /**
     * Holds the share payload and sends it. Each platform select method branches on shardType and
     * builds that platform's message from the same fields. It then sends through WXManager for
     * WeChat, the share SDK's ShareAction for QQ and QQ Zone, or WeiboManager for Weibo.
     */
    public static class ShardContenUtlis {

        public ActivityListener activityListener;


        /**
         * The strings default to empty rather than null, so the message builders receive null text
         * only if a setter passes null.
         */
        public int shardType = SHARD_TYPE_TEXT;
        private String webpageUrl = "";
        private String title = "";
        private String description = "";
        private String musicUrl = "";
        private String musicDataUrl = "";
        Bitmap bitmap;
        String bitmapName;
        private boolean isMusic = false;

        private Context context;


        public ShardContenUtlis(Context context) {
            this.context = context;
        }


        /**
         * Cancels the dialog before sending, then logs a channel-specific event. The channel label
         * depends only on whether type is the Timeline scene, so any other scene is logged as a
         * chat share.
         */
        private void toWxShardSelect(int type, Dialog dialog) {
            dialog.cancel();

            String channelName = type == SendMessageToWX.Req.WXSceneTimeline ? "朋友圈" : "微信好友";

            if (shardType == SHARD_TYPE_IMG) {
                toWxShardBitmap(type);
                AnalyticsUtils.getInstance().logEvent("ShareEvent", "Click", "应用分享_" + channelName);
            } else if (shardType == SHARD_TYPE_WEB) {
                toWxShardWeb(type);
                AnalyticsUtils.getInstance().logEvent("ShareEvent", "Click", "页面分享_" + channelName);
            } else if (shardType == SHARD_TYPE_TEXT) {
                toWxShardText(type);
                AnalyticsUtils.getInstance().logEvent("ShareEvent", "Click", "应用分享_" + channelName);
            } else if (shardType == SHARD_TYPE_MUSIC) {
                toWxShardMusic(type);
                AnalyticsUtils.getInstance().logEvent("ShareEvent", "Click", "歌曲分享_" + channelName);
            }


        }

        private void toWxShardMusic(int type) {

            WXMusicObject music = new WXMusicObject();
            music.musicUrl = musicUrl;
            music.musicDataUrl = musicDataUrl;
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = music;
            msg.title = title;
            msg.description = description;
            if (bitmap != null) {
                // Stores the copy fitted into 100x100 back into the bitmap field and sends it as a
                // JPEG thumbnail at quality 100. Later sends from the same holder reuse the
                // smaller copy.
                bitmap = BitmapUtils.resizeBitmap(bitmap, 100, 100, BitmapUtils.ResizeMode.ASPECT_FIT);
                byte[] bytes = ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG, 100);
                msg.thumbData = bytes;
            }
            toWxShard(msg, type);

        }


        @Permissions(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
        public void toWxShardBitmap(int type) {

            // Sends the image by the path or content URI that shareToWechat returns rather than by
            // bytes. The file is written through the utility library's application context.
            WXImageObject mediaObject = new WXImageObject();
            mediaObject.imagePath = shareToWechat(com.blankj.utilcode.util.Utils.getApp(), bitmap, bitmapName);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = mediaObject;
            msg.thumbData = null;
            toWxShard(msg, type);
        }

        private void toWxShardWeb(int type) {

            WXWebpageObject webPage = new WXWebpageObject();
            webPage.webpageUrl = webpageUrl;
            WXMediaMessage message = new WXMediaMessage(webPage);
            message.title = title;
            message.description = description;
            if (bitmap != null) {
                bitmap = BitmapUtils.resizeBitmap(bitmap, 100, 100, BitmapUtils.ResizeMode.ASPECT_FIT);
                byte[] bytes = ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG, 100);
                message.thumbData = bytes;
            }
            toWxShard(message, type);
        }

        private void toWxShardText(int type) {
            WXTextObject textObj = new WXTextObject();
            textObj.text = title;
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = textObj;
            msg.description = description;
            toWxShard(msg, type);
        }


        /**
         * Single send point for all WeChat shares. It triggers addVote, tags the request with a
         * time-based transaction id such as "Req" followed by the current milliseconds, and sends
         * it in the chosen scene.
         */
        private void toWxShard(WXMediaMessage msg, int type) {
            if (activityListener != null) {
                activityListener.addVote();
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "Req" + System.currentTimeMillis();
            req.message = msg;
            req.scene = type;
            WXManager.getInstance(context).sendReq(req);

        }

        /**
         * Unlike the WeChat path, addVote runs before the type check, and the dialog is cancelled
         * after the send call whatever the type is.
         */
        private void toQQShardSelect(Dialog dialog) {
            if (activityListener != null) {
                activityListener.addVote();
            }
            if (shardType == SHARD_TYPE_IMG) {
                shareBitmap(SHARE_MEDIA.QQ);
                AnalyticsUtils.getInstance().logEvent("ShareEvent", "Click", "应用分享_QQ");
            } else if (shardType == SHARD_TYPE_WEB) {
                shareURL(SHARE_MEDIA.QQ);
                AnalyticsUtils.getInstance().logEvent("ShareEvent", "Click", "页面分享_QQ");
            } else if (shardType == SHARD_TYPE_TEXT) {

            } else if (shardType == SHARD_TYPE_MUSIC) {
                // With isMusic false, the music page URL is copied into webpageUrl and shared as a
                // plain web link. That change also persists for later link copies and web shares.
                if (isMusic) {
                    shareURLMusic(SHARE_MEDIA.QQ);
                    AnalyticsUtils.getInstance().logEvent("ShareEvent", "Click", "歌曲分享_QQ");
                } else {
                    webpageUrl = musicUrl;
                    shareURL(SHARE_MEDIA.QQ);
                    AnalyticsUtils.getInstance().logEvent("ShareEvent", "Click", "页面分享_QQ");
                }
            }

            dialog.cancel();
        }

        private void toQQZoneShardSelect(Dialog dialog) {
            if (activityListener != null) {
                activityListener.addVote();
            }
            if (shardType == SHARD_TYPE_IMG) {
                shareBitmap(SHARE_MEDIA.QZONE);
                AnalyticsUtils.getInstance().logEvent("ShareEvent", "Click", "应用分享_QQ空间");
            } else if (shardType == SHARD_TYPE_WEB) {
                shareURL(SHARE_MEDIA.QZONE);
                AnalyticsUtils.getInstance().logEvent("ShareEvent", "Click", "页面分享_QQ空间");
            } else if (shardType == SHARD_TYPE_TEXT) {

            } else if (shardType == SHARD_TYPE_MUSIC) {
                if (isMusic) {
                    shareURLMusic(SHARE_MEDIA.QZONE);
                    AnalyticsUtils.getInstance().logEvent("ShareEvent", "Click", "歌曲分享_QQ空间");
                } else {
                    webpageUrl = musicUrl;
                    shareURL(SHARE_MEDIA.QZONE);
                    AnalyticsUtils.getInstance().logEvent("ShareEvent", "Click", "页面分享_QQ空间");
                }

            }
            dialog.cancel();
        }


        private void toweiboShardSelect(Dialog dialog) {
            // When Weibo is missing, it only shows a toast and returns, leaving the dialog open
            // and skipping addVote.
            if (!WeiboManager.isWbInstall(context)) {
                ToastUtils.showShort("请先安装微博");
                return;
            }
            if (activityListener != null) {
                activityListener.addVote();
            }
            if (shardType == SHARD_TYPE_IMG) {
                shareBitmapSinA();
            } else if (shardType == SHARD_TYPE_WEB) {
                shareURLSinA();
                AnalyticsUtils.getInstance().logEvent("ShareEvent", "Click", "页面分享_微博");
            } else if (shardType == SHARD_TYPE_TEXT) {
                shareTextSinA();
                AnalyticsUtils.getInstance().logEvent("ShareEvent", "Click", "应用分享_微博");
            } else if (shardType == SHARD_TYPE_MUSIC) {
                shareMuicSinA();
                AnalyticsUtils.getInstance().logEvent("ShareEvent", "Click", "歌曲分享_微博");
            }
            dialog.cancel();
        }

        @Permissions(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
        private void shareURL(SHARE_MEDIA type) {
            UMWeb web = new UMWeb(webpageUrl);
            web.setTitle(title);//标题
            web.setThumb(new UMImage(context, bitmap));
            web.setDescription(description);
            // ShareAction needs an Activity; with any other context no share is started and no
            // callback runs. Errors are shown as a toast of the exception message.
            if (context instanceof Activity) {
                new ShareAction((Activity) context)
                        .setPlatform(type)
                        .withMedia(web)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA platform) {
                            }

                            @Override
                            public void onResult(SHARE_MEDIA platform) {

                            }

                            @Override
                            public void onError(SHARE_MEDIA platform, Throwable t) {
                                ToastUtils.showShort(t.getMessage());
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA platform) {
                            }
                        })
                        .share();
            }

        }

        @Permissions(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
        private void shareBitmap(SHARE_MEDIA type) {
            // Sends the title as text along with the image. All callbacks are empty, so errors
            // here produce no toast.
            UMImage image = new UMImage(context, bitmap);
            if (context instanceof Activity) {
                new ShareAction((Activity) context)
                        .setPlatform(type)
                        .withText(title)
                        .withMedia(image)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA platform) {
                            }

                            @Override
                            public void onResult(SHARE_MEDIA platform) {
                            }

                            @Override
                            public void onError(SHARE_MEDIA platform, Throwable t) {
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA platform) {
                            }
                        })
                        .share();

            }
        }

        @Permissions(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
        private void shareURLMusic(SHARE_MEDIA type) {
            // musicDataUrl goes into the UMusic constructor and musicUrl is set as its H5 URL,
            // with the same title, thumbnail and description as a web share.
            UMusic music = new UMusic(musicDataUrl);
            music.setTitle(title);//标题
            music.setThumb(new UMImage(context, bitmap));
            music.setDescription(description);
            music.setH5Url(musicUrl);
            if (context instanceof Activity) {
                new ShareAction((Activity) context)
                        .setPlatform(type)
                        .withMedia(music)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA platform) {
                            }

                            @Override
                            public void onResult(SHARE_MEDIA platform) {

                            }

                            @Override
                            public void onError(SHARE_MEDIA platform, Throwable t) {
                                ToastUtils.showShort(t.getMessage());
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA platform) {
                            }
                        })
                        .share();

            }
        }


        @Permissions(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
        private void shareURLSinA() {
            WeiboManager.getInstance(context).sendMultiMessageWebPage(title, description, webpageUrl, bitmap);
        }


        @Permissions(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
        private void shareMuicSinA() {
            // Weibo receives music shares as web pages too, with musicUrl taking the place of
            // webpageUrl.
            WeiboManager.getInstance(context).sendMultiMessageWebPage(title, description, musicUrl, bitmap);
        }

        @Permissions(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
        private void shareBitmapSinA() {
            // Compresses through bitmap2Bytes with the argument 500 and decodes the bytes back, so
            // Weibo gets a re-encoded copy rather than the original bitmap.
            byte[] bytes = BitmapUtils.bitmap2Bytes(bitmap, 500);
            Bitmap bitmap1 = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            WeiboManager.getInstance(context).sendMultiMessageImg(title, description, bitmap1);
        }

        private void shareTextSinA() {
            WeiboManager.getInstance(context).sendMultiMessageText(title, description);
        }


        /**
         * 大于等于24版本则使用 FileProvider进行分享
         *
         * @param context CONTEXT
         * @return path
         */
        public String shareToWechat(Context context, Bitmap bitmapImage, String imgName) {
            // Both checks must pass to use a content URI: the file is written to the app's
            // external files directory and turned into a FileProvider URI by getFileUri. Otherwise
            // a plain file path from the two-argument bitmap2Path is returned.
            if (checkVersionValid(context) && checkAndroidNotBelowN()) {
                String path = BitmapUtils.bitmap2Path(bitmapImage, context.getExternalFilesDir(null) + "", imgName);
                return getFileUri(context, new File(path));
            } else {
                return BitmapUtils.bitmap2Path(bitmapImage, imgName);
            }

        }

        // 微信版本是否支持 FileProvider 分享
        public boolean checkVersionValid(Context context) {
            // Compares the support API level reported by the installed WeChat app with a fixed
            // minimum, using the shared WXManager API instance.
            return WXManager.getInstance(context).getWxApi().getWXAppSupportAPI() >= 0x27000D00;
        }

        public boolean checkAndroidNotBelowN() {
            return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N;
        }

        /**
         * 获取file对应Uri，并授予微信读取权限
         */
        public String getFileUri(Context context, File file) {
            // Returns null when the file was not written, and the caller passes that on as the
            // image path.
            if (file == null || !file.exists()) return null;
            Uri fileUri = FileProvider.getUriForFile(context, "com.brimetro.musicbee.fileprovider", file);
            // Read access is granted only to the WeChat package so it can open the content URI.
            // The authority string must match the app's FileProvider declaration.
            context.grantUriPermission("com.tencent.mm", fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return fileUri.toString();
        }

    }


    /**
     * One grid cell: an icon resource, a label and the action that runs after the adapter
     * callback.
     */
    public static class ShardItemBean {
        public int iconSrc;
        public String titleStr;
        public View.OnClickListener listener;

        public ShardItemBean(int iconSrc, String titleStr, View.OnClickListener listener) {
            this.iconSrc = iconSrc;
            this.titleStr = titleStr;
            this.listener = listener;
        }
    }


    public interface OnInsert {
        void insert();
    }


    /**
     * Binds items to dialog_wx_shard_item cells. The callback set here is shared by all items and
     * read at click time, so it can be set after construction, as init does.
     */
    static class ShardAdapter extends BaseQuickAdapter<ShardItemBean, ShardAdapter.VH> {

        public ShardAdapter(List<ShardItemBean> data) {
            super(R.layout.dialog_wx_shard_item, data);

        }

        @Override
        protected void convert(VH holder, ShardItemBean item) {
            // A new click listener is created on each bind and tied to this adapter, so it always
            // sees the adapter's current callback.
            holder.itemBg.setOnClickListener(new ShardItemClickListener(this, item));
            holder.ll_shard_icon.setImageResource(item.iconSrc);
            holder.ll_shard_text.setText(item.titleStr);
        }

        OnClickCallListener onClickCallListener;

        public void setOnClickCallListener(OnClickCallListener onClickCallListener) {
            this.onClickCallListener = onClickCallListener;
        }

        public interface OnClickCallListener {
            void onCall();

        }

        /**
         * Looks up the three views once per cell so that convert only sets values; ll_shard_item
         * is the view that takes the click.
         */
        public class VH extends BaseViewHolder {
            public View itemBg;
            public ImageView ll_shard_icon;
            public TextView ll_shard_text;

            public VH(View view) {
                super(view);
                itemBg = view.findViewById(R.id.ll_shard_item);
                ll_shard_icon = view.findViewById(R.id.ll_shard_icon);
                ll_shard_text = view.findViewById(R.id.ll_shard_text);
            }
        }
    }


}
