/*
 * Binds one DiscoverHotspot into a list card and handles its taps. bindView stores the post in
 * mHotspot, loads cover and avatar through Glide and formats the play count. It picks the
 * check-state overlay or playable bar from status and post type, builds the description from
 * mentions or tags, and sets the play/pause icon from MediaInfoPresenter. The play button then
 * either posts a MusicPauseEvent or sends an add-and-play message to MediaService's handler, and
 * playStateChangeResult keeps the icon current through the event bus. Row and mention taps go to
 * the StaggeredPhotoListener, and setPhotoIllegal can switch the card to its illegal-content
 * overlay later.
 */
package com.brimetro.musicbee.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.event.MusicPauseEvent;
import com.brimetro.musicbee.event.PlayStateChangeEvent;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.Mention;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.ui.activity.MediaService;
import com.brimetro.musicbee.utils.ClickableLinkMovementMethod;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.webview.WebViewActivity;
import com.brimetro.musicbee.widget.AvatarImageView;
import com.brimetro.musicbee.widget.DynamicHeightImageView;
import com.brimetro.musicbee.utils.EventBusUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class StaggeredMusicSimpleHolder extends IBaseViewHolder implements View.OnClickListener {
    private StaggeredPhotoListener mPhotoListener;
    private final double MIN_RATIO = 0.5;
    private final double MAX_RATIO = 4.0 / 3.0;

    private Context mContext;
    private RequestOptions mOptions;
    private RequestOptions mAvatarOptions;

    public DiscoverHotspot mHotspot;
    public TextView mSection;
    public TextView mPlaytimes;
    private LinearLayout mPlayablebar;
    private FrameLayout mFcheckstate;
    private ImageView mCheckstate;
    private ImageView mAddtolistandplay;
    private ConstraintLayout mIllegalView;
    private ImageView mIllegalClose;
    private DynamicHeightImageView mPhotoImageView;
    private ImageView mPostTypeView;
    private AvatarImageView mAvatarView;

    private TextView mUserNameView;
    private TextView mDesView;
    private TextView mTvCC;

    public StaggeredMusicSimpleHolder(Context context, View itemView) {
        super(itemView);

        this.mContext = context;

        // The same backdrop is used while loading and on failure, so a recycled card shows it
        // instead of the previous post's cover during a load.
        mOptions = new RequestOptions()
                .centerCrop()
                .dontTransform()
                .placeholder(R.drawable.staggered_item_image_back)
                .error(R.drawable.staggered_item_image_back);

        mAvatarOptions = new RequestOptions()
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar);

        itemView.setOnClickListener(this);

        mSection = itemView.findViewById(R.id.tv_section);
        mPlaytimes = itemView.findViewById(R.id.tv_playtimes);
        mPlayablebar = itemView.findViewById(R.id.ll_playablebar);
        mFcheckstate = itemView.findViewById(R.id.fl_checkstate);
        mCheckstate = itemView.findViewById(R.id.iv_checkstate);
        mAddtolistandplay = itemView.findViewById(R.id.iv_addtolistandplay);
        mAddtolistandplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Playback is refused with a toast when the post is not shared and its account is
                // missing or differs from the signed-in account, so owners can still play their
                // unshared posts. mHotspot is read without a null check, so a tap relies on
                // bindView having run.
                if(!mHotspot.isShare() && (mHotspot.getAccount() == null || !mHotspot.getAccount().equals(Session.tryToGetAccount()))){
                    //不能播放
                    ToastUtils.showShort(mContext.getResources().getString(R.string.discover_noshare));
                    return;
                }

                // A tap pauses only if this post is the one MediaInfoPresenter reports as current
                // and playing; otherwise it asks MediaService to add the post and play it.
                if(!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) &&
                        TextUtils.equals(mHotspot.getPermlink(),MediaInfoPresenter.getInstance().getPermlink()) &&
                        MediaInfoPresenter.getInstance().getIsPlaying()){
                    //播放时暂停
                    EventBus.getDefault().post(new MusicPauseEvent(false));
                }else{
                    // With no service handler the tap does nothing and gives no feedback.
                    if(MediaService.mHandler == null){
                        return;
                    }

                    String author = mHotspot.getAuthor();
                    String permlink = mHotspot.getPermlink();
                    Message msgPlay = MediaService.mHandler.obtainMessage();
                    msgPlay.what = MediaService.ADDSONGTOPLAYLISTANDPLAY;
                    // The post is identified by author plus permlink, both sent as Bundle strings,
                    // unlike deleteWorks, which puts the permlink in msg.obj.
                    Bundle bundle = new Bundle();
                    bundle.putString("author",author);
                    bundle.putString("permlink", permlink);
                    msgPlay.setData(bundle);
                    msgPlay.sendToTarget();
                }
            }
        });

        mIllegalView = itemView.findViewById(R.id.illegal_content);
        mIllegalClose = itemView.findViewById(R.id.staggered_photo_close);
        mPhotoImageView = itemView.findViewById(R.id.photo_image_view);
        mPostTypeView = (ImageView) itemView.findViewById(R.id.post_type_view);
        mAvatarView = (AvatarImageView) itemView.findViewById(R.id.avatar_image_view);
        mUserNameView = itemView.findViewById(R.id.user_name_view);
        mDesView = itemView.findViewById(R.id.photo_des_view);
        mTvCC = itemView.findViewById(R.id.item_stagger_community_convention);

        // Registered while the row is attached; a row attached again catches up on the play state
        // it missed. Sticky registration also delivers the last posted PlayStateChangeEvent at
        // once, possibly before any bindView. That is why playStateChangeResult returns while
        // mHotspot is null.
        EventBusUtils.registerWhileAttached(itemView, this, () -> playStateChangeResult(null));
    }

    public void setPhotoListener(StaggeredPhotoListener photoListener) {
        this.mPhotoListener = photoListener;
    }

    @Override
    public void bindView(IPhotoItem iPhotoItem) {
        // The cast requires a DiscoverHotspot; any other IPhotoItem throws ClassCastException.
        // mHotspot is stored first because the click handlers, checkPhotoLegality and
        // playStateChangeResult all read it.
        DiscoverHotspot data = (DiscoverHotspot) iPhotoItem;
        mHotspot = data;
        // This is logged on every bind, so a post scrolled back into view is logged again.
        AnalyticsUtils.getInstance().logEvent("Posts_Action", "WorkWaterFallView", data.getPermlink());
        // Holders are recycled, so the height settings are reset on each bind and every card
        // starts at ratio 1.0.
        mPhotoImageView.setLimitHeight(false);
        mPhotoImageView.setHeightRatio(1.0);
        String coverurl = data.getCoverurl();
        if (coverurl != null && !coverurl.isEmpty() ) {
            Glide.with(mContext)
                    .asBitmap()
                    .load(coverurl)
                    .apply(mOptions)
                    .into(mPhotoImageView);
        } else {
            // Clearing cancels any load still pending from the previous binding, so a late cover
            // cannot replace the backdrop set next.
            Glide.with(mContext).clear(mPhotoImageView);
            mPhotoImageView.setImageResource(R.drawable.staggered_item_image_back);
        }

        String icon = data.getHeaderUrl();
        if (icon != null && !icon.isEmpty()) {
            Glide.with(mContext)
                    .load(data.getHeaderUrlLink())
                    .apply(mAvatarOptions)
                    .into(mAvatarView);
        } else {
            // The avatar follows the same pattern as the cover: pending loads are cleared before
            // the default image is set.
            Glide.with(mContext).clear(mAvatarView);
            mAvatarView.setImageResource(R.drawable.default_avatar);
        }

        int mPlaytimeslong = mHotspot.getHeard_total();

        String playTimes = "";
        // Counts of 10000 or more show a whole part, two truncated digits and the suffix w. For
        // 12345: wan is 1, the remainder 2345 gives qian 2, the remainder 345 gives bai 3, so the
        // text is "1.23w". 19999 gives "1.99w", not rounded up, and 10050 gives "1.00w". Smaller
        // counts print as is, so 9999 stays "9999".
        if(mPlaytimeslong >= 10000){
            int wan = mPlaytimeslong/10000;
            int temp = mPlaytimeslong - wan * 10000;
            int qian = temp/1000;
            temp = temp - qian * 1000;
            int bai = temp/100;
            playTimes = wan+"."+qian+bai+"w";
        }else{
            playTimes = mPlaytimeslong + "";
        }
        mPlaytimes.setText(playTimes);
        // Any status other than 5 shows the check-state overlay and hides the playable bar; status
        // 5 does the opposite. The overlay's visibility also gates row clicks in onClick.
        if(mHotspot.getStatus() != 5){
            mFcheckstate.setVisibility(View.VISIBLE);
            mCheckstate.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_checking_3x));
            mPlayablebar.setVisibility(View.GONE);
        }else{
            mFcheckstate.setVisibility(View.GONE);
            mPlayablebar.setVisibility(View.VISIBLE);
        }

        // Posts of type 3 always hide the playable bar and show a fixed section label, overriding
        // the status choice above. Other types repeat the status rule and label the section with
        // the genre name.
        if(data.getPostsType() == 3){//纯歌词
            mPlayablebar.setVisibility(View.GONE);
            mSection.setText("\u7eaf\u6b4c\u8bcd");
        }else{
            if(mHotspot.getStatus() == 5){
                mPlayablebar.setVisibility(View.VISIBLE);
            }else {
                mPlayablebar.setVisibility(View.GONE);
            }
            mSection.setText(data.getMusic_genre_name());
        }

        String nickname;
        if(data.isFollow()&&!TextUtils.isEmpty(data.getFollowingRemark())){
            nickname=data.getFollowingRemark();
        }else{
            nickname=data.getNickName();
        }
        mUserNameView.setText(nickname);
        setDesViewValue(data);

        mPostTypeView.setVisibility(View.GONE);

        // The same three-part test appears in the play button handler and playStateChangeResult.
        // Changing one without the others would leave the icon disagreeing with what a tap does.
        if(!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) &&
                TextUtils.equals(mHotspot.getPermlink(),MediaInfoPresenter.getInstance().getPermlink()) &&
                MediaInfoPresenter.getInstance().getIsPlaying()){
            mAddtolistandplay.setImageResource(R.drawable.ic_addlistpause_3x);
        }else{
            mAddtolistandplay.setImageResource(R.drawable.ic_addlistandplay_3x);
        }
        checkPhotoLegality();
    }

    private void deleteWorks(){
        String permlink = mHotspot.getPermlink();
        Message msgDelete = MediaService.mHandler.obtainMessage();
        msgDelete.what = MediaService.DELETEWORKSFROMSERVER;
        msgDelete.obj = permlink;
        msgDelete.sendToTarget();
    }
    private void checkPhotoLegality() {
        // For an illegal post the overlay is shown and the convention link becomes tappable.
        // Whether the signed-in user owns the post picks the close button's visibility here.
        if(mHotspot.isIllegal()) {
            mAddtolistandplay.setVisibility(View.VISIBLE);
            mIllegalView.setVisibility(View.VISIBLE);
            mTvCC.setOnClickListener((v) -> jumpToCommunityConvention());
            if (Session.isOwnerUser(mHotspot.getAuthor())){
                mIllegalClose.setVisibility(View.VISIBLE);
            }else{
                mIllegalClose.setVisibility(View.GONE);
            }
        }else{
            // The link listener is removed for legal posts so a recycled card does not keep the
            // one set for an illegal post.
            mTvCC.setOnClickListener(null);
            mAddtolistandplay.setVisibility(View.VISIBLE);
            mIllegalView.setVisibility(View.GONE);
        }
        mIllegalClose.setVisibility(View.GONE);
    }

    private void jumpToCommunityConvention(){
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("extra_link_url", PixgramUtils.urlLocalizable("https://www.app-host.example/agreement/community"));
        intent.putExtra("extra_title",mContext.getString(R.string.user_setting_convention));
        mContext.startActivity(intent);
    }

    public void setPhotoIllegal(String status) {
        // A status that ResponseCode classes as an illegal work marks the bound post with
        // filtration 1 and re-runs checkPhotoLegality, so the card updates without a rebind. With
        // no bound post the call does nothing.
        boolean isIlligalWork = ResponseCode.isIllegalWork(status);
        if (isIlligalWork && mHotspot != null) {
            mHotspot.setFiltration(1);
            checkPhotoLegality();
        }
    }

    private void setDesViewValue(DiscoverHotspot data) {
        String desText = data.getDescription();
        List<String> pTags = data.getTags();
        // There are three outcomes. A non-empty description is shown, with mention spans when
        // signs exist. Otherwise the primary tag and tag list are joined as hashtags. With
        // neither, the view is hidden.
        if(!TextUtils.isEmpty(desText)){
            mDesView.setVisibility(View.VISIBLE);
            if(data.getSigns() != null && data.getSigns().size() > 0){
                SpannableStringBuilder sb = new SpannableStringBuilder();
                sb.append(desText);
                List<Mention> signs = data.getSigns();
                for(final Mention sign : signs){
                    // Each mention covers start to start plus length in the description;
                    // SpannableStringBuilder.setSpan throws IndexOutOfBoundsException if that
                    // range runs past the text.
                    int start = sign.getStartIndex();
                    int end = start+sign.getLength();
                    ClickableSpan clickableSpan = new ClickableSpan() {

                        @Override
                        public void onClick(View widget) {
                            // Tapping a mention opens the whole post through the listener, the
                            // same as a row click.
                            if(mPhotoListener != null) {
                                mPhotoListener.onPhotoItemClick(mHotspot);
                            }
                        }
                    };
                    sb.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    UnderlineSpan under = new UnderlineSpan(){

                        @Override
                        public void updateDrawState(TextPaint paint) {
                            // The underline subclass only restyles the mention in grey with the
                            // underline off. Both spans share an exclusive range, so text inserted
                            // at either edge does not extend them.
                            paint.setColor(Color.parseColor("#666666"));
                            paint.setUnderlineText(false);
                        }
                    };
                    sb.setSpan(under, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                mDesView.setOnTouchListener(new ClickableLinkMovementMethod(sb));
                mDesView.setText(sb);
            }else{
                mDesView.setText(desText);
            }
        }else if(!TextUtils.isEmpty(data.getPrimaryTag()) || (pTags != null && pTags.size()>0)){
            mDesView.setVisibility(View.VISIBLE);
            List<String> tags = new ArrayList<>();
            if(!TextUtils.isEmpty(data.getPrimaryTag())){
                tags.add(data.getPrimaryTag());
            }
            if(pTags != null && pTags.size() > 0){
                tags.addAll(pTags);
            }
            StringBuilder sb = new StringBuilder();
            // Every tag gets a leading "#", and all but the last get a trailing space. A primary
            // tag "pop" with tags "rock" and "jazz" gives "#pop #rock #jazz". An empty string in
            // the list still yields a lone "#".
            for(int i = 0; i < tags.size(); i++){
                sb.append("#");
                if(i != tags.size()-1) {
                    sb.append(tags.get(i) + " ");
                }else{
                    sb.append(tags.get(i));
                }
            }
            mDesView.setText(sb.toString());
        }else{
            mDesView.setVisibility(View.GONE);
        }
    }

    @Subscriber
    public void playStateChangeResult(PlayStateChangeEvent event) {
        // The event's contents are never read. The icon is recomputed from MediaInfoPresenter, so
        // any PlayStateChangeEvent, or the null passed on reattach, refreshes it.
        if(mAddtolistandplay == null || mHotspot == null) {
            return;
        }
        if(!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) &&
                TextUtils.equals(mHotspot.getPermlink(),MediaInfoPresenter.getInstance().getPermlink()) &&
                MediaInfoPresenter.getInstance().getIsPlaying()){
            mAddtolistandplay.setImageResource(R.drawable.ic_addlistpause_3x);
        }else{
            mAddtolistandplay.setImageResource(R.drawable.ic_addlistandplay_3x);
        }
    }

    @Override
    public void onClick(View view) {
        // A tap is forwarded only after both bindView and setPhotoListener, and only for the card
        // itself. While the check-state overlay is visible, meaning status is not 5, the tap is
        // ignored.
        if (mPhotoListener != null && mHotspot != null) {
            if (view == itemView) {
                if(mFcheckstate.getVisibility() != View.VISIBLE){
                    mPhotoListener.onPhotoItemClick(mHotspot);
                }
            }
        }
    }
}
