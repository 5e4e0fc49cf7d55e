/*
 * A full-screen dialog for editing lyrics. newInstance seeds it with the current text.
 * onCreateView builds the views and caps the text at a weighted length while typing. On apply, the
 * text goes to the host activity's onActionDown and the dialog dismisses. A hint is shown only
 * when the field has lost focus and is empty. onCreate sets the no-title full-screen style, and
 * onActivityCreated sizes the existing window to the whole screen.
 */
package com.brimetro.musicbee.widget.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.activity.PublishLyricsActivity;
import com.brimetro.musicbee.ui.activity.PublishSongActivity;

import java.io.UnsupportedEncodingException;

public class LyricsInputDialogFragment extends DialogFragment {

    public final static String LYRIC = "mLyrics";

    /**
     * The limit is in weighted units, as counted by getLimitSubstring. A character whose UTF-8
     * form is 3 bytes counts 3, and any other character counts 1.
     */
    public static final int limitlength = 6000;///字数达上限

    public static LyricsInputDialogFragment newInstance(String mLyrics) {
        LyricsInputDialogFragment f = new LyricsInputDialogFragment();

        Bundle args = new Bundle();
        // The text travels in the fragment arguments under LYRIC, and onCreateView reads it back
        // from there.
        args.putString(LYRIC, mLyrics);
        f.setArguments(args);

        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.layout_lyrics_typein, container);
        ImageView ivBack = view.findViewById(R.id.iv_back);
        final TextInputEditText mLyricText = view.findViewById(R.id.te_lyrictext);
        TextView tvApply = view.findViewById(R.id.tv_apply);
        final TextView mHint = view.findViewById(R.id.tv_hint);

        Bundle args = getArguments();
        // The arguments must hold a non-null LYRIC string, because its length is used to place the
        // cursor at the end.
        final String mstr = args.getString(LYRIC);
        mLyricText.setText(mstr);
        mLyricText.setSelection(mstr.length());

        mLyricText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (TextUtils.isEmpty(mLyricText.getText())) {
                        mHint.setVisibility(View.VISIBLE);
                    } else {
                        mHint.setVisibility(View.GONE);
                    }
                } else {
                    mHint.setVisibility(View.GONE);
                }
            }
        });

        mLyricText.addTextChangedListener(new TextWatcher() {
            // Holds the full field text captured in onTextChanged so that afterTextChanged can
            // check it against the limit.
            String imputtxt;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                imputtxt = mLyricText.getText().toString();


            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(imputtxt)) {
                    String substring = getLimitSubstring(imputtxt);
                    if (TextUtils.isEmpty(substring))
                        return;
                    // The text is replaced only when truncation happened. The setText call fires
                    // this watcher again, but the shortened text then fits, equals itself, and
                    // stops the cycle.
                    if (!substring.equals(imputtxt)) {
                        mLyricText.setText(substring);
                        mLyricText.setSelection(substring.length());
                    }
                }
            }
        });
        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                // Hides the soft keyboard on the host window before handing over the text.
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                // Only these two host activities receive the text. In any other host, apply simply
                // dismisses.
                if (activity instanceof PublishSongActivity) {
                    ((PublishSongActivity) activity).onActionDown(mLyricText.getText().toString());
                } else if (activity instanceof PublishLyricsActivity) {
                    ((PublishLyricsActivity) activity).onActionDown(mLyricText.getText().toString());
                }
                getDialog().dismiss();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });
        return view;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);

    }

    /**
     * Walks the string one char at a time and adds up the weights. It returns the prefix before
     * the char that first pushes the total past limitlength, or the whole string if it fits. With
     * limit 6000, 2000 three-byte chars total exactly 6000 and are kept. A 2001st char makes 6003,
     * so the first 2000 are returned.
     */
    private String getLimitSubstring(String s) {
        int charLength = 0;
        for (int i = 0; i < s.length(); i++) {
            String tmp = s.substring(i, i + 1);
            try {
                if (tmp.getBytes("utf-8").length == 3) {
                    charLength = charLength + 3;
                } else {
                    charLength++;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (charLength > limitlength) { //超出长度限制
                return s.substring(0, i);
            }
        }
        return s;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog's window exists only at this point, so its animation and full-screen size are
        // set here rather than in onCreate.
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.style_lyric_input_animation);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }


}
