/*
 * Shows a dropdown of post actions anchored to a view and forwards taps on a row to an
 * OnActionItemClickListener. setPostsActionsWindow must run before show, because show measures the
 * content view that it builds. show places the popup above or below the anchor, centres it
 * horizontally and dims the host activity to 0.7 alpha. The popup is its own dismiss listener, and
 * onDismiss restores the alpha to 1. calculatePopWindowPos fills the anchor x and the measured
 * width, and getXCoordinate reads them.
 */
package com.brimetro.musicbee.ui.adapter.posts.actions;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.ScreenUtils;
import com.brimetro.musicbee.R;

import java.util.ArrayList;
import java.util.List;

public class PostsActionsSpinner extends PopupWindow implements PopupWindow.OnDismissListener {
    private View contentView;
    /**
     * Vertical gap in pixels between the anchor and the popup.
     */
    private static final int PADDING = 0;
    /**
     * Anchor's screen x from the last position calculation; getXCoordinate may overwrite it.
     */
    private int mXCoordinate;
    private Activity context;
    private View anchorView;
    private int[] windowPos;
    /**
     * Zero means the width is measured from the content; after a position calculation it holds the
     * width actually used.
     */
    private int mWindowWidth;
    private OnActionItemClickListener mListener;


    /**
     * constructor, Create a Action Spinner control
     *
     * @param context Context
     */
    public PostsActionsSpinner(Activity context) {
        super();
        // mWindowWidth stays 0 here, so the popup width is later taken from the measured content.
        init(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    public PostsActionsSpinner(Activity context, int width, int height) {
        super();
        this.mWindowWidth = width;
        init(context, width, height);

    }

    /**
     * Initialize properties
     **/
    private void init(Activity context, int width, int height) {
        this.context = context;
        setWidth(width);
        setHeight(height);
        // A non-null transparent background, together with outside touch, lets a tap outside the
        // popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setFocusable(true);
        // Registering itself means every dismissal, including an outside tap, runs onDismiss and
        // undims the activity.
        setOnDismissListener(this);
    }


    /**
     * Rebuilds the content with a single transmit action on each call. The flag decides whether
     * that row reads as already transmitted.
     */
    public void setPostsActionsWindow(boolean isTraxsnit) {

        contentView = LayoutInflater.from(context).inflate(R.layout.list_posts_actions, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_posts_actions);
        PostsActionsAdapter postsActionsAdapter = new PostsActionsAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(postsActionsAdapter);
        List<IPostsAction> actions = new ArrayList<>();
        actions.add(new TransmitAction(context.getString(R.string.posts_action_transmit), R.drawable.icon_transmit_nomal, isTraxsnit));
        postsActionsAdapter.setNewData(actions);
        postsActionsAdapter.setOnItemClickListener((adapter, view, position) -> {
            IPostsAction action = (IPostsAction) adapter.getItem(position);
            // Taps are ignored while no listener is set.
            if (mListener != null) {
                mListener.onActionItemClick(action);
            }
        });
        setContentView(contentView);
    }

    public void show(View anchorView) {
        this.anchorView = anchorView;
        // Requires setPostsActionsWindow to have run first, since contentView is measured here.
        windowPos = calculatePopWindowPos(anchorView, contentView);
        // The x offset centres the popup, so measuring it from the right edge with END gives the
        // same place as from the left.
        showAtLocation(anchorView, Gravity.END | Gravity.TOP, windowPos[0], windowPos[1]);
        update();
        Window window = context.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Dims the whole activity window while the popup is open; onDismiss undoes this.
        params.alpha = 0.7f;
        window.setAttributes(params);
    }

    /**
     * calculate the position of the popup
     *
     * @return x and y of the popup window
     */
    protected int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        final int anchorWidth = anchorView.getWidth();
        mXCoordinate = anchorLoc[0];
        final int screenHeight = ScreenUtils.getScreenHeight();
        final int screenWidth = ScreenUtils.getScreenWidth();
        // The popup goes above the anchor when the space below the anchor is less than half the
        // screen. For example, with a screen height of 2000, an anchor top of 1500 and a height of
        // 100, the space below is 400, which is less than 1000, so onTop is true.
        boolean onTop = screenHeight - anchorLoc[1] - anchorHeight < screenHeight / 2;
        ImageView arrowUp = contentView.findViewById(R.id.arrow_up_btn);
        arrowUp.setVisibility(onTop ? View.GONE : View.VISIBLE);
        LinearLayout.LayoutParams arrowUpLayoutParams = (LinearLayout.LayoutParams) arrowUp.getLayoutParams();
        // Margins are reset before measuring so that a stale margin does not widen the measured
        // content.
        arrowUpLayoutParams.leftMargin = 0;
        arrowUp.setLayoutParams(arrowUpLayoutParams);

        ImageView arrowDown = contentView.findViewById(R.id.arrow_down_btn);
        arrowDown.setVisibility(onTop ? View.VISIBLE : View.GONE);
        LinearLayout.LayoutParams arrowDownLayoutParams = (LinearLayout.LayoutParams) arrowDown.getLayoutParams();
        arrowDownLayoutParams.leftMargin = 0;
        arrowDown.setLayoutParams(arrowDownLayoutParams);

        // Measures the content at its natural size to get the popup's height and width.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popHeight = contentView.getMeasuredHeight();
        int popWidth = mWindowWidth > 0 ? mWindowWidth : contentView.getMeasuredWidth();
        mWindowWidth = popWidth;
        // calculate the horizontal coordinate
        windowPos[0] = (screenWidth - popWidth) / 2;
        // Moves the arrow under the anchor's left edge; an anchor at x 900 gives a margin of 660
        // in the example above.
        arrowUpLayoutParams.leftMargin = anchorLoc[0] - windowPos[0];
        arrowUp.setLayoutParams(arrowUpLayoutParams);
        arrowDownLayoutParams.leftMargin = anchorLoc[0] - windowPos[0];
        arrowDown.setLayoutParams(arrowDownLayoutParams);
        // Above places the popup's bottom at the anchor's top, and below places its top at the
        // anchor's bottom.
        if (onTop) {
            windowPos[1] = anchorLoc[1] - popHeight - PADDING;
        } else {
            windowPos[1] = anchorLoc[1] + anchorHeight + PADDING;
        }
        return windowPos;
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onDismiss() {
        // Restores full opacity after show dimmed the activity to 0.7.
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 1f;
        context.getWindow().setAttributes(params);
    }

    /**
     * Needs show to have run first, because it reads anchorView. When the anchor x is past half
     * the popup width, the field is rewritten as width minus x minus anchor width plus 50. For
     * example, 600 − 400 − 60 + 50 gives 190. Later calls compare against the rewritten value.
     */
    public int getXCoordinate() {
        if (mXCoordinate > mWindowWidth / 2) {
            mXCoordinate = mWindowWidth - mXCoordinate - anchorView.getWidth() + 50;
        }
        return mXCoordinate;
    }

    private void startAnimation(boolean onTop) {
        // Builds a 150 ms scale-up from the view's centre combined with a 150 ms fade-in, and both
        // keep their end state.
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(150L);
        scaleAnimation.setInterpolator(new FastOutSlowInInterpolator());
        scaleAnimation.setFillAfter(true);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(150L);
        alphaAnimation.setFillAfter(true);

        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);

    }


    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        mListener = listener;
    }

    public interface OnActionItemClickListener {
        void onActionItemClick(IPostsAction action);
    }


}
