/*
 * Renders one contact-book entry in a multi-type list and opens the matching home page when the
 * row is tapped. convert chooses names, a friendship line and the button's state and label from
 * the item's status (0, 1 or 2). It tags the button and the row with that status as a string and
 * registers both as child-click views with the adapter. Only the status 1 button calls the
 * listener directly; onClick opens a home page from the row's account name.
 */
package com.brimetro.musicbee.ui.account.recommend.provider;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.model.bean.RecommendTelBean;
import com.brimetro.musicbee.model.bean.token.Session;

public class RecommendTelBookProvider extends BaseItemProvider<RecommendTelBean.FollowListBean, BaseViewHolder> {


    private RequestOptions mOptions;

    private RecommendTelBookListener mListener;

    /**
     * The listener may be null; the only call to it checks for null.
     */
    public RecommendTelBookProvider(RecommendTelBookListener listener) {
        mOptions = new RequestOptions().error(R.drawable.default_avatar)
                .placeholder(R.drawable.default_avatar);
        this.mListener = listener;
    }

    @Override
    public int viewType() {
        // Identifies this provider to the adapter. Items whose view type is 880 are drawn by this
        // class.
        return 880;
    }

    @Override
    public int layout() {
        return R.layout.item_tel_book;
    }

    @Override
    public void convert(BaseViewHolder helper, RecommendTelBean.FollowListBean item, int position) {
        ImageView ivAvatar = helper.getView(R.id.user_avatar);
        Glide.with(mContext)
                .asBitmap()
                .load(item.getHeaderUrlLink())
                .apply(mOptions)
                .into(ivAvatar);
        TextView tvNickname = helper.getView(R.id.tv_nickname);
        TextView tvFriendship = helper.getView(R.id.tv_friendship);
        Button btnAttention = helper.getView(R.id.follow_button);
        LinearLayout llContainer = helper.getView(R.id.ll_container);
        // Statuses 0 and 2 render the same way: nickname, the contact's phone name on the
        // friendship line, and a follow button. Status 1 shows only the phone name and an
        // always-enabled SMS button. Any other status leaves the views as a recycled row had them.
        if (item.getStatus() == 0) {
            tvFriendship.setVisibility(View.VISIBLE);
            tvFriendship.setText(mContext.getResources().getString(R.string.contact_tel_book_friends) + ": " + item.getPhoneName());
            tvNickname.setText(item.getNickname());
            // The string tags "0", "1" and "2" let a child-click handler tell which status the
            // tapped button or row was bound with.
            btnAttention.setTag("0");
            llContainer.setTag("0");
            btnAttention.setEnabled(!item.isFollow());
            btnAttention.setText(item.isFollow() ? mContext.getResources().getString(R.string.home_title_followed) :
                    mContext.getResources().getString(R.string.home_title_follow));
        } else if (item.getStatus() == 1) {
            tvFriendship.setVisibility(View.GONE);
            btnAttention.setText(R.string.contact_tel_book_people_sms);
            btnAttention.setEnabled(true);
            tvNickname.setText(item.getPhoneName());
            btnAttention.setOnClickListener(view -> {
                if (mListener != null) {
                    mListener.onBtnAttentionClick(item, position);
                }
            });
            btnAttention.setTag("1");
            llContainer.setTag("1");
        } else if (item.getStatus() == 2) {
            tvFriendship.setVisibility(View.VISIBLE);
            tvNickname.setText(item.getNickname());
            tvFriendship.setText(mContext.getResources().getString(R.string.contact_tel_book_friends) + ": " + item.getPhoneName());
            btnAttention.setTag("2");
            llContainer.setTag("2");
            btnAttention.setEnabled(!item.isFollow());
            btnAttention.setText(item.isFollow() ? mContext.getResources().getString(R.string.home_title_followed) :
                    mContext.getResources().getString(R.string.home_title_follow));
        }
        // Registers both views as child-click views, so the adapter's item-child click listener is
        // told of their taps.
        helper.addOnClickListener(R.id.follow_button);
        helper.addOnClickListener(R.id.ll_container);
    }

    @Override
    public void onClick(BaseViewHolder helper, RecommendTelBean.FollowListBean data, int position) {
        // An entry with no account name cannot open a home page, so the click is ignored.
        String accountName = data.getName();
        if (TextUtils.isEmpty(accountName)) {
            return;
        }
        // Both launch helpers need an Activity, so a non-Activity context does nothing.
        if (mContext != null && mContext instanceof Activity) {
            if (Session.isOwnerUser(accountName)) {
                // 个人主页
                ActivityHelper.launchHomePage((Activity) mContext);
            } else {
                ActivityHelper.launchGuestHomePage((Activity) mContext, accountName, null, null);
            }
        }
    }


    /**
     * Callbacks for the hosting screen. This class calls only onBtnAttentionClick.
     */
    public interface RecommendTelBookListener {

        void onBtnInviteClick(RecommendTelBean.FollowListBean item, int position);

        void onBtnAttentionClick(RecommendTelBean.FollowListBean item, int position);

        void onItemClick(RecommendTelBean.FollowListBean item, int position);
    }

}
