/*
 * Builds a centred dialog that is 80% of the screen width, with a title, a second heading line, a
 * body text, an optional sub-text, a Sure button and an optional second button. The constructors
 * only store values, and init applies them when the dialog is created. Both buttons call the
 * optional ClickSureListener and then cancel the dialog.
 */
package com.brimetro.musicbee.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brimetro.musicbee.R;

public class CommonDialog extends Dialog {
    /**
     * Only the constructors and init use these fields, so changing them after creation has no
     * effect.
     */
    String title;
    String en;
    String content;
    String subContent;
    boolean hasNoRemind = false;
    /**
     * Used as the body only when the plain-text content is empty.
     */
    SpannableStringBuilder content2;
    String sure;
    /**
     * The label for the second button; it is set only by the seven-argument constructor and is
     * null otherwise.
     */
    String noSure;
    private ClickSureListener clickSureListener;

    public CommonDialog(Context context, String sure, String title, String en, SpannableStringBuilder content, boolean hasNoRemind) {
        super(context, R.style.Translucent_NoTitle);
        this.title = title;
        this.en = en;
        this.content2 = content;
        this.hasNoRemind = hasNoRemind;
        this.sure = sure;
    }

    public CommonDialog(Context context, String sure, String title, String en, SpannableStringBuilder content, boolean hasNoRemind, String noSure) {
        super(context, R.style.Translucent_NoTitle);
        this.title = title;
        this.en = en;
        this.content2 = content;
        this.hasNoRemind = hasNoRemind;
        this.sure = sure;
        this.noSure = noSure;
    }


    public CommonDialog(Context context, String title, String en, String content, String subContent, boolean hasNoRemind) {
        super(context, R.style.Translucent_NoTitle);
        this.title = title;
        this.en = en;
        this.content = content;
        this.subContent = subContent;
        this.hasNoRemind = hasNoRemind;
    }

    public CommonDialog(Context context, String title, String en, String content, boolean hasNoRemind) {
        super(context, R.style.Translucent_NoTitle);
        this.title = title;
        this.en = en;
        this.content = content;
        this.hasNoRemind = hasNoRemind;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // Any exception thrown during setup is caught and printed, which leaves the dialog showing
        // whatever had been applied before the failure.
        try {
            setContentView(R.layout.dialog_home_music_service);
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();

            int width = getContext().getResources().getDisplayMetrics().widthPixels;
            // For a screen 1080 pixels wide this gives a width of 864.
            params.width = (int) (width * 0.8);

            window.setAttributes(params);
            TextView tvSure = findViewById(R.id.tv_sure);
            TextView tvTitle = findViewById(R.id.tv_temp_1);
            TextView tvEn = findViewById(R.id.tv_temp_en);
            TextView tvContent = findViewById(R.id.tv_content);
            TextView tvNoRemind = findViewById(R.id.tv_noremind);
            TextView tvSubContent = findViewById(R.id.tv_subContent);

            if (!TextUtils.isEmpty(subContent)) {
                tvSubContent.setVisibility(View.VISIBLE);
                tvSubContent.setText(subContent);
            }

            // The label is applied even when hasNoRemind is false; the view is shown only when
            // hasNoRemind is true.
            tvNoRemind.setText(noSure);
            if (hasNoRemind) {
                tvNoRemind.setVisibility(View.VISIBLE);
                tvNoRemind.setOnClickListener(v -> {
                    if (clickSureListener != null) {
                        clickSureListener.noRemind();
                    }
                    cancel();
                });
            }
            tvTitle.setText(title);
            tvEn.setText(en);
            // A non-empty string body takes priority over the styled content2.
            if (!TextUtils.isEmpty(content)) {
                tvContent.setText(content);
            } else {
                tvContent.setText(content2);
            }
            // An empty sure value keeps the button text defined in the layout.
            if (!TextUtils.isEmpty(sure)) {
                tvSure.setText(sure);
            }
            tvSure.setOnClickListener(v -> {
                if (clickSureListener != null) {
                    clickSureListener.onSure();
                }
                cancel();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener is read when a button is clicked, so it can be set at any time before the
     * click. Returning this allows the call to be chained.
     */
    public CommonDialog setClickSureListener(ClickSureListener clickSureListener) {
        this.clickSureListener = clickSureListener;
        return this;
    }

    public interface ClickSureListener {
        void onSure();

        void noRemind();
    }
}
