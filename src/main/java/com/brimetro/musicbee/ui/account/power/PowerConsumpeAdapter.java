/*
 * Binds each power-consumption record to one list row. A row shows a Glide-loaded thumbnail, a
 * label picked from the record's type, a video mark, the power amount, and the creation time split
 * into time of day and date. The date line acts as a day header. It is shown on a row only when
 * that row's day, formatted with the shared date pattern, differs from the row above it in the
 * adapter's data list, so records are expected to arrive grouped by day.
 */
package com.brimetro.musicbee.ui.account.power;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.PowerConsumpe;
import com.brimetro.musicbee.utils.Constant;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class PowerConsumpeAdapter extends BaseQuickAdapter<PowerConsumpe, BaseViewHolder> {

    private Context mContext;
    /**
     * Gives month.day, a space, then the year; setCategoryyDate relies on that single space to
     * find the year, and convert compares these strings to group rows by day.
     */
    private DateFormat dateFormat;
    private DateFormat timeFormat;
    private RequestOptions mOptions;
    /**
     * Pixel size read once from the 14sp dimension and applied only to the year part of each date
     * header.
     */
    private int mGroupYearSize;

    public PowerConsumpeAdapter(Context context) {
        super(R.layout.item_power_consumpe, null);
        mContext = context;
        dateFormat = new SimpleDateFormat("MM.dd yyyy");
        timeFormat = new SimpleDateFormat("HH:mm");
        mOptions = new RequestOptions()
                .placeholder(R.color.design_load_image_default_color)
                .error(R.color.design_load_image_default_color);
        mGroupYearSize = mContext.getResources().getDimensionPixelSize(R.dimen.text_size_14sp);
    }

    @Override
    protected void convert(BaseViewHolder helper, PowerConsumpe item) {
        // Position in the laid-out list; convert uses it both to detect the first row and to look
        // up the previous record in mData.
        int pos = helper.getLayoutPosition();
        RoundedImageView imageView = helper.getView(R.id.image_view);

        Glide.with(mContext)
                .load(Constant.URLPREFIX + item.getPhotoThumbnailUrl())
                .apply(mOptions)
                .into(imageView);

        TextView typeTxt = helper.getView(R.id.action_type);
        // Types 1 to 5 each select one label string.
        switch (item.getType()) {
            case 1:
                typeTxt.setText(mContext.getString(R.string.power_consume_like));
                break;
            case 2:
                typeTxt.setText(mContext.getString(R.string.power_consume_publish));
                break;
            case 3:
                typeTxt.setText(mContext.getString(R.string.power_consume_comment));
                break;
            case 4:
                typeTxt.setText(mContext.getString(R.string.power_consume_forward));
                break;
            case 5:
                typeTxt.setText(mContext.getString(R.string.power_consume_reply));
                break;
        }

        // Posts type 1 shows the video mark and every other value hides it, so a recycled row
        // never keeps a stale mark.
        helper.getView(R.id.video_mark_view).setVisibility(item.getPostsType() == 1 ? View.VISIBLE : View.GONE);

        TextView powerTxt = helper.getView(R.id.action_power);
        powerTxt.setText(String.format(mContext.getString(R.string.user_power_consume_text), item.getPower()));

        TextView dateTxt = helper.getView(R.id.action_date);
        TextView timeTxt = helper.getView(R.id.action_time);
        long createTime = item.getCreatedTime();

        timeTxt.setText(TimeUtils.millis2String(createTime, timeFormat));
        String currentTime = TimeUtils.millis2String(createTime, dateFormat);
        setCategoryyDate(dateTxt, currentTime);

        // Show the date header only for the first item of each day
        if (pos == 0) {
            dateTxt.setVisibility(View.VISIBLE);
        } else {
            // Both days go through the same date pattern, so records on 03.15 2020 at 09:10 and
            // 18:40 give equal strings and the second row hides its header; a different day, or
            // the same month and day in another year, shows it.
            String preTime = TimeUtils.millis2String(mData.get(pos - 1).getCreatedTime(), dateFormat);
            if (TextUtils.equals(preTime, currentTime)) {
                dateTxt.setVisibility(View.GONE);
            } else {
                dateTxt.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Enlarges the year in a string such as "03.15 2020": splitting on the space gives "2020",
     * found at index 6, so the size span covers 6 to 10. With no space in the string, years[1]
     * throws and the catch shows the text unstyled.
     */
    private void setCategoryyDate(TextView textView, String content) {
        String[] years = content.split(" ");
        try {
            int startIndex = content.indexOf(years[1]);
            int endIndex = startIndex + years[1].length();

            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(content);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(mGroupYearSize);
            stringBuilder.setSpan(absoluteSizeSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            textView.setText(stringBuilder);
        } catch (Exception e) {
            textView.setText(content);
        }
    }
}
