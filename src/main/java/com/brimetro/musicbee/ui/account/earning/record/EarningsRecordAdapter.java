/*
 * Shows a user's earnings history in a RecyclerView, with date-group header rows and individual
 * earning rows. Each item reports its own view type. The adapter inflates a group holder for
 * header rows and an item holder for everything else, then hands each row to that holder's
 * bindView. Item rows show an icon, a signed amount, a status text and a time, and open the item's
 * URL when tapped. The current time is captured once in the constructor, so the day-count
 * estimates are measured from when the adapter was created.
 */
package com.brimetro.musicbee.ui.account.earning.record;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.jump.JumpUtils;
import com.brimetro.musicbee.model.bean.EarningsInfo;
import com.brimetro.musicbee.utils.FormatUtils;
import com.brimetro.musicbee.widget.RoundCornerImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class EarningsRecordAdapter extends BaseQuickAdapter<IEarningsType, BaseViewHolder> {

    /**
     * 结算中
     */
    private static final int STATUS_PROCESSING = 0;
    /**
     * 已结算
     */
    private static final int STATUS_COMPLETED = 1;
    /**
     * 失效
     */
    private static final int STATUS_FAILURE = 2;
    /**
     * 已删除
     */
    private static final int STATUS_DELETED = 3;
    private RequestOptions mOptions;
    private EarningsRecordActivity mRecordActivity;
    private long mCurrentTime;
    private SimpleDateFormat mFormat;
    private int mGroupYearSize;

    public EarningsRecordAdapter(EarningsRecordActivity recordActivity) {
        // Layout id 0 is passed because onCreateDefViewHolder inflates its own layout for each
        // view type.
        super(0, new ArrayList<IEarningsType>());
        mRecordActivity = recordActivity;
        mOptions = new RequestOptions().placeholder(R.color.design_load_image_default_color).
                error(R.color.design_load_image_default_color);
        // The "days until cash-out" text in item rows is measured from this one moment and is not
        // refreshed while the adapter lives.
        mCurrentTime = System.currentTimeMillis();
        mFormat = new SimpleDateFormat("HH:mm");
        // This is the pixel size applied to the last word of each group title.
        mGroupYearSize = recordActivity.getResources().getDimensionPixelSize(R.dimen.text_size_14sp);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // The row type comes from the item itself, so a header and an earning can sit in the same
        // list.
        return mData.get(position).getItemType();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Only TYPE_GROUP_ITEM gets the header layout. TYPE_EARNINGS_LAST_ITEM, TYPE_EARNINGS_ITEM
        // and any other value all get the earnings row layout.
        if (viewType == IEarningsType.TYPE_GROUP_ITEM) {
            View recordView = LayoutInflater.from(mRecordActivity).inflate(R.layout.earnings_group_item, parent, false);
            return new EarningsGroupHolder(recordView);
        } else {
            View recordView = LayoutInflater.from(mRecordActivity).inflate(R.layout.earnings_record_item, parent, false);
            return new EarningsItemHolder(recordView, mContext);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, IEarningsType item) {

        // Dispatches on the holder class, not on the item, so each item must have the type its
        // holder expects. A non-EarningsInfo item in an item holder fails at the cast in bindView.
        if (helper instanceof EarningsGroupHolder) {
            ((EarningsGroupHolder) helper).bindView(item);
        } else if (helper instanceof EarningsItemHolder) {
            ((EarningsItemHolder) helper).bindView(item);
        }
    }

    class EarningsItemHolder extends BaseViewHolder implements View.OnClickListener {

        private RoundCornerImageView mImageView;
        private ImageView mVideoMarkView;
        private TextView mCoinView;
        private TextView mStatusView;
        private TextView mTitleView;
        private TextView mCreateTimeView;
        /**
         * This is the last item bound to this holder. It is used to skip reloading an unchanged
         * image and as the click target, and it stays null until the first bind.
         */
        private EarningsInfo mEarningsInfo;
        private Context mContext;

        public EarningsItemHolder(View itemView, Context context) {
            super(itemView);
            mContext = context;
            itemView.setOnClickListener(this);
            mImageView = itemView.findViewById(R.id.earnings_image_view);
            mVideoMarkView = itemView.findViewById(R.id.video_mark_view);
            mCoinView = itemView.findViewById(R.id.earning_coin_view);
            mStatusView = itemView.findViewById(R.id.settlement_status);
            mTitleView = itemView.findViewById(R.id.earnings_title);
            mCreateTimeView = itemView.findViewById(R.id.create_time);
        }

        void bindView(IEarningsType itemType) {
            EarningsInfo info = (EarningsInfo) itemType;
            // The icon is reloaded only when this holder shows a new id. Rebinding the same
            // earning keeps the loaded bitmap, while a recycled holder given a different id
            // reloads it.
            if (mEarningsInfo == null || mEarningsInfo.getId() != info.getId()) {
                Glide.with(mRecordActivity).asBitmap().load(info.getIcon()).apply(mOptions).into(mImageView);
            }
            mVideoMarkView.setVisibility(info.getPostsType() == 1 ? View.VISIBLE : View.GONE);
            mTitleView.setText(info.getTitle());
            int type = info.getType();
            // The status color is reset first because the settled and estimate branches below set
            // text only, and a recycled holder would otherwise keep a color from an earlier row.
            mStatusView.setTextColor(mContext.getResources().getColor(R.color.color_7d7d7d));
            int status = info.getSataus();
            // Group creation, withdrawal, transfer expenses and deleting a work are shown as
            // deductions with "- ". All other types are shown as income with "+ " in a different
            // color.
            if (type == EarningsType.TYPE_CREATE_GROUP || type == EarningsType.TYPE_WITHDRAW || type == EarningsType.TYPE_TRANSFER_EXPENSES || type == EarningsType.TYPE_DELETE_WORK) {
                mCoinView.setText("- " + FormatUtils.formatPIXT(mRecordActivity, info.getMoney()));
                mCoinView.setTextColor(ContextCompat.getColor(mRecordActivity, R.color.color_323232));
            } else {
                mCoinView.setText("+ " + FormatUtils.formatPIXT(mRecordActivity, info.getMoney()));
                mCoinView.setTextColor(ContextCompat.getColor(mRecordActivity, R.color.color_f5a623));
            }

            if (type == EarningsType.TYPE_CREATE_GROUP) {
                if (status == STATUS_PROCESSING) {
                    mStatusView.setText(R.string.group_status_processing);
                    mStatusView.setTextColor(mContext.getResources().getColor(R.color.color_ffc627));
                } else if (status == STATUS_COMPLETED) {
                    mStatusView.setText(R.string.group_status_completed);
                    mStatusView.setTextColor(mContext.getResources().getColor(R.color.color_ffc627));
                } else if (status == STATUS_FAILURE) {
                    mStatusView.setText(R.string.group_status_failure);
                    mStatusView.setTextColor(mContext.getResources().getColor(R.color.color_ff4343));
                } else {
                    mStatusView.setText(R.string.group_status_deleted);
                    mStatusView.setTextColor(mContext.getResources().getColor(R.color.color_7d7d7d));
                }
            } else if (type == EarningsType.TYPE_WITHDRAW) {
                // Withdrawal status is read as 0 in progress, 1 done, and anything else failed.
                if (status == 0) {
                    mStatusView.setText(R.string.earnings_record_withdraw_processing);
                    mStatusView.setTextColor(mContext.getResources().getColor(R.color.color_ffc627));
                } else if (status == 1) {
                    mStatusView.setText(R.string.earnings_record_withdraw_processed);
                    mStatusView.setTextColor(mContext.getResources().getColor(R.color.color_ffc627));
                } else {
                    mStatusView.setText(R.string.earnings_record_withdraw_failure);
                    mStatusView.setTextColor(mContext.getResources().getColor(R.color.color_ff4343));
                }
            } else if (type == EarningsType.TYPE_TRANSFER_EXPENSES) {
                mStatusView.setText(R.string.earnings_record_settled);
            } else if (status == 1) {
                mStatusView.setText(R.string.earnings_record_settled);
            } else {
                // Integer division truncates toward zero. A cash-out 36 hours ahead gives 1 day,
                // while 20 hours ahead, or any time already past, gives 0 or less and shows the
                // "today" text.
                long day = (info.getCashoutTime() - mCurrentTime) / (1000 * 60 * 60 * 24);
                if (day > 0) {
                    mStatusView.setText(mRecordActivity.getString(R.string.estimate_earnings_day, day));
                } else {
                    mStatusView.setText(mRecordActivity.getString(R.string.estimate_earnings_today));
                }
            }

            try {
                // Only hours and minutes are shown. If formatting throws, the raw create-time
                // value is shown instead.
                mCreateTimeView.setText(mFormat.format(info.getCreateTime()));
            } catch (Exception e) {
                mCreateTimeView.setText(String.valueOf(info.getCreateTime()));
            }

            mEarningsInfo = info;
        }

        @Override
        public void onClick(View v) {
            // Clicks that arrive before the first bind are ignored.
            if (v == itemView && mEarningsInfo != null) {
                JumpUtils.jumpToTarget(mRecordActivity, mEarningsInfo.getUrl());
            }
        }
    }

    class EarningsGroupHolder extends BaseViewHolder {

        private TextView mGroupTitleView;

        public EarningsGroupHolder(View itemView) {
            super(itemView);
            mGroupTitleView = itemView.findViewById(R.id.earning_group_title);
        }

        void bindView(IEarningsType itemType) {
            // The last space-separated word of the group title is drawn at the 14sp dimension, and
            // the rest keeps the view's own size. For "A B" the token "B" spans 2 to 3.
            EarningGroupItem groupItem = (EarningGroupItem) itemType;
            String createTime = groupItem.getCreateTime();
            String[] split = createTime.split(" ");
            if (split.length >= 2) {
                String year = split[split.length - 1];
                // indexOf marks the first place the token's text appears in the title.
                int start = createTime.indexOf(year);
                int end = start + year.length();
                SpannableStringBuilder builder = new SpannableStringBuilder(createTime);
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(mGroupYearSize);
                builder.setSpan(sizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mGroupTitleView.setText(builder);
            } else {
                mGroupTitleView.setText(groupItem.getCreateTime());
            }
        }
    }
}
