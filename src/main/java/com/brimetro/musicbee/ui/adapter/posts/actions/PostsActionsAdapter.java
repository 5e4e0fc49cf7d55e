/*
 * Lists post actions in a RecyclerView and chooses the row layout and view holder by each item's
 * view type. getDefItemViewType reads the type from the item. onCreateDefViewHolder inflates a
 * share row for ACTION_SHARE and a transmit row for every other type. convert hands the item to
 * whichever holder was built, and that holder casts it to its own concrete action class.
 */
package com.brimetro.musicbee.ui.adapter.posts.actions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;

public class PostsActionsAdapter extends BaseQuickAdapter<IPostsAction, BaseViewHolder> {


    public PostsActionsAdapter() {
        // No default layout is passed, because onCreateDefViewHolder inflates a layout for each
        // view type itself.
        super(0);
    }


    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Only ACTION_SHARE gets the share layout, so ACTION_TRANSMIT and any unknown type fall
        // through to the transmit layout.
        if (PostsActionsType.ACTION_SHARE == viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_posts_actions, parent, false);
            return new PostsActionsViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_action_transmit, parent, false);
            return new ActionTransmitViewHolder(view);
        }
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    protected void convert(BaseViewHolder helper, IPostsAction item) {
        // Dispatching on the holder class keeps each bind method paired with the layout it was
        // inflated for.
        if (helper instanceof PostsActionsViewHolder) {
            ((PostsActionsViewHolder) helper).onBindData(item);
        } else if (helper instanceof ActionTransmitViewHolder) {
            ((ActionTransmitViewHolder) helper).onBindData(item);
        }
    }

    /**
     * Row for a share action, showing the item's own title text and icon resource.
     */
    public class PostsActionsViewHolder extends BaseViewHolder {

        private TextView mTvTitle;
        private ImageView mIvIcon;

        public PostsActionsViewHolder(View view) {
            super(view);
            mTvTitle = view.findViewById(R.id.tv_posts_action);
            mIvIcon = view.findViewById(R.id.iv_posts_action);

        }

        public void onBindData(IPostsAction item) {
            // Only items of type ACTION_SHARE reach this holder, so each one must be a
            // ShareAction, or the cast throws ClassCastException.
            ShareAction shareAction = (ShareAction) item;
            mTvTitle.setText(shareAction.getTitle());
            mIvIcon.setImageResource(shareAction.getIcon());
        }
    }

    /**
     * Row for the transmit toggle; it reuses the same text and image view ids as the share row.
     */
    public class ActionTransmitViewHolder extends BaseViewHolder {

        private TextView mTvTitle;
        private ImageView mIvIcon;

        public ActionTransmitViewHolder(View view) {
            super(view);
            mTvTitle = view.findViewById(R.id.tv_posts_action);
            mIvIcon = view.findViewById(R.id.iv_posts_action);

        }

        public void onBindData(IPostsAction item) {
            TransmitAction transmitAction = (TransmitAction) item;
            // The label and icon come from the isTransmit flag alone, not from the title or icon
            // stored in the action. For example, true shows the transmitted string with the
            // pressed icon.
            mTvTitle.setText(transmitAction.isTransmit()? mContext.getString(R.string.posts_action_transmited): mContext.getString(R.string.posts_action_transmit));
            mIvIcon.setImageResource(transmitAction.isTransmit()? R.drawable.icon_transmit_pressed: R.drawable.icon_transmit_nomal);
        }
    }

}
