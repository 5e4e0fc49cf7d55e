/*
 * Builds its whole layout in code in onCreate, so the title, hint and starting text set before
 * that are kept in fields and applied then. setInputText also updates the input directly once it
 * exists. The OK handler trims and checks the input, and only a non-blank name dismisses the
 * dialog and reaches the listener. The window is made transparent and 80% of the screen wide, so
 * the rounded white layout is what shows.
 */
package com.brimetro.musicbee.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Dialog to name a song list (a new one, or a new name for one): an input, Cancel and OK. OK with
 * a name hands the trimmed name to the SongInputListener and closes; OK with a blank name only
 * asks for one.
 */
public class AddSongListDialog extends Dialog {
    /**
     * The length filter stops input beyond 20 characters, so a delivered name has at most 20
     * characters, and trimming only shortens it.
     */
    static final int MAX_NAME_LENGTH = 20;

    private final Context mContext;
    private EditText mInput;
    private CharSequence mTitle = "歌单名称";
    private String mHint = "请输入歌单名称";
    private String mInputText = "";
    private SongInputListener mSongInputListener;

    public AddSongListDialog(Context context) {
        super(context);
        mContext = context;
    }

    /** The text the input starts with (the current name when renaming). */
    public void setInputText(String text) {
        // Null becomes an empty string, so the input always gets a non-null text.
        mInputText = text == null ? "" : text;
        if (mInput != null) {
            mInput.setText(mInputText);
            // Places the cursor after the existing text.
            mInput.setSelection(mInput.length());
        }
    }

    public void setSongInputListener(SongInputListener listener) {
        mSongInputListener = listener;
    }

    /**
     * The title and hint are read only in onCreate, so this must be called before the dialog is
     * first shown to take effect.
     */
    void setTexts(CharSequence title, String hint) {
        mTitle = title;
        mHint = hint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, which is called further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = mContext.getResources().getDisplayMetrics().density;
        // 20dp in pixels; at density 3 this is 60px, halved for the input's top margin and the
        // buttons' vertical padding.
        int pad = (int) (20 * density);

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        // There is no bottom padding because the buttons' own padding gives the space below them.
        root.setPadding(pad, pad, pad, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(6 * density);
        root.setBackground(background);

        TextView title = new TextView(mContext);
        title.setText(mTitle);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(Color.parseColor("#333333"));
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        mInput = new EditText(mContext);
        mInput.setHint(mHint);
        mInput.setSingleLine(true);
        mInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_NAME_LENGTH)});
        mInput.setText(mInputText);
        mInput.setSelection(mInput.length());
        LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        inputParams.topMargin = pad / 2;
        root.addView(mInput, inputParams);

        LinearLayout buttons = new LinearLayout(mContext);
        TextView cancel = button("取消", "#999999", pad);
        TextView ok = button("确定", "#FF7F48", pad);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);

        cancel.setOnClickListener(v -> cancel());
        ok.setOnClickListener(v -> {
            String name = mInput.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                // The hint text doubles as the prompt when the name is blank; the dialog stays
                // open.
                ToastUtils.showShort(mHint);
                return;
            }
            // The dialog closes before the callback, which gets the trimmed name, so "  Road  "
            // arrives as "Road".
            dismiss();
            if (mSongInputListener != null) {
                mSongInputListener.onInputListener(name);
            }
        });

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the rounded corners of the layout's own
            // background show.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is 80% of the screen width, truncated; on a 1080px-wide screen this is
            // 864px.
            lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8);
            window.setAttributes(lp);
        }
    }

    private TextView button(String text, String color, int pad) {
        TextView view = new TextView(mContext);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setTextColor(Color.parseColor(color));
        view.setGravity(Gravity.CENTER);
        // Half the page padding above and below gives each button a taller tap area without a
        // fixed height.
        view.setPadding(0, pad / 2, 0, pad / 2);
        return view;
    }

    public interface SongInputListener {
        void onInputListener(String songListName);
    }
}
