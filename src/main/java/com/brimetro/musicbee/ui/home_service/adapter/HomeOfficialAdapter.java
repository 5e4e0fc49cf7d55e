/*
 * Binds a list of home-page official activity records into a RecyclerView, giving each row an
 * image, a title, date text and a deadline badge. The type flag, fixed at construction, decides
 * for every row whether the badge shows an ended label or a countdown built from that record's
 * remaining time. Tapping a row opens a web view screen for that activity's page, with sharing
 * turned off when the list holds ended activities.
 */
package com.brimetro.musicbee.ui.home_service.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.home.bean.HomeActivityHttpBean;
import com.brimetro.musicbee.ui.nft.weight.ActivityCountdownVIew;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.webview.WebViewActivity;
import com.brimetro.musicbee.widget.RoundCornerImageView;

import java.util.List;

/**
 * 首页官方活动adapter
 */
public class HomeOfficialAdapter extends RecyclerView.Adapter<HomeOfficialAdapter.VH> {

    private List<HomeActivityHttpBean> mList;
    private Context context;
    private RequestOptions requestOptions;
    private int type;//0进行中，1已结束
    public HomeOfficialAdapter(Context context, List<HomeActivityHttpBean> list, int type) {
        this.mList = list;
        this.context = context;
        this.type=type;
        // One placeholder and error drawable set, shared by every row's image load.
        requestOptions = new RequestOptions()
                .placeholder(R.drawable.default_pic)
                .error(R.drawable.default_pic);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_official, viewGroup, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH viewHolder, int i) {
        viewHolder.setData(mList.get(i),i);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        TextView tvTitleName,tvTime;
        ActivityCountdownVIew tvDeadline;
        RoundCornerImageView ivPic;

        public VH(View itemView) {
            super(itemView);
            tvTitleName = itemView.findViewById(R.id.tv_title_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvDeadline = itemView.findViewById(R.id.tv_deadline);
            ivPic = itemView.findViewById(R.id.iv_pic);

        }

        public void setData(final HomeActivityHttpBean content,int position) {
            Glide.with(context).asBitmap()
                    .load(Constant.getUrlPicPrefix(content.imgUri))
                    .apply(requestOptions)
                    .into(ivPic);

            // Concatenating with an empty string renders a null title as the text null rather than
            // throwing.
            tvTitleName.setText(content.title+"");
            tvTime.setText(content.getShowDataStr());

            // Rows are recycled, so the text and background are reset on each bind; otherwise a
            // reused view could keep the previous row's label or badge.
            tvDeadline.setText("");
            tvDeadline.setBackgroundResource(R.drawable.home_official_jzsj);
            // Any type other than 1 is treated as ongoing.
            if (type==1){
                tvDeadline.setText("已结束");
            }else {
                // Zero or negative remaining time shows the expired badge with no countdown; for
                // example, surplusTime 0 never starts the timer.
                if (content.surplusTime<=0){
                    tvDeadline.setBackgroundResource(R.drawable.hdjz);
                }else {
                    tvDeadline.setCountDownTime(content.surplusTime);
                    tvDeadline.startCountdown();

                }

            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The intent is built from, and started on, whichever activity is on top at
                    // click time, not the adapter's context.
                    Intent activity_web = new Intent(ActivityUtils.getTopActivity(), WebViewActivity.class);
                    activity_web.putExtra("extra_link_url",Utils.addUrlParameter("http://www.app-host.example/activity?","activityId",content.id));
                    activity_web.putExtra("extra_title",content.title);
                    activity_web.putExtra("pic", Constant.getUrlPicPrefix(content.imgUri));
                    activity_web.putExtra("extra_id",content.id);
                    activity_web.putExtra("extra_show_share",type==1?false:true);

                    ActivityUtils.getTopActivity().startActivity(activity_web);
                }
            });
        }

    }
}
