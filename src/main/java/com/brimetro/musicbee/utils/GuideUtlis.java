/*
 * Shows first-use hints. An instance drives a three-step GuideDialog: showGulide records the
 * screen width and bottom view, the GuideListener supplies each step's drawable, that view and a
 * horizontal offset, and step changes and dismissal go to the caller's GuideUtlisListener. The
 * static methods post runnables that show EasyPopup tips over an anchor view, hiding the anchor
 * while a popup is up. The pending runnables sit in static fields that are cleared when a tip
 * finishes.
 */
package com.brimetro.musicbee.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ToastUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.widget.dialog.GuideDialog;
import com.zyyoona7.popup.EasyPopup;

public class GuideUtlis  {

    /**
     * Written by showGulide before the dialog is built, because getOffset positions every step
     * against it.
     */
    private int screenWidth;
    private GuideDialog guideDialog;
    private ViewGroup viewGroup;

    GuideUtlisListener guideUtlisListener;
    public GuideUtlis() {
    }

    public GuideUtlis(GuideUtlisListener guideUtlisListener) {
        this.guideUtlisListener = guideUtlisListener;
    }

    /**
     * One drawable per guide step, indexed by the step number. An index past 2 throws
     * ArrayIndexOutOfBoundsException in getResourcesId.
     */
    private int[] srcIds = new int[]{R.drawable.guide_home_1, R.drawable.guide_home_2, R.drawable.guide_home_3};

    private GuideDialog.GuideListener listener = new GuideDialog.GuideListener() {

        @Override
        public View getBottomView(int index) {
            return viewGroup;
        }

        @Override
        public int getResourcesId(int index) {
            return srcIds[index];
        }


        @Override
        public float getOffset(int index, View resourceView) {
            // Half the screen minus a fixed share of the measured image width: with a 1080 px
            // screen and a 400 px image, step 0 gives 540 - 116 = 424. Steps other than 0 to 2 get
            // 0.
            if (index == 0) {
                return screenWidth / 2f - (resourceView.getMeasuredWidth() * 0.29f);
            } else if (index == 1) {

                return screenWidth / 2f - (resourceView.getMeasuredWidth() * 0.53f);
            } else if (index == 2) {
                return screenWidth / 2f - (resourceView.getMeasuredWidth() * 0.74f);
            }
            return 0;
        }

        @Override
        public void onNext(int index) {
            if (guideUtlisListener != null) {
                guideUtlisListener.onNext(index);
            }
        }
    };

    public void showGulide(Activity hostActivity, ViewGroup viewGroup) {
        screenWidth = com.zhihu.matisse.internal.utils.UIUtils.getScreenWidth(hostActivity);
        this.viewGroup = viewGroup;
        guideDialog = new GuideDialog(hostActivity, listener);
        // The listener is cleared after onDismiss, so that callback fires at most once per
        // instance and later onNext calls go nowhere.
        guideDialog.setOnDismissListener(dialog -> {
            if (guideUtlisListener != null) {
                guideUtlisListener.onDismiss();
            }
            guideUtlisListener = null;
        });
        guideDialog.show();
    }

    public void release() {
        if (guideDialog != null) {
            // Cancelling a showing dialog also runs the dismiss listener above, so onDismiss can
            // still reach the caller from here.
            guideDialog.cancel();
            guideDialog = null;
        }
        viewGroup = null;
    }

