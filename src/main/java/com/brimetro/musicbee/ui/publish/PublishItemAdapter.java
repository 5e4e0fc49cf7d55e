/*
 * Feeds the publish screen's settings list. Each IPublishInfo row reports a PublishInfoType value,
 * onCreateDefViewHolder uses it to inflate a layout and pick a holder, and convert hands the row
 * to that holder's onBindView, which casts it to the matching model. Holders write user choices
 * back into the row objects and report them through the OnPublishItemListener set by
 * setPublishItemListener. The tag row is shown either as one scrolling line or as a wrapped block,
 * and its arrow flips the TagInfo expand flag and refreshes position 0.
 */
package com.brimetro.musicbee.ui.publish;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.jump.JumpUtils;
import com.brimetro.musicbee.model.bean.ProtocolState;
import com.brimetro.musicbee.model.bean.PublishShareState;
import com.brimetro.musicbee.ui.config.ConfigInfo;
import com.brimetro.musicbee.utils.LinkClickableUtils;
import com.brimetro.musicbee.webview.WebViewActivity;
import com.brimetro.musicbee.widget.TagVerticalLayout;
import com.brimetro.musicbee.widget.TagVerticalScrollView;
import com.brimetro.musicbee.wxapi.WXManager;

import java.util.List;

public class PublishItemAdapter extends BaseQuickAdapter<IPublishInfo, PublishItemAdapter.BasePublishViewHolder> {
    /**
     * At most this many tags are shown in the tag row; contests are not capped.
     */
    private final static int TOTAL_COUNT = 20;

    private Activity mActivity;
    private OnPublishItemListener mListener;

    public PublishItemAdapter(Activity activity) {
        // The layout id is 0 because onCreateDefViewHolder inflates a layout for each view type
        // itself.
        super(0);
        mActivity = activity;
    }

    public void setPublishItemListener(OnPublishItemListener listener) {
        mListener = listener;
    }

