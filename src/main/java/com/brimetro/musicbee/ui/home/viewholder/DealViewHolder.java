/*
 * Fills one home-list row for a HomeDynamicInfo.ListBean. It loads the item image through Glide
 * and picks a status line from the bean's type. It shows the price only as a row of asterisks, and
 * sends clicks on the whole row to HomeViewModel.onItemClick with the bound bean.
 */
package com.brimetro.musicbee.ui.home.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.ui.home.bean.HomeDynamicInfo;
import com.brimetro.musicbee.ui.home.viewmodel.HomeViewModel;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.RoundCornerImageView;

public class DealViewHolder extends RecyclerView.ViewHolder {


    RoundCornerImageView iv_icon;
    TextView tv_title;
    TextView tv_state;
    TextView tv_money;

    public DealViewHolder(View itemView) {
        super(itemView);
        iv_icon = itemView.findViewById(R.id.iv_icon);
        tv_title = itemView.findViewById(R.id.tv_title);
        tv_state = itemView.findViewById(R.id.tv_state);
        tv_money = itemView.findViewById(R.id.tv_money);
    }

    public void bindView(Context context, HomeDynamicInfo.ListBean bean,int posistion) {
        Glide.with(context)
                .asBitmap()
                .apply(Utils.defaultOptions)
                .load(Constant.getUrlPicPrefix(bean.getUrlLink()))
                .into(iv_icon);

        // A type of 3 shows the listed message, and every other type shows the sold message.
        if(bean.type == 3)
        {
            tv_state.setText("成功上架!");
            tv_money.setText("");
        }
        else
        {
            tv_state.setText("成功出售!");
        }
        // Concatenating with "" makes a null name display as the text "null" instead of throwing.
        tv_title.setText(bean.name+"");
        String str = "";
        try {
            // The price string is parsed as a double and truncated, so only the digits of its
            // whole part count; for example "128.5" becomes 128, so str is "128" and the row shows
            // "***元".
            int num = (int) Double.parseDouble(bean.price);
            str = str + num;
        }catch (Exception exception){
            exception.printStackTrace();
        }
        // If parsing failed, for example on a null or non-numeric price, str stays empty and a
        // fixed four-asterisk mask is shown.
        if(str.length() >0 )
        {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < str.length(); i++) {
                builder.append("*");
            }
            tv_money.setText(builder.toString()+"元");
        }else
        {
            tv_money.setText("****元");
        }
        // A new listener is set on every bind, so a recycled row's click always refers to the bean
        // bound most recently.
        itemView.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                HomeViewModel.onItemClick(bean);

            }
        });
    }
}
