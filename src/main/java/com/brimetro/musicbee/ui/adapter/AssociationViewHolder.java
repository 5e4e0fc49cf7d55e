/*
 * Binds one Association to a row. The duty name decides whether the avatar frame shows and which
 * badge background the duty text gets, and the linked account supplies the avatar and nickname.
 * The name's gravity is chosen by comparing a measured text width with the view's width. Views are
 * found by Butter Knife in the constructor, and the same placeholder and error drawable serve
 * every avatar load.
 */
package com.brimetro.musicbee.ui.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.association.Association;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.widget.CircleImageView;

public class AssociationViewHolder extends BaseViewHolder {
    @BindView(R.id.item_product_iv_avatar_bg)
    ImageView iv_avatar_bg;
    @BindView(R.id.item_product_iv_avatar)
    CircleImageView iv_avatar;
    @BindView(R.id.item_product_tv_work)
    TextView tv_work;
    @BindView(R.id.item_product_tv_name)
    TextView tv_name;
    private RequestOptions mRequestOptions;

    public AssociationViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mRequestOptions = new RequestOptions()
                .placeholder(R.drawable.default_head)
                .error(R.drawable.default_head);
    }

    public void bindView(Context context, Association association) {
        // A name containing "主席" shows the frame with the shape_ffff4f48 badge, a name containing
        // "会员" hides it with the grey badge, and any other non-empty name hides it with the
        // shape_ff9ca6c3 badge. INVISIBLE keeps the frame's space in the layout.
        if (!TextUtils.isEmpty(association.getDutiesName())){
            if (association.getDutiesName().contains("主席")){
                iv_avatar_bg.setVisibility(View.VISIBLE);
                tv_work.setBackgroundResource(R.drawable.shape_ffff4f48_12);
            }else if (association.getDutiesName().contains("会员")){
                iv_avatar_bg.setVisibility(View.INVISIBLE);
                tv_work.setBackgroundResource(R.drawable.shape_ffb5b5b5_12);
            }else {
                iv_avatar_bg.setVisibility(View.INVISIBLE);
                tv_work.setBackgroundResource(R.drawable.shape_ff9ca6c3_12);
            }
        }else {
            // An empty or null duty name gets the same look as "会员".
            iv_avatar_bg.setVisibility(View.INVISIBLE);
            tv_work.setBackgroundResource(R.drawable.shape_ffb5b5b5_12);
        }
        TextPaint textPaint = tv_name.getPaint();
        textPaint.setTextSize(tv_name.getTextSize());
        int width = (int) textPaint.measureText(tv_name.getText().toString());

        if (association.getAccountTo()!=null){
            // getHeaderUrl must not be null here, because startsWith is called on it. A value
            // starting with "http" is used as is; any other value goes through
            // Constant.getUrlPicPrefix first.
            if (association.getAccountTo().getHeaderUrl().startsWith("http")){
                Glide.with(context).load(association.getAccountTo().getHeaderUrl()).apply(mRequestOptions).into(iv_avatar);
            }else {
                Glide.with(context).load(Constant.getUrlPicPrefix(association.getAccountTo().getHeaderUrl())).apply(mRequestOptions).into(iv_avatar);
            }
            tv_name.setText(association.getAccountTo().getNickname());
        }else {
            // Starting a new load on this recycled view replaces any earlier avatar request, and
            // the default_head placeholder and error drawables apply.
            Glide.with(context).load("").apply(mRequestOptions).into(iv_avatar);
            tv_name.setText("未知");
        }

        // Text wider than the view is aligned to the start so its beginning stays visible;
        // otherwise it is centred.
        if (width > tv_name.getWidth()) {
            tv_name.setGravity(Gravity.START);
        } else {
            tv_name.setGravity(Gravity.CENTER);
        }

        tv_work.setText(association.getDutiesName());
    }
}