    @Override
    protected BasePublishViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {

        // Location, group and any unknown type share the plain info layout, and binding then
        // decides by the row's class.
        switch (viewType) {
            case PublishInfoType.TYPE_TAG:
                return new TagViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tag_layout, parent, false));
            case PublishInfoType.TYPE_LOCATION:
                return new PublishInfoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_publish_info, parent, false));
            case PublishInfoType.TYPE_GROUP:
                return new PublishInfoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_publish_info, parent, false));
            case PublishInfoType.TYPE_ORIGINAL_PICTURE:
                return new OriginalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_publish_original, parent, false));
            case PublishInfoType.TYPE_SHARE:
                return new ShareViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_publish_share, parent, false));
            case PublishInfoType.TYPE_PROTOCOL:
                return new ProtocolViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_publish_protocol, parent, false));
            default:
                return new PublishInfoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_publish_info, parent, false));
        }
    }

    @Override
    protected int getDefItemViewType(int position) {
        // The row's own type picks the holder, so a row's class must match its type; e.g. a
        // TYPE_TAG row must be a TagInfo, or the holder's cast throws.
        return getData().get(position).getInfoType();
    }

    @Override
    protected void convert(BasePublishViewHolder helper, IPublishInfo item) {
        helper.onBindView(item);
    }

    /**
     * Holds the tag row: a one-line horizontal strip shown when collapsed and a wrapping vertical
     * block shown when expanded, both filled with the same contests and tags.
     */
    public class TagViewHolder extends BasePublishViewHolder {
        private ImageView mArrowView;
        private TextView mTvTitle;
        private HorizontalScrollView mHorizontalScrollView;
        private TagVerticalScrollView mVerticalScrollView;
        private FlexboxLayout mHorizontalLayout;
        private TagVerticalLayout mVerticalLayout;
        private RelativeLayout mRlHeader;
        private  TextView mTvArrow;


        /**
         * Pixel height of one tag line, used to size the expanded block.
         */
        private int mItemViewHeight = mContext.getResources().getDimensionPixelSize(com.brimetro.musicbee.R.dimen.design_36dp);

        public TagViewHolder(View itemView) {
            super(itemView);
            mArrowView = itemView.findViewById(R.id.arrow_view);
            mTvTitle = itemView.findViewById(R.id.title_view);
            mHorizontalScrollView = itemView.findViewById(R.id.sv_horizontal_tag);
            mVerticalScrollView = itemView.findViewById(R.id.sv_vertical_tag);
            mHorizontalLayout = itemView.findViewById(R.id.fl_horizontal_tag);
            mVerticalLayout = itemView.findViewById(R.id.fl_vertical_tag);
            mRlHeader = itemView.findViewById(R.id.rl_title);
            mTvArrow = itemView.findViewById(R.id.tv_arrow);
        }

        @Override
        public void onBindView(IPublishInfo info) {
            TagInfo tagInfo = (TagInfo) info;

            // Runs once after the next layout, since it removes itself on the first call. It sizes
            // the expanded block to its flex lines, capped at three; e.g. 5 lines give 3 line
            // heights and the rest scroll, while 2 lines give 2.
            mVerticalScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mVerticalScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    int childCount = mVerticalLayout.getFlexLines().size();
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mVerticalScrollView.getLayoutParams();
                    if (childCount > 3) {
                        layoutParams.height = 3 * mItemViewHeight;
                    } else {
                        layoutParams.height = childCount * mItemViewHeight;
                    }
                    mVerticalScrollView.setLayoutParams(layoutParams);
                }
            });

            // Also runs once after layout: the expand arrow and its label are shown only when the
            // tag strip is wider than its scroll view, that is when some tags lie off screen.
            mHorizontalScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mHorizontalScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    // A zero width means a view is not laid out or is gone, so the arrow state is
                    // left as it was.
                    if (mHorizontalScrollView.getWidth() == 0 || mHorizontalLayout.getWidth() == 0) return;

                    if (mHorizontalScrollView.getWidth() < mHorizontalLayout.getWidth()) {
                        unFlodVisibility(View.VISIBLE);
                    } else {
                        unFlodVisibility(View.GONE);
                    }
                }
            });

            mArrowView.setImageResource(tagInfo.isExpland() ? R.drawable.arrow_up : R.drawable.arrow_down);
            mTvArrow.setText(mContext.getString(R.string.publish_tag_open));

            // The label and the arrow both toggle the same expand flag.
            mTvArrow.setOnClickListener(view -> {
                notifyTagItem(tagInfo);
            });
            mArrowView.setOnClickListener(view -> {
                notifyTagItem(tagInfo);
            });
            mTvTitle.setText(tagInfo.getTitle());
            List<TagInfo.Tag> tags = tagInfo.getTags();
            List<ConfigInfo.ContestInfo> contests = tagInfo.getContests();
            // With neither tags nor contests, the header is hidden and nothing else is bound.
            if (tags == null || tags.size() == 0) {
                if (contests == null || contests.size() == 0) {
                    mRlHeader.setVisibility(View.GONE);
                    return;
                }
            }
            mRlHeader.setVisibility(View.VISIBLE);
            mHorizontalLayout.removeAllViews();
            mVerticalLayout.removeAllViews();

            // Contests are added before tags in both layouts.
            if (contests != null) {
                addContest(contests, mHorizontalLayout);
                addContest(contests, mVerticalLayout);
            }
            if (tags != null) {
                if (tags.size() > TOTAL_COUNT) {
                    // subList keeps the first 20 tags, so 25 tags show only the first 20.
                    List<TagInfo.Tag> temTags = tags.subList(0, TOTAL_COUNT);
                    addTag(temTags, mHorizontalLayout);
                    addTag(temTags, mVerticalLayout);
                } else {
                    addTag(tags, mHorizontalLayout);
                    addTag(tags, mVerticalLayout);
                }
            }
            // A scroll view takes a single child, so it is emptied before the layout is attached
            // again.
            mHorizontalScrollView.removeAllViews();
            mHorizontalScrollView.addView(mHorizontalLayout);


            mVerticalScrollView.removeAllViews();
            mVerticalScrollView.addView(mVerticalLayout);

            // The expand flag chooses which of the two layouts is visible.
            if (tagInfo.isExpland()) {
                mHorizontalScrollView.setVisibility(View.GONE);
                mVerticalScrollView.setVisibility(View.VISIBLE);
            } else {
                mHorizontalScrollView.setVisibility(View.VISIBLE);
                mVerticalScrollView.setVisibility(View.GONE);
            }

        }

        private void unFlodVisibility(int visibility) {
            mTvArrow.setVisibility(visibility);
            mArrowView.setVisibility(visibility);
        }

        /**
         * Inflates one view per tag with no parent; clicking a tag reports its name and view to
         * the listener.
         */
        private void addTag(List<TagInfo.Tag> tags, FlexboxLayout layout) {
            if (tags == null) return;
            for (int i = 0; i < tags.size(); i++) {
                TagInfo.Tag tag = tags.get(i);

                View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_publish_tag, null, false);
                TextView tvTag = itemView.findViewById(R.id.tv_publish_tag);
                tvTag.setText(tag.getName());
                tvTag.setOnClickListener(v -> {
                    if(mListener!=null){
                        mListener.onTagItemClick(tag.getName(),itemView);
                    }
                });
                layout.addView(itemView);
            }
        }
    }

    /**
     * Builds one view per contest. Clicking the view reports the contest name just as a tag click
     * does, and the side icon opens the contest URL only when one is set.
     */
    private void addContest(List<ConfigInfo.ContestInfo> contestInfos, FlexboxLayout layout) {
        if (contestInfos == null) return;

        for (int i = 0; i < contestInfos.size(); i++) {
            ConfigInfo.ContestInfo info = contestInfos.get(i);
            View arenaView = LayoutInflater.from(mContext).inflate(R.layout.item_publish_tag_contest, null, false);
            TextView tvArena = arenaView.findViewById(R.id.tv_publish_tag_contest);
            ImageView ivArena = arenaView.findViewById(R.id.tv_publish_tag_contest_more);
            tvArena.setText(info.getContestName());
            arenaView.setOnClickListener(v -> {
                if(mListener!=null){
                    mListener.onTagItemClick(info.getContestName(),arenaView);
                }
            });
            if (!TextUtils.isEmpty(info.getUrl())) {
                ivArena.setOnClickListener(v -> {
                    JumpUtils.jumpToTarget(mActivity, info.getUrl());
                });
            }
            layout.addView(arenaView);
        }
    }

    /**
     * Flips the expand flag and rebinds position 0, so the tag row must be the first item for the
     * toggle to show.
     */
    private void notifyTagItem(TagInfo tagInfo) {
        tagInfo.setExpland(!tagInfo.isExpland());
        notifyItemChanged(0);
    }


    public class PublishInfoViewHolder extends BasePublishViewHolder {
        private TextView mTvInfo;

        public PublishInfoViewHolder(View itemView) {
            super(itemView);
            mTvInfo = itemView.findViewById(R.id.tv_info);
        }

        /**
         * Rows that are neither Location nor PublishInfo are left unbound.
         */
        @Override
        public void onBindView(IPublishInfo info) {
            //地址
            if (info instanceof Location) {
                Location location = (Location) info;
                mTvInfo.setText(location.getLocation());
                // A chosen location is drawn in the highlight colour, otherwise in the normal text
                // colour.
                if (location.isChecked()) {
                    mTvInfo.setTextColor(mContext.getResources().getColor(R.color.color_459cfc));
                } else {
                    mTvInfo.setTextColor(mContext.getResources().getColor(R.color.color_text));
                }
                mTvInfo.setOnClickListener(view -> {
                    if (mListener != null) {
                        mListener.onLocationItemClick();
                    }
                });
                //发布群
            } else if (info instanceof PublishInfo) {

                PublishInfo groupInfo = (PublishInfo) info;

                // A chosen group is shown as the prefix text followed by the group title in corner
                // brackets, with the bracketed part coloured.
                if (groupInfo.isChecked()) {
                    String prev = mContext.getString(R.string.string_post_circle);
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    spannableStringBuilder.append(prev);
                    spannableStringBuilder.append(" 「");
                    spannableStringBuilder.append(groupInfo.getTitle());
                    spannableStringBuilder.append("」 ");
                    // This span only recolours the text and switches underlining off.
                    UnderlineSpan underlineSpan = new UnderlineSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ContextCompat.getColor(mContext, R.color.color_459cfc));
                            ds.setUnderlineText(false);
                        }
                    };
                    // The span starts one past the prefix, just after the space, and runs to the
                    // end; e.g. a 3-character prefix puts the start at 4, on the opening bracket.
                    spannableStringBuilder.setSpan(underlineSpan, prev.length() + 1, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvInfo.setText(spannableStringBuilder);
                } else {
                    mTvInfo.setText(groupInfo.getTitle());
                }
                // The selected state mirrors whether a group is chosen.
                mTvInfo.setSelected(groupInfo.isChecked());
                mTvInfo.setOnClickListener(view -> {
                    if (mListener != null) {
                        mListener.onGroupItemClick();
                    }
                });
            }
        }
    }

    public class OriginalViewHolder extends BasePublishViewHolder {
        private TextView mTvOriginal;
        private SwitchCompat mSwitchCompat;

        public OriginalViewHolder(View itemView) {
            super(itemView);
            mTvOriginal = itemView.findViewById(R.id.tv_original_picture);
            mSwitchCompat = itemView.findViewById(R.id.switch_original_picture);

        }

        @Override
        public void onBindView(IPublishInfo info) {
            OriginalPicture picture = (OriginalPicture) info;
            mTvOriginal.setText(picture.getTitle());
            // The switch shows the stored original flag, and later changes are reported through
            // onOriginalChanged.
            mSwitchCompat.setChecked(picture.isStatus());
            mSwitchCompat.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                if (mListener != null) {
                    mListener.onOriginalChanged(isChecked);
                }
            });
            mTvOriginal.setOnClickListener(view -> {
            });
        }
    }


    public class ShareViewHolder extends BasePublishViewHolder {
        private ImageView shareWeibo;
        private ImageView shareWeChat;

        ShareViewHolder(View itemView) {
            super(itemView);
            shareWeibo = (ImageView) itemView.findViewById(R.id.share_weibo);
            shareWeChat = (ImageView) itemView.findViewById(R.id.share_wechat);
        }

        @Override
        public void onBindView(IPublishInfo item) {
            // Each share icon's selected state mirrors a flag in PublishShareState; a click flips
            // the icon, copies the result into the state and reports the whole state.
            PublishShareState shareState = (PublishShareState) item;
            shareWeChat.setSelected(shareState.getWeChatSelect());
            shareWeibo.setSelected(shareState.getWeiboSelect());
            shareWeibo.setOnClickListener(v -> {
                shareWeibo.setSelected(!shareWeibo.isSelected());
                shareState.setWeiboSelect(shareWeibo.isSelected());
                mListener.onShareStateChanged(shareState);
            });
            shareWeChat.setOnClickListener(v -> {
                // WeChat sharing can be toggled only when WeChat is installed; otherwise a toast
                // is shown and nothing changes.
                if (WXManager.getInstance(mContext).isWXAppInstalled()) {
                    shareWeChat.setSelected(!shareWeChat.isSelected());
                    shareState.setWeChatSelect(shareWeChat.isSelected());
                    mListener.onShareStateChanged(shareState);
                } else {
                    ToastUtils.showShort(R.string.wechat_not_install);
                }
            });
        }
    }

    public class ProtocolViewHolder extends BasePublishViewHolder {
        ImageView protocol;
        TextView tv_protocol;
        TextView tvVideoHint;

        ProtocolViewHolder(View itemView) {
            super(itemView);
            protocol = (ImageView) itemView.findViewById(R.id.iv_protocol);
            tv_protocol = (TextView) itemView.findViewById(R.id.tv_protocol);
            tvVideoHint = (TextView) itemView.findViewById(R.id.video_hint);
        }

        @Override
        public void onBindView(IPublishInfo item) {
            ProtocolState state = (ProtocolState) item;
            // The video hint appears only for video posts.
            tvVideoHint.setVisibility(state.isVideo() ? View.VISIBLE : View.GONE);
            protocol.setSelected(state.getState());

            // Tapping the icon flips agreement, stores it in the state and reports the state.
            protocol.setOnClickListener(v -> {
                protocol.setSelected(!protocol.isSelected());
                state.setState(protocol.isSelected());
                mListener.onProtocolStateChanged(state);
            });

            // LinkMovementMethod makes the links in the protocol text respond to taps.
            tv_protocol.setMovementMethod(LinkMovementMethod.getInstance());
            String text = mContext.getString(R.string.publish_protocol);

            // The protocol string is rendered as HTML, and a tapped link opens WebViewActivity
            // with its URL in the "extra_link_url" extra.
            LinkClickableUtils.setTextViewHTML(tv_protocol, text, linkUrl -> {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("extra_link_url", linkUrl);
                mContext.startActivity(intent);

            }, false);
        }
    }

    /**
     * Base for every holder here, so convert can bind any row through onBindView.
     */
    public abstract class BasePublishViewHolder extends BaseViewHolder {
        public BasePublishViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void onBindView(IPublishInfo info);
    }

    /**
     * 发布item点击事件
     */
    public interface OnPublishItemListener {
        /**
         * Called when the location row is tapped.
         */
        void onLocationItemClick();

        void onGroupItemClick();

        /**
         * Receives the tag or contest name and the view that was tapped.
         */
        void onTagItemClick(String tag ,View view);

        void onOriginalClick();

        void onOriginalChanged(boolean b);

        void onShareStateChanged(PublishShareState state);

        void onProtocolStateChanged(ProtocolState state);
    }
}
