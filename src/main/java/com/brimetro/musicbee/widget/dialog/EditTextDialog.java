package com.brimetro.musicbee.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.utils.StringUtil;

/**
 * Titled text-input dialog that truncates input past a length limit and hands non-blank text to
 * onDown.
 */
public class EditTextDialog extends Dialog {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edittext);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawableResource(R.drawable.shape_white_6); // 设置窗口背景
        Window window = getWindow();
        window.setWindowAnimations(R.style.style_lyric_input_animation);
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // 80% of the screen width, e.g. 720 px wide gives 576 px.
        lp.width = (int) (dm.widthPixels * 0.8); // 宽度
        window.setAttributes(lp);
        TextView limit_text = (TextView) findViewById(R.id.limit_number);
        EditText editText = (EditText) findViewById(R.id.dialog_edittext);
        TextView title2 = (TextView) findViewById(R.id.dialog_title);
        title2.setText(title);
        // A null or empty hint keeps the hint from the layout.
        if (hint != null && hint.length() > 0) {
            editText.setHint(hint);
        }
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String strings;
                if (TextUtils.isEmpty(hint)) {
                    // Without a hint, the limit is fixed at 30 × 3 = 90 whatever limitCount is.
                    // With a hint and limitCount 10, it is 30. The warning text always quotes
                    // limitCount.
                    strings = StringUtil.getLimitSubstring(s.toString(), 30 * 3);
                } else {
                    strings = StringUtil.getLimitSubstring(s.toString(), limitCount * 3);
                }

                if (!TextUtils.isEmpty(strings)) {
                    if (!strings.equals(s.toString())) {
                        // Once shown, the warning stays visible; nothing here hides it again.
                        limit_text.setVisibility(View.VISIBLE);
                        limit_text.setText("*名称不能超过" + limitCount + "个字");
                        // setText fires afterTextChanged again; that pass ends once the trimmed
                        // text comes back unchanged. The cursor is then put at the end.
                        editText.setText(strings);
                        editText.setSelection(strings.length());
                    }
                }
            }
        });
        findViewById(R.id.dialog_negative_btn).setOnClickListener((v) -> onClickListener.onCancle(this));
        findViewById(R.id.dialog_positive_btn).setOnClickListener((v) -> {

            // Blank or whitespace-only input is rejected with a toast, and the dialog stays open.
            if (editText.getText().toString().trim().length() == 0) {
                ToastUtils.showShort("名称不能为空");
                return;
            }
            // The text is passed as typed, including leading or trailing spaces.
            onClickListener.onDown(this, editText.getText().toString());

        });
    }

    String title;
    int limitCount;
    Context context;
    public OnClickListener onClickListener;

    String hint;

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public EditTextDialog setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public EditTextDialog(Context context, String tilte, int limitCount, OnClickListener onClickListener) {
        super(context);
        this.context = context;
        this.title = tilte;
        this.limitCount = limitCount;
        this.onClickListener = onClickListener;
    }

    public static void show(Activity context, String tilte, int limitCount, OnClickListener onClickListener) {
        EditTextDialog editTextDialog = new EditTextDialog(context, tilte, limitCount, onClickListener);
        editTextDialog.setOnClickListener(onClickListener).show();
    }

    public EditTextDialog(Context context, String tilte, int limitCount, String editHint, OnClickListener onClickListener) {
        super(context);
        this.context = context;
        this.title = tilte;
        this.limitCount = limitCount;
        hint = editHint;
        this.onClickListener = onClickListener;
    }

    public static void show(Activity context, String tilte, int limitCount, String editHint, OnClickListener onClickListener) {
        EditTextDialog editTextDialog = new EditTextDialog(context, tilte, limitCount, editHint, onClickListener);
        editTextDialog.setOnClickListener(onClickListener).show();
    }


    public interface OnClickListener {
        void onCancle(EditTextDialog dialog);

        void onDown(EditTextDialog dialog, String editContent);
    }
}
