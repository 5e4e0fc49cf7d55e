/*
 * Binds work records into song rows. Each row shows a cover image, a title with a badge chosen by
 * conf type id, up to two genre tags, a play button and a status-or-price area. The four badge
 * drawables are loaded and sized once in the constructor and reused on every bind. Taps on the
 * cover, tv_status1 and tv_status3 are registered as child clicks for the adapter's child click
 * listener to handle. tv_status3's layout text is cached in a view tag on first bind. That lets a
 * row restore it after a priced row has overwritten the label.
 */
package com.brimetro.musicbee.ui.about;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.market.WorkManagementBean;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.MathUtils;
import com.brimetro.musicbee.widget.SongListCoverView;

import java.util.List;

public class SongListItemAdapter extends BaseQuickAdapter<WorkManagementBean.RecordsBean, BaseViewHolder> {
    /**
     * The four badges are for conf type ids 1, 8, 3 and 13 respectively.
     */
    Drawable drawable1;
    Drawable drawable2;
    Drawable drawable3;
    Drawable drawable4;

    public SongListItemAdapter(List<WorkManagementBean.RecordsBean> data, Activity activity) {
        super(R.layout.item_song_list2, data);
        drawable1 = activity.getResources().getDrawable(R.mipmap.iv_cp);
        drawable2 = activity.getResources().getDrawable(R.drawable.icon_demo);
        drawable3 = activity.getResources().getDrawable(R.mipmap.iv_gc);
        drawable4 = activity.getResources().getDrawable(R.mipmap.iv_qp);
        // Bounds must be set by hand, because setCompoundDrawables uses each drawable's existing
        // bounds. Without them the badge would draw at zero size.
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
        drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
        drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());

    }

    @Override
    protected void convert(BaseViewHolder helper, WorkManagementBean.RecordsBean item) {
        // Registered as child clicks, these taps reach the adapter's child click listener rather
        // than the row click.
        helper.addOnClickListener(R.id.songListCoverView);
        SongListCoverView songListCoverView = helper.getView(R.id.songListCoverView);
        TextView tv_title = helper.getView(R.id.tv_title);
        // Keep the layout's own label of tv_status3, read before this holder's first bind changes it.
        TextView tv_status3 = helper.getView(R.id.tv_status3);
        if (tv_status3.getTag(R.id.tv_status3) == null) {
            // The tag is keyed by the view id, so it does not clash with the view's plain tag.
            tv_status3.setTag(R.id.tv_status3, tv_status3.getText());
        }
        songListCoverView.isShowNum(false);
        songListCoverView.setIv_icon(Constant.URLPREFIX + item.getCover());
        helper.addOnClickListener(R.id.tv_status1);
        helper.addOnClickListener(R.id.tv_status3);
        helper.setText(R.id.tv_title, item.getTitle());
        // In BaseViewHolder, setGone(id, true) means visible and false means gone. A null or empty
        // genre list hides both tags. A list such as ["Pop","Rock","Jazz"] shows Pop and Rock and
        // drops the rest.
        if (item.getMusicGenreName() != null) {
            if (item.getMusicGenreName().size() == 0) {
                helper.setGone(R.id.tv_fg1, false);
                helper.setGone(R.id.tv_fg2, false);
            } else if (item.getMusicGenreName().size() == 1) {
                helper.setText(R.id.tv_fg1, item.getMusicGenreName().get(0));
                helper.setGone(R.id.tv_fg1, true);
                helper.setGone(R.id.tv_fg2, false);
            } else if (item.getMusicGenreName().size() >= 2) {
                helper.setText(R.id.tv_fg1, item.getMusicGenreName().get(0));
                helper.setText(R.id.tv_fg2, item.getMusicGenreName().get(1));
                helper.setGone(R.id.tv_fg1, true);
                helper.setGone(R.id.tv_fg2, true);
            }
        } else {
            helper.setGone(R.id.tv_fg1, false);
            helper.setGone(R.id.tv_fg2, false);
        }
        // Ids 1, 8, 3 and 13 each get their own badge. Any other id clears the drawable, so a
        // recycled title does not keep a previous row's badge.
        if (item.getConfTypeId() == 1) {
            tv_title.setCompoundDrawables(null, null, drawable1, null);
        } else if (item.getConfTypeId() == 8) {
            tv_title.setCompoundDrawables(null, null, drawable2, null);
        } else if (item.getConfTypeId() == 3) {
            tv_title.setCompoundDrawables(null, null, drawable3, null);
        } else if (item.getConfTypeId() == 13) {
            tv_title.setCompoundDrawables(null, null, drawable4, null);
        } else {
            tv_title.setCompoundDrawables(null, null, null, null);
        }
        // With sale type 0 the price is hidden. An isupjia of 1 shows tv_status3 with its original
        // label. Otherwise issell 1 shows tv_status1, issell 3 shows tv_status2, and any other
        // value shows no status.
        if (item.getSaleType() == 0) {
            helper.setGone(R.id.tv_fg0, false);
            helper.setGone(R.id.liner_price, false);
            if (item.getIsupjia() == 1) {
                // Restores the cached layout label, because a priced row bound earlier on this
                // holder may have replaced it.
                tv_status3.setText((CharSequence) tv_status3.getTag(R.id.tv_status3));
                helper.setGone(R.id.tv_status1, false);
                helper.setGone(R.id.tv_status2, false);
                helper.setGone(R.id.tv_status3, true);
            } else {
                if (item.getIssell() == 1) {
                    helper.setGone(R.id.tv_status1, true);
                    helper.setGone(R.id.tv_status2, false);
                    helper.setGone(R.id.tv_status3, false);
                } else if (item.getIssell() == 3) {
                    helper.setGone(R.id.tv_status1, false);
                    helper.setGone(R.id.tv_status2, true);
                    helper.setGone(R.id.tv_status3, false);
                } else {
                    helper.setGone(R.id.tv_status1, false);
                    helper.setGone(R.id.tv_status2, false);
                    helper.setGone(R.id.tv_status3, false);
                }
            }

        } else {
            // The displayed price is (price + handling charge) / 100 through MathUtils. For
            // example, 990 plus 10 is 1000, which gives 10.
            helper.setText(R.id.tv_price, MathUtils.divide(MathUtils.add(item.getPrice(), item.getHandlingCharge()), "100"));
            helper.setGone(R.id.liner_price, true);
            helper.setGone(R.id.tv_fg0, true);
            helper.setGone(R.id.tv_status1, false);
            helper.setGone(R.id.tv_status2, false);
            helper.setGone(R.id.tv_status3, true);
            // Priced rows reuse tv_status3 with a fixed authorization label. This is why the
            // original label is cached in the tag.
            helper.setText(R.id.tv_status3, "获取授权");
        }

        // The play button is hidden for conf types 3 and 13 and shown for all others.
        if (item.getConfTypeId() == 3 || item.getConfTypeId() == 13) {
            helper.setGone(R.id.iv_play, false);
        } else {
            helper.setGone(R.id.iv_play, true);
        }
        // The icon follows isPlay() on every bind, so the adapter has to be refreshed when the
        // playing item changes.
        if (item.isPlay()) {
            helper.setImageResource(R.id.iv_play, R.drawable.shiji_zhanting);
        } else {
            helper.setImageResource(R.id.iv_play, R.drawable.shiji_bofang);
        }
    }
}
