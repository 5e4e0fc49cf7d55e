/*
 * Builds a bottom sheet of tappable text rows at runtime. Each title becomes a centered TextView
 * wired to the click listener at the same index, with a one-dp divider between neighbouring rows.
 * The window is stretched to the screen width, wraps its content height and uses the shared input
 * animation. The dialog registers itself as its own dismiss listener, whose handler does nothing.
 */
package com.brimetro.musicbee.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimetro.musicbee.R;
import com.zhihu.matisse.internal.utils.SizeUtils;

import java.util.List;

public class SelectMoreDialog extends Dialog implements DialogInterface.OnDismissListener {
    private Context context;
    private List<String> titles;
    /**
     * Must hold at least as many entries as titles, and entry i handles taps on row i. Row taps do
     * not dismiss the dialog themselves.
     */
    private List<View.OnClickListener> clickListeners;

    public SelectMoreDialog(Context context, List<String> titles, List<View.OnClickListener> clickListeners) {
        super(context, R.style.Translucent_NoTitle);
        this.context = context;
        this.titles = titles;
        this.clickListeners = clickListeners;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {

        try {
            setContentView(R.layout.dialog_select_more);
            setCanceledOnTouchOutside(true);
            Window window = getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.style_lyric_input_animation);
                WindowManager.LayoutParams wl = window.getAttributes();
                wl.width = WindowManager.LayoutParams.MATCH_PARENT;
                wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
                wl.gravity = Gravity.BOTTOM;
                window.setAttributes(wl);
            }
            setOnDismissListener(this);
            LinearLayout ll_bg = findViewById(R.id.ll_bg);
            // A divider goes before every row except the first, so three titles add five children:
            // row, line, row, line, row.
            for (int i = 0; i < titles.size(); i++) {
                if (i != 0) {
                    ll_bg.addView(buildLine());
                }
                ll_bg.addView(buildText(titles.get(i), clickListeners.get(i), i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private TextView buildText(String title, View.OnClickListener listener, int index) {
        // Padding comes from a dimension resource already converted to pixels and is applied
        // equally on all four sides.
        int pading = context.getResources().getDimensionPixelSize(R.dimen.design_16dp);
        TextView textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(pading, pading, pading, pading);
        textView.setText(title);
        textView.setTextSize(15);
        textView.setTextColor(Color.parseColor("#ff1e1e1e"));
        // Only the first row gets a different background drawable from the rest.
        if (index == 0) {
            textView.setBackgroundResource(R.drawable.selector_bg_btn_top_lr);
        } else {
            textView.setBackgroundResource(R.drawable.selector_bg_btn);
        }
        textView.setOnClickListener(listener);
        return textView;
    }

    private View buildLine() {
        View lineview = new View(context);
        // Height is one dp converted to pixels and truncated to int.
        lineview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) SizeUtils.dp2px(context, 1)));
        lineview.setBackgroundColor(Color.parseColor("#E9EAEB"));
        return lineview;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
