/*
 * A circular image view that shows a default avatar as soon as it is built, taking the drawable
 * from the first attribute of its AvatarImageView styleable or, when that is absent, from
 * default_head.
 */
package com.brimetro.musicbee.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.brimetro.musicbee.R;

public class AvatarImageView extends CircleImageView {
    private int mDefaultAvatar;

    public AvatarImageView(Context context) {
        this(context, null);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // defStyleAttr is passed both as the style attribute and as the fallback style resource,
        // and the array is recycled before the image is set.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AvatarImageView, defStyleAttr, defStyleAttr);
        mDefaultAvatar = array.getResourceId(0, R.drawable.default_head);

        array.recycle();

        setImageResource(mDefaultAvatar);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