    /**
     * 获取View的缓存视图
     */
    public static Bitmap getViewBitmap(View view) {
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * 个人页提示
     */
    public static void showPersonalTip430(Context context, ViewGroup view) {
        // Only one tip runnable exists. Later calls reuse the first context and view until a
        // dismiss, a cancel or an acknowledged run clears it.
        if (runnableTip == null) {
            runnableTip = new RunnableTip(context, view);
        }
        // Removing before posting means repeated calls within 500 ms restart the delay, and the
        // tip runs only once.
        view.removeCallbacks(runnableTip);
        view.postDelayed(runnableTip, 500);
    }

    /**
     * Shared by showPersonalTip430, cancelRunableTip and RunnableTip. A non-null value means a tip
     * is pending or its popup is still up.
     */
    public static Runnable runnableTip = null;

    /**
     * Only removes a pending run and clears runnableTip. A popup already shown stays.
     */
    public static void cancelRunableTip(ViewGroup view) {
        if (runnableTip != null) {
            view.removeCallbacks(runnableTip);
            runnableTip = null;
        }
    }

    public static class RunnableTip implements Runnable {

        Context context;
        ViewGroup view;

        public RunnableTip(Context context, ViewGroup view) {
            this.context = context;
            this.view = view;
        }

        @Override
        public void run() {
            // Once the tip has been acknowledged, the popup is skipped and only the anchor is made
            // visible again.
            if (SharePreferenceUtils.getMeTip430(context)) {
                view.setVisibility(View.VISIBLE);
                runnableTip = null;
                return;
            }
            EasyPopup easyPopup = EasyPopup.create()
                    .setContentView(context, R.layout.layout_me_pop_tip_430, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.TopPopAnim)
                    .setFocusAndOutsideEnable(true)
                    .setBackgroundDimEnable(true)
                    .setDimValue(0.7f)
                    .apply();

            // Tapping the tip stores the acknowledgement, so every later run takes the early
            // return above.
            easyPopup.findViewById(R.id.iv_tip).setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    view.setVisibility(View.VISIBLE);
                    SharePreferenceUtils.saveMeTip430(context, true);
                    easyPopup.dismiss();
                    runnableTip = null;
                }
            });

            // Runs for any dismissal, not only the tap. The anchor is never left invisible, the
            // next show call builds a fresh runnable, and a dismissal without the tap leaves the
            // tip unacknowledged.
            easyPopup.setOnDismissListener(() -> {
                view.setVisibility(View.VISIBLE);
                runnableTip = null;
            });

            // INVISIBLE rather than GONE keeps the anchor's size and position, which the popup is
            // placed against.
            view.setVisibility(View.INVISIBLE);
            easyPopup.showAtAnchorView(view, 3, 3, 0, context.getResources().getDimensionPixelOffset(R.dimen.design_15dp));

        }
    }

    /**
     * 首页上架提示
     */
    public static void showPersonalTipHomeSalerMusic(Context context, View view) {
        // Follows the same reuse rule as showPersonalTip430, but posts the tip with no delay.
        if (runnableTipHomeSalerMusic == null) {
            runnableTipHomeSalerMusic = new GuideUtlis.RunnableTipHomeSalerMusic(context, view);
        }
        view.removeCallbacks(runnableTipHomeSalerMusic);
        view.post(runnableTipHomeSalerMusic);
    }

    public static Runnable runnableTipHomeSalerMusic = null;

    /**
     * Unlike cancelRunableTip, this leaves the field set, so the next show call reuses the
     * runnable with its first context and view.
     */
    public static void cancelRunableTipHomeSalerMusic(View view) {
        if (runnableTipHomeSalerMusic != null) {
            view.removeCallbacks(runnableTipHomeSalerMusic);
        }
    }

    public static class RunnableTipHomeSalerMusic implements Runnable {

        Context context;
        View view;

        public RunnableTipHomeSalerMusic(Context context, View view) {
            this.context = context;
            this.view = view;
        }

        @Override
        public void run() {
            // No stored flag is checked, so this popup appears on every run.
            EasyPopup easyPopup = EasyPopup.create()
                    .setContentView(context, R.layout.dialog_shangjia, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.PopupAnim)
                    .setFocusAndOutsideEnable(true)
                    .setBackgroundDimEnable(true)
                    .setDimValue(0.7f)
                    .apply();

            easyPopup.findViewById(R.id.ll_view).setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    view.setVisibility(View.VISIBLE);
                    easyPopup.dismiss();
                    runnableTipHomeSalerMusic = null;
                }
            });
            // A long press copies a fixed text to the clipboard and shows a short toast. Returning
            // true keeps the press from also counting as a click.
            easyPopup.findViewById(R.id.ll_view).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Utils.copy(v.getContext(), "https://www.app.example/");
                    ToastUtils.showShort("已复制到剪贴板");
                    return true;
                }
            });

            // Restores the anchor and clears the shared field on any dismissal, so a later show
            // call creates a new runnable.
            easyPopup.setOnDismissListener(() -> {
                view.setVisibility(View.VISIBLE);
                runnableTipHomeSalerMusic = null;
            });

            view.setVisibility(View.INVISIBLE);
            easyPopup.showAtAnchorView(view, 4, 0, 0, 0);

        }
    }

    public interface GuideUtlisListener {
        void onDismiss();

        void onNext(int index);
    }

}
