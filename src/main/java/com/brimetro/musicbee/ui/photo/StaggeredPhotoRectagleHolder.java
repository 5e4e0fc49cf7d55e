/*
 * A RecyclerView row that shows one work as a rectangular tile. bindView stores the
 * DiscoverHotspot in mHotspot and fills the row from it: the cover image parsed from the JSON
 * body, the author name, the description or tag text, and the play or pause icon. The click
 * handlers set up in the constructor all read mHotspot, so they assume bindView has already run.
 * The add-to-list button either pauses the work that is playing or asks MediaService's handler to
 * queue and play this one. The icon also follows PlayStateChangeEvent through a subscription that
 * is live only while the row is attached.
 */
package com.brimetro.musicbee.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.event.MusicPauseEvent;
import com.brimetro.musicbee.event.PlayStateChangeEvent;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.Mention;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.ui.activity.HomeActivity;
import com.brimetro.musicbee.ui.activity.MediaService;
import com.brimetro.musicbee.ui.activity.RecordDetailActivity;
import com.brimetro.musicbee.ui.photo.like.PhotoLikeManager;
import com.brimetro.musicbee.utils.ClickableLinkMovementMethod;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.webview.WebViewActivity;
import com.brimetro.musicbee.widget.DynamicHeightImageView;
import com.brimetro.musicbee.utils.EventBusUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class StaggeredPhotoRectagleHolder extends IBaseViewHolder implements View.OnClickListener {

    private final double MIN_RATIO = 0.5;
    private final double MAX_RATIO = 4.0 / 3.0;
    private DynamicHeightImageView mPhotoImageView;
    private TextView mUserNameView;
    private TextView mDesView;
    private RequestOptions mOptions;
    private RequestOptions mAvatarOptions;
    private Context mContext;
    private ImageView mPostTypeView;
    private ImageView mAddtolistandplay;
    /**
     * Set on each bind and read by the click handlers, the span clicks and setPhotoIllegal.
     */
    public DiscoverHotspot mHotspot;
    private StaggeredPhotoListener mPhotoListener;
    /**
     * Parses each bound item's body to find the cover URL.
     */
    private Gson gson = new Gson();

    public StaggeredPhotoRectagleHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mOptions = new RequestOptions()
                .centerCrop()
                .dontTransform()
                .placeholder(R.drawable.staggered_item_image_back)
                .error(R.drawable.staggered_item_image_back);

        mAvatarOptions = new RequestOptions()
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar);

        itemView.setOnClickListener(this);
        View common_state = itemView.findViewById(R.id.normal_state);
        common_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext
                        , RecordDetailActivity.class);
                // The whole hotspot travels as an extra, which requires DiscoverHotspot to be
                // Parcelable or Serializable.
                intent.putExtra("posts", mHotspot);
                intent.putExtra("showType", 0);
                intent.putExtra("continue", false);

                // Only a HomeActivity context opens the detail screen, with request code 0 so the
                // result returns to that activity; in any other context the tap does nothing.
                if(mContext instanceof HomeActivity){
                    ((HomeActivity)mContext).startActivityForResult(intent, 0);
                }

            }
        });

        mAddtolistandplay = (ImageView) itemView.findViewById(R.id.iv_addtolistandplay);
        mAddtolistandplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // A work that is not shared can be played only from its own account; a null
                // account counts as not the owner, and the tap ends with a toast.
                if(!mHotspot.isShare() && (mHotspot.getAccount() == null || !mHotspot.getAccount().equals(Session.tryToGetAccount()))){
                    ToastUtils.showShort(mContext.getResources().getString(R.string.discover_noshare));
                    return;
                }
                // Tapping the work that is already current and playing posts a pause event instead
                // of queuing it again.
                if(!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) &&
                        TextUtils.equals(mHotspot.getPermlink(), MediaInfoPresenter.getInstance().getPermlink()) &&
                        MediaInfoPresenter.getInstance().getIsPlaying()){
                    EventBus.getDefault().post(new MusicPauseEvent(false));
                    return;
                }

                // With no live MediaService handler the tap is dropped silently.
                if(MediaService.mHandler == null){
                    return;
                }

                String author = mHotspot.getAuthor();

                String permlink = mHotspot.getPermlink();

                // The author and permlink go in a Bundle on an ADDSONGTOPLAYLISTANDPLAY message,
                // and sendToTarget delivers it to MediaService's handler.
                Message msg = MediaService.mHandler.obtainMessage();

                msg.what = MediaService.ADDSONGTOPLAYLISTANDPLAY;

                Bundle bd = new Bundle();
                bd.putString("author",author);
                bd.putString("permlink",permlink);
                msg.setData(bd);

                msg.sendToTarget();
            }
        });
        mPhotoImageView = (DynamicHeightImageView) itemView.findViewById(R.id.photo_image_view);
        mUserNameView = (TextView) itemView.findViewById(R.id.user_name_view);
        mDesView = (TextView) itemView.findViewById(R.id.photo_des_view);
        // Registered while the row is attached; a row attached again catches up on the play state
        // it missed. Sticky registration also delivers the latest sticky event on registering, so
        // the play icon can reflect a state posted before this holder existed.
        EventBusUtils.registerWhileAttached(itemView, this, () -> playStateChangeResult(null));

    }

    /**
     * Needed for mention taps in the description to reach onPhotoItemClick; while it is null those
     * taps do nothing.
     */
    public void setPhotoListener(StaggeredPhotoListener photoListener){
        this.mPhotoListener = photoListener;
    }

    @Override
    public void bindView(IPhotoItem item) {
        // The item must be a DiscoverHotspot, or the cast throws ClassCastException.
        DiscoverHotspot entity = (DiscoverHotspot) item;

        mHotspot = entity;

        // Logged on every bind, so a row that rebinds while scrolling logs again.
        AnalyticsUtils.getInstance().logEvent("Posts_Action", "WorkWaterFallView", entity.getPermlink());

        // Reset on every bind so a recycled view keeps no sizing from the item it showed before.
        mPhotoImageView.setLimitHeight(false);
        mPhotoImageView.setHeightRatio(1.0);

        String url = "";
        // The body is JSON for another DiscoverHotspot whose cover is the image URL. An empty body
        // or cover leaves url empty, and the image view is cleared instead of loaded.
        if(entity.getBody() != null && !entity.getBody().isEmpty() ) {
            DiscoverHotspot his = gson.fromJson(entity.getBody(), DiscoverHotspot.class);
            if( his != null && !his.getCover().isEmpty()) {
                url = his.getCover();
            }
        }

        if(url != null && !url.isEmpty()) {
            Glide.with(mContext)
                    .asBitmap()
                    .load(url)
                    .apply(mOptions)
                    .into(mPhotoImageView);
        } else {
            // Clearing cancels any pending load into this recycled view and drops the previous
            // item's image.
            Glide.with(mContext).clear(mPhotoImageView);
        }

        String headerUrl = entity.getHeaderUrl();
        if(headerUrl == null || headerUrl.isEmpty()) {

        }
        // When the user follows the author and has set a remark, the remark replaces the nickname.
        mUserNameView.setText(entity.isFollow()&&!TextUtils.isEmpty(entity.getFollowingRemark()) ? entity.getFollowingRemark():entity.getNickName());

        int heard_total = mHotspot.getHeard_total();
        if(heard_total >= 10000) {
            int temp = heard_total - (heard_total / 10000 ) * 10000;
            temp = temp - temp / 1000 * 1000;
            int point = temp / 100;
        }
        setDesViewValue(entity);


        // This is the same test as in playStateChangeResult, and it sets the icon for the newly
        // bound item.
        if(!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) &&
                TextUtils.equals(mHotspot.getPermlink(), MediaInfoPresenter.getInstance().getPermlink()) &&
                MediaInfoPresenter.getInstance().getIsPlaying()){
            mAddtolistandplay.setImageResource(R.drawable.ic_addlistrecommendpause_2x);
        }else{
            mAddtolistandplay.setImageResource(R.drawable.ic_addlistplay_recpommed_2x);
        }

        checkPhotoLegality();


        if(!mHotspot.isLike()) {
            if(PhotoLikeManager.getInstance(mContext).isTaskLoading(mHotspot.getPermlink())) {
                updateProgressUI();
            } else {
                updateLikeSuccess();
            }
        }
    }

    private void checkPhotoLegality() {

    }



    @Override
    public void onClick(View v) {

    }


    /**
     * Posts DELETEWORKSFROMSERVER to MediaService's handler with the permlink as msg.obj, unlike
     * the add-to-list message, which uses a Bundle.
     */
    private void deleteWorks() {
        String permlink = mHotspot.getPermlink();

        Message msg = MediaService.mHandler.obtainMessage();

        msg.what = MediaService.DELETEWORKSFROMSERVER;

        msg.obj = permlink;

        msg.sendToTarget();
    }


    /**
     * Opens WebViewActivity on the community agreement URL as localized by PixgramUtils, with the
     * convention string as title.
     */
    private void jumpToCommunityConvention() {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("extra_link_url", PixgramUtils.urlLocalizable("https://www.app.example/agreement/community"));
        intent.putExtra("extra_title", mContext.getString(R.string.user_setting_convention));
        mContext.startActivity(intent);
    }



    /**
     * Only codes that ResponseCode classifies as an illegal work change anything: they set
     * filtration to 1 and rerun the legality check. A holder that has never been bound ignores the
     * call.
     */
    public void setPhotoIllegal(String responseCode) {
        if(ResponseCode.isIllegalWork(responseCode)){
            if(mHotspot != null){
                mHotspot.setFiltration(1);
                checkPhotoLegality();
            }
        }
    }

    public void updateProgressUI() {
    }

    public void updateLikeSuccess() {
    }

    public void updateLikeFailure() {
    }

    /**
     * There are four cases. With no description and no tags the view is hidden. With no
     * description, tag text is built. With mention signs, clickable spans are added. Otherwise the
     * plain description is shown. Visibility is set in every case because recycled rows keep their
     * last state.
     */
    private void setDesViewValue(DiscoverHotspot hotspot) {
        String des = hotspot.getDescription();
        final List<String> tags = hotspot.getTags();
        if(TextUtils.isEmpty(des)){
            if(TextUtils.isEmpty(hotspot.getPrimaryTag()) && (tags == null || tags.size() <= 0)){
                mDesView.setVisibility(View.GONE);
                return;
            }
            mDesView.setVisibility(View.VISIBLE);
            List<String> topics = new ArrayList<>();
            if(!TextUtils.isEmpty(hotspot.getPrimaryTag())){
                topics.add(hotspot.getPrimaryTag());
            }
            if(tags != null && tags.size() > 0){
                topics.addAll(tags);
            }
            StringBuilder sb = new StringBuilder();
            // The primary tag comes first and a space follows every tag but the last, so
            // primaryTag "a" with tags [b, c] gives "#a #b #c".
            for (int i = 0; i < topics.size(); i++) {
                sb.append("#");
                if(i != topics.size()-1){
                    sb.append(topics.get(i) + " ");
                }else{
                    sb.append(topics.get(i));
                }
            }

            mDesView.setText(sb.toString());
            return;
        }
        mDesView.setVisibility(View.VISIBLE);

        if(hotspot.getSigns() != null && hotspot.getSigns().size() > 0){
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(des);
            for (Mention mention : hotspot.getSigns()) {
                // Each span covers the range from startIndex to startIndex plus length, exclusive
                // (start 3 with length 4 covers 3 to 7). That range must lie within des, or
                // setSpan throws.
                int signStart = mention.getStartIndex();
                int signEnd = mention.getStartIndex() + mention.getLength();
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        // Any mention tap reports this row's whole work rather than any value
                        // taken from the mention.
                        if(mPhotoListener != null){
                            mPhotoListener.onPhotoItemClick(mHotspot);
                        }
                    }
                }, signStart, signEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // An UnderlineSpan subclass that colours the mention grey and turns the underline
                // off.
                builder.setSpan(new UnderlineSpan(){
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.parseColor("#666666"));//设置超链接颜色
                        ds.setUnderlineText(false);// 设置是否显示下划线
                    }
                }, signStart, signEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mDesView.setOnTouchListener(new ClickableLinkMovementMethod(builder));
            mDesView.setText(builder);
            return;
        }
        // Without signs the description is set as plain text.
        mDesView.setText(des);
    }

    @Subscriber
    public void playStateChangeResult(PlayStateChangeEvent playStateChangeEvent){
        // The argument is never read, which is why the reattach callback can pass null. The guard
        // covers calls that arrive before the first bind.
        if(mAddtolistandplay == null || mHotspot == null){
            return;
        }
        if(!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) &&
                TextUtils.equals(mHotspot.getPermlink(), MediaInfoPresenter.getInstance().getPermlink()) &&
                MediaInfoPresenter.getInstance().getIsPlaying()){
            mAddtolistandplay.setImageResource(R.drawable.ic_addlistrecommendpause_2x);
        }else{
            mAddtolistandplay.setImageResource(R.drawable.ic_addlistplay_recpommed_2x);
        }
    }
}
