package com.brimetro.musicbee.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jess.arms.mvp.IPresenter;
import com.brimetro.musicbee.ui.mini_helper.MiniMusicViewBottomListener;
import com.brimetro.musicbee.ui.mini_helper.MiniMusicViewBottomListener$_CC;

/**
 * Base of this version's screens: the MVPArms activity plus a blocking progress dialog
 * (showProgress/hideProgress) and a place for the mini player. A screen whose isAddBottom()
 * returns true gets its layout set above a bottom container, which MiniMusicViewHelper fills with
 * the shared mini player while the screen is resumed.
 */
public abstract class BaseActivity<P extends IPresenter> extends com.jess.arms.base.BaseActivity<P>
        implements MiniMusicViewBottomListener {

    private MaterialDialog mProgressDialog;
    private FrameLayout mBottomContainer;

    @Override
    public void setContentView(int layoutResID) {
        if (!isAddBottom()) {
            super.setContentView(layoutResID);
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        View content = getLayoutInflater().inflate(layoutResID, root, false);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        mBottomContainer = new FrameLayout(this);
        root.addView(mBottomContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        super.setContentView(root);
    }

    @Override
    public boolean isAddBottom() {
        return MiniMusicViewBottomListener$_CC.$default$isAddBottom(this);
    }

    @Override
    public ViewGroup getBottomContainView() {
        return mBottomContainer != null ? mBottomContainer : MiniMusicViewBottomListener$_CC.$default$getBottomContainView(this);
    }

    @Override
    public boolean isDark() {
        return MiniMusicViewBottomListener$_CC.$default$isDark(this);
    }

    /** Shows an indeterminate progress dialog that the user cannot dismiss; one per screen. */
    public void showProgress() {
        if (isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new MaterialDialog.Builder(this)
                    .progress(true, 0)
                    .cancelable(false)
                    .build();
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        mProgressDialog = null;
        super.onDestroy();
    }
}
