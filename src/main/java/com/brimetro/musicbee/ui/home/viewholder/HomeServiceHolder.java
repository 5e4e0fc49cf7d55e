/*
 * Wires the five service images of a home-page row to their destinations. The Wq image opens
 * ProtectRightsActivity directly. The Cq, Yr, Fx and Zz images use small listener classes that
 * call back into toHomeServiceListActivity with fixed types 1 to 4. That method starts
 * HomeServiceListActivity and logs an analytics event chosen by type.
 */
package com.brimetro.musicbee.ui.home.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.ui.home_service.activity.HomeServiceListActivity;
import com.brimetro.musicbee.ui.user.ProtectRightsActivity;

/**
 * 首页 服务
 */
public class HomeServiceHolder extends RecyclerView.ViewHolder {
    /**
     * All five are looked up once in the constructor, so the layout must contain every id or the
     * listener calls in bindView hit a null view.
     */
    private ImageView ivHomeServiceCq,ivHomeServiceYr,ivHomeServiceFx,ivHomeServiceZz,ivHomeServiceWq;

    public HomeServiceHolder(View itemView) {
        super(itemView);
        ivHomeServiceCq =  itemView.findViewById(R.id.iv_home_service_cq);
        ivHomeServiceYr = itemView.findViewById(R.id.iv_home_service_yr);
        ivHomeServiceFx = itemView.findViewById(R.id.iv_home_service_fx);
        ivHomeServiceZz = itemView.findViewById(R.id.iv_home_service_zz);
        ivHomeServiceWq = itemView.findViewById(R.id.iv_home_service_wq);
    }

    /**
     * The data argument is not read; each call swaps every image's listener for a fresh instance.
     */
    public void bindView(Object data) {
        ivHomeServiceWq.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), ProtectRightsActivity.class);
                v.getContext().startActivity(intent);
                AnalyticsUtils.getInstance().logEvent("HomePage", "Click", "服务_维权服务");
            }
        });
        // Each listener keeps this holder and passes its own fixed type.
        ivHomeServiceCq.setOnClickListener(new CqServiceClickListener(this));
        ivHomeServiceYr.setOnClickListener(new YrServiceClickListener(this));
        ivHomeServiceFx.setOnClickListener(new FxServiceClickListener(this));
        ivHomeServiceZz.setOnClickListener(new ZzServiceClickListener(this));
    }

    /**
     * The activity is started for any type, but an event is logged only for 1 to 4; a type of 5
     * would open the list without logging anything.
     */
    final void toHomeServiceListActivity(Context context, int type){
        Intent intent = new Intent(context, HomeServiceListActivity.class);
        // The chosen type reaches the started activity under the extra key "type".
        intent.putExtra("type", type);
        context.startActivity(intent);
        if (type == 1) {
            AnalyticsUtils.getInstance().logEvent("HomePage", "Click", "服务_词曲邀约");
        } else if (type == 2){
            AnalyticsUtils.getInstance().logEvent("HomePage", "Click", "服务_合作");
        }else if (type == 3){
            AnalyticsUtils.getInstance().logEvent("HomePage", "Click", "服务_发行");
        }else if (type == 4){
           AnalyticsUtils.getInstance().logEvent("HomePage", "Click", "服务_制作");
        }
    }
}
