/*
 * Binds the view fields of a TimelineViewHolder to child views inside one item view, and clears
 * them again. The constructor looks up each id under the source view with
 * Utils.findRequiredViewAsType and stores the view in the matching holder field. That call fails
 * if a view is missing or has the wrong class. unbind sets the same fields to null so the holder
 * no longer holds the views. The binding's only state is the target reference, which is null once
 * unbind has run.
 */
package com.brimetro.musicbee.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class TimelineViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder being bound, from construction until unbind; null here means the bindings
     * were already cleared.
     */
    private TimelineViewHolder target;

    /**
     * source must be the item view whose layout has every id below. The quoted field name passed
     * with each lookup labels the error if that view cannot be found or cast.
     */
    public TimelineViewHolder_ViewBinding(TimelineViewHolder target, View source) {
        this.target = target;

        target.tvContent = Utils.findRequiredViewAsType(source, R.id.item_product_audio_tv_content, "field 'tvContent'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.item_product_audio_recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.rlAudio = Utils.findRequiredViewAsType(source, R.id.item_product_audio_rl_audio, "field 'rlAudio'", RelativeLayout.class);
        target.ivAudioBg = Utils.findRequiredViewAsType(source, R.id.item_product_audio_iv_pic, "field 'ivAudioBg'", ImageView.class);
        target.iv_playorpause = Utils.findRequiredViewAsType(source, R.id.item_product_audio_iv_playorpause, "field 'iv_playorpause'", ImageView.class);
        target.tvAudioTile = Utils.findRequiredViewAsType(source, R.id.item_product_audio_tv_title, "field 'tvAudioTile'", TextView.class);
        target.tvAudioTime = Utils.findRequiredViewAsType(source, R.id.item_product_audio_tv_time, "field 'tvAudioTime'", TextView.class);
        target.ivDemo = Utils.findRequiredViewAsType(source, R.id.item_product_audio_iv_demo, "field 'ivDemo'", ImageView.class);
        target.iv_demo_state = Utils.findRequiredViewAsType(source, R.id.iv_demo_state, "field 'iv_demo_state'", ImageView.class);
        target.mLinearLayout=Utils.findRequiredViewAsType(source,R.id.ll_create_long_pic_info,"field 'mLinearLayout'", LinearLayout.class);

        // These lookups use timeline ids, while the ones above use the audio item ids; all must be
        // present in the same inflated layout.
        target.tv_international_time=Utils.findRequiredViewAsType(source,R.id.timeline_tv_international_time,"field 'tv_international_time'", TextView.class);
        target.tv_number=Utils.findRequiredViewAsType(source,R.id.timeline_tv_number,"field 'tv_number'", TextView.class);
        target.tv_china_time=Utils.findRequiredViewAsType(source,R.id.timeline_tv_china_time,"field 'tv_china_time'", TextView.class);
        target.iv_demo_pic=Utils.findRequiredViewAsType(source,R.id. timeline_iv_demo_pic,"field 'iv_demo_pic'", ImageView.class);

        target.ll_cunzhengshibai_icon=Utils.findRequiredViewAsType(source,R.id.ll_cunzhengshibai_icon,"field 'll_cunzhengshibai_icon'",LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Read into a local so the field can be nulled before the views are released.
        TimelineViewHolder target = this.target;
        // A second unbind finds target null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls exactly the fields assigned in the constructor; a field added there must also be
        // cleared here, or the holder keeps a reference to its view.
        target.tvContent = null;
        target.recyclerView = null;
        target.rlAudio = null;
        target.ivAudioBg = null;
        target.iv_playorpause = null;
        target.tvAudioTile = null;
        target.tvAudioTime = null;
        target.ivDemo = null;
        target.iv_demo_state = null;
        target.mLinearLayout=null;


        target.tv_international_time=null;
        target.tv_number=null;
        target.tv_china_time=null;
        target.iv_demo_pic=null;

        target.ll_cunzhengshibai_icon=null;
    }
}
