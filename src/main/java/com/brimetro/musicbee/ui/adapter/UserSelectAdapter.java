/*
 * Shows a selectable list of users, each an ItemBean whose isCheck flag drives the highlighted
 * background and the select icon. Row taps are only forwarded by position to the
 * ItemClickListener; the adapter itself never changes isCheck. getSelectList later collects the
 * checked beans. Tapping an avatar opens the own home page when the account is the session user's,
 * or the guest home page otherwise.
 */
package com.brimetro.musicbee.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.widget.AvatarImageTagView;

import java.util.ArrayList;
import java.util.List;

public class UserSelectAdapter extends RecyclerView.Adapter<UserSelectAdapter.UserSelectHolder> {
    Activity context;
    private List<ItemBean> list;
    private boolean single = true;
    private ItemClickListener itemClickListener;

    public UserSelectAdapter(Activity context, List<ItemBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }

    @Override
    public UserSelectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_user_select, parent, false);
        return new UserSelectHolder(view);
    }

    @Override
    public void onBindViewHolder(UserSelectHolder holder, int position) {
        ItemBean itemBean = list.get(position);
        holder.name.setText(itemBean.name);
        // Both branches set the background and the icon, so a recycled row never keeps the
        // previous row's state; resource 0 removes the background.
        if (itemBean.isCheck) {
            holder.ll_bg.setBackgroundResource(R.drawable.shape_f3_round_6);
            holder.iv_select.setImageResource(R.drawable.icon_product_select);
        } else {
            holder.ll_bg.setBackgroundResource(0);
            holder.iv_select.setImageResource(R.drawable.icon_product_un_select);
        }
        // A new listener is made on each bind so that it carries this row's bean.
        holder.avatar.setOnClickListener(new AvatarClickListener(itemBean));
        holder.avatar.loadPic(itemBean.avatar);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is the one from bind time, and nothing happens if no listener has been
                // set.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns a new list of the checked beans in list order, or an empty list when none are
     * checked.
     */
    public List<ItemBean> getSelectList() {
        List<ItemBean> itemBeans = new ArrayList<>();
        for (ItemBean itemBean : list) {
            if (itemBean.isCheck) {
                itemBeans.add(itemBean);
            }
        }
        return itemBeans;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are not reused across rows.
        return position;
    }

    public static class ItemBean {
        public ItemBean(String account, String avatar, String name) {
            this.account = account;
            this.avatar = avatar;
            this.name = name;
        }

        public ItemBean() {
        }

        public boolean isCheck = false;
        /**
         * Fields default to empty strings and unchecked, so a bean made with the no-argument
         * constructor has no null fields.
         */
        public String account = "", name = "", avatar = "";
    }

    class UserSelectHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.iv_select)
        ImageView iv_select;
        @BindView(R.id.avatar)
        AvatarImageTagView avatar;
        @BindView(R.id.ll_bg)
        LinearLayout ll_bg;


        public UserSelectHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class AvatarClickListener implements View.OnClickListener {
        final ItemBean item;

        AvatarClickListener(ItemBean item) {
            this.item = item;
        }

        @SingleClick
        @Override
        public void onClick(View v) {
            // Session decides whether this account is the logged-in user. The guest page is given
            // the account, avatar and name from the bean.
            if (Session.isOwnerUser(item.account)) {
                //跳转自己首页
                ActivityHelper.launchHomePage(context);
            } else {
                //跳转他人首页
                ActivityHelper.launchGuestHomePage(context, item.account, item.avatar, item.name);
            }
        }
    }
}
