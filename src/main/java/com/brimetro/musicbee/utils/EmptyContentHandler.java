/*
 * Inflates an empty-state layout once and keeps its image, text and button views so setters can
 * change them later. The caller adds getContentView to its own view tree. The button starts hidden
 * and only enableBtn shows it.
 */
package com.brimetro.musicbee.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimetro.musicbee.R;

public class EmptyContentHandler {

    private View mContentView;
    private TextView mTextView;
    private ImageView mImageView;
    private Button mEmptyBtnView;

    public EmptyContentHandler(Context context) {
        // A null parent means the root's layout_ attributes are ignored; the container that adds
        // the view sets its layout params.
        mContentView = LayoutInflater.from(context).inflate(R.layout.empty_general_layout, null);
        mImageView = (ImageView) mContentView.findViewById(R.id.empty_image_view);
        mTextView = (TextView) mContentView.findViewById(R.id.empty_text_view);
        mEmptyBtnView = (Button) mContentView.findViewById(R.id.empty_btn_view);
        mEmptyBtnView.setVisibility(View.GONE);
    }

    public View getContentView() {
        return mContentView;
    }

    public void setImageResId(int resId) {
        if (mImageView != null) {
            mImageView.setImageResource(resId);
        }
    }

    public void setText(int resId) {
        if (mTextView != null) {
            mTextView.setText(resId);
        }
    }

    public void setText(String text) {
        if (mTextView != null) {
            mTextView.setText(text);
        }
    }

    /**
     * Shows the button and sets its label. A null listener leaves any earlier listener in place.
     */
    public void enableBtn(String text, View.OnClickListener listener) {
        if (mEmptyBtnView != null) {
            mEmptyBtnView.setVisibility(View.VISIBLE);
            mEmptyBtnView.setText(text);
            if (listener != null) {
                mEmptyBtnView.setOnClickListener(listener);
            }
        }
    }

    public void setIconVisible(int visibility) {
        if (mImageView != null) {
            mImageView.setVisibility(visibility);
        }
    }

}
