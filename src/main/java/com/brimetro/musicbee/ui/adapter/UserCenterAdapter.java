/*
 * Builds a list of user-center rows from UserCenterModel items whose item type chooses the row
 * layout: type 0 inflates a titled row, any other type a divider line. Both are wrapped in
 * UserCenterViewHolder, which lets convert cast the holder and fill in the title, the arrow icon
 * and the visibility of the row's own line view.
 */
package com.brimetro.musicbee.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.UserCenterModel;

public class UserCenterAdapter extends BaseQuickAdapter<UserCenterModel, BaseViewHolder> {

    public UserCenterAdapter() {
        super(null);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCenterModel item) {
        // Only TYPE_FUNCTION rows are bound; line rows need no data.
        if (item.getItemType() == UserCenterModel.TYPE_FUNCTION) {
            UserCenterViewHolder userCenterViewHolder = (UserCenterViewHolder) helper;
            int i = helper.getAdapterPosition();
            // Which row hides its line depends on list size: with 2 rows, position 1; otherwise,
            // position 2. Example: in a 5-row list only the row at position 2 hides
            // user_center_line, and every other bound row shows it.
            if (mData.size() == 2) {
                if (helper.getAdapterPosition() == 1) {
                    userCenterViewHolder.bindView(item, true);
                } else {
                    userCenterViewHolder.bindView(item, false);
                }
            } else {
                if(helper.getAdapterPosition() == 2){
                    userCenterViewHolder.bindView(item, true);
                }else {
                    userCenterViewHolder.bindView(item, false);
                }
            }
        }
    }

    @Override
    protected int getDefItemViewType(int position) {
        // The model's item type becomes the RecyclerView view type that onCreateDefViewHolder
        // switches on.
        return mData.get(position).getItemType();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_user_item, parent, false);
            return new UserCenterViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_user_line, parent, false);
            return new UserCenterViewHolder(view);
        }
    }

    public class UserCenterViewHolder extends BaseViewHolder {

        public UserCenterViewHolder(View root) {
            super(root);
        }


        public void bindView(UserCenterModel userCenterModel, boolean isHide) {
            TextView textView = getView(R.id.user_center_item_title);
            textView.setText(userCenterModel.title);
            // Sets the arrow as the right-hand drawable only, clearing any left, top or bottom
            // drawable.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.black_arrow_icon_10dp, 0);
            getView(R.id.user_center_line).setVisibility(isHide ? View.GONE : View.VISIBLE);
        }
    }
}
