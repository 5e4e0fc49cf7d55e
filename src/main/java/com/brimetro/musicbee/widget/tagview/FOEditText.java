package com.brimetro.musicbee.widget.tagview;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * The text input of a FOTagEditor. It reports key presses to its listener (a soft keyboard's
 * delete included, even in an empty input, so that the editor can remove the last tag) and
 * remembers when its text came from a paste.
 */
public class FOEditText extends AppCompatEditText {
    private IOnKeyDownListener mOnKeyDownListener;
    private boolean mPasteContent;

    public FOEditText(Context context) {
        super(context);
    }

    public FOEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FOEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnKeyDownListener(IOnKeyDownListener listener) {
        mOnKeyDownListener = listener;
    }

    /** Limits the input to {@code maxLength} characters. */
    public void setMaxLength(int maxLength) {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /** Whether the last change of the text was a paste. */
    public boolean isPasteContent() {
        return mPasteContent;
    }

    public void setPasteContent(boolean pasteContent) {
        mPasteContent = pasteContent;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste || id == android.R.id.pasteAsPlainText) {
            mPasteContent = true;
        }
        return super.onTextContextMenuItem(id);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mOnKeyDownListener != null) {
            mOnKeyDownListener.onKeyDown(this, keyCode);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection target = super.onCreateInputConnection(outAttrs);
        if (target == null) return null;
        return new InputConnectionWrapper(target, true) {
            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Soft keyboards delete through here; in an empty input there is no key event at all.
                if (beforeLength == 1 && afterLength == 0 && getSelectionStart() == 0 && mOnKeyDownListener != null) {
                    mOnKeyDownListener.onKeyDown(FOEditText.this, KeyEvent.KEYCODE_DEL);
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };
    }

    public interface IOnKeyDownListener {
        void onKeyDown(FOEditText editText, int keyCode);
    }
}
