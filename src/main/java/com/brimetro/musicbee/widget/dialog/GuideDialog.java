/*
 * Steps through an onboarding overlay pinned to the bottom of the screen, where each step shows a
 * bitmap snapshot of a host view and a tip image placed by the host. The GuideListener supplies
 * each step's view, tip image and horizontal offset, and is told each time the step advances.
 * prosition starts at 0 in init, grows by one per Next tap, and a tap on the last step dismisses
 * the dialog. onStart and each advance call initDataView to redraw, which does nothing when the
 * listener is null.
 */
package com.brimetro.musicbee.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.utils.GuideUtlis;

/**
 * @describe 新手指引
 */
public class GuideDialog extends Dialog implements View.OnClickListener {

    private ImageView ivBottom;
    private ImageView ivTips;
    private TextView tv_next;
    /**
     * Current step, from 0 to maxIndex.
     */
    private int prosition = 0;
    /**
     * Index of the last step; with 1 there are two steps, 0 and 1.
     */
    private int maxIndex = 1;//最多引导
    private GuideListener listener;

    public GuideDialog(Context context, GuideListener listener) {
        super(context, R.style.Translucent_NoTitle);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        // Reset only here, and onCreate runs once per dialog instance, so showing the same
        // instance again after dismiss keeps the step it reached.
        prosition = 0;
        setContentView(R.layout.dialog_guide_home);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.style_lyric_input_animation);  //添加动画
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Redraws the current step each time the dialog is shown.
        initDataView();
    }

    private void initView() {
        ivBottom = findViewById(R.id.iv_bottom);
        ivTips = findViewById(R.id.iv_tips);
        tv_next = findViewById(R.id.tv_next);
        findViewById(R.id.tv_next).setOnClickListener(this);
    }

    public void initDataView() {
        if (listener == null) {
            return;
        }

        // The button reads "Done" on the last step and "Next" otherwise.
        if (prosition == maxIndex) {
            tv_next.setText("完成");
        }else {
            tv_next.setText("下一步");
        }

        ivBottom.setImageBitmap(GuideUtlis.getViewBitmap(listener.getBottomView(prosition)));
        // Posted so it runs after the pending layout, when ivTips has a size that getOffset can
        // measure.
        ivTips.post(() -> {
            ivTips.setImageResource(listener.getResourcesId(prosition));
            float offset = listener.getOffset(prosition, ivTips);
            // The Next button gets the same shift as the tip, so both stay lined up.
            ivTips.setTranslationX(offset);
            tv_next.setTranslationX(offset);

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ivTips.getLayoutParams();
            // A negative bottom margin pulls the tip down over the snapshot: design_8dp on step 1
            // and design_23dp on step 0.
            if (prosition==1){
                layoutParams.bottomMargin = -getContext().getResources().getDimensionPixelOffset(R.dimen.design_8dp);
            }else {
                layoutParams.bottomMargin = -getContext().getResources().getDimensionPixelOffset(R.dimen.design_23dp);
            }
            ivTips.setLayoutParams(layoutParams);
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                // A tap on the last step dismisses without calling onNext.
                if (prosition == maxIndex) {
                    dismiss();
                    return;
                }
                // For example, step 0 becomes 1, onNext(1) is called and the redraw shows "Done".
                prosition++;

                if (listener != null) {
                    listener.onNext(prosition);
                }
                initDataView();
                break;
        }
    }

    /**
     * Host callbacks, each indexed by the step number from 0 to maxIndex.
     */
    public interface GuideListener {
        View getBottomView(int postion);

        float getOffset(int postion, View view);

        int getResourcesId(int postion);

        void onNext(int position);
    }
}
