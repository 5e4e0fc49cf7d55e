/*
 * Loads the first image of a post through Glide, or removes the view from layout when the list is
 * null or empty. When the post type is the video type, it paints a white triangle over the centre.
 * setImages records the video flag before the empty check, so onDraw always sees the current
 * post's flag.
 */
package com.brimetro.musicbee.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The picture of the post a message is about: its first image, hidden when the post has none. A
 * video post (postType 1) gets a play mark over the picture.
 */
public class MessageImageView extends AppCompatImageView {
    private static final int POST_TYPE_VIDEO = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPlay = new Path();
    private boolean mVideo;

    public MessageImageView(Context context) {
        this(context, null);
    }

    public MessageImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        mPaint.setColor(Color.WHITE);
    }

    public void setImages(List<String> images, int postType) {
        // Set before the empty check, so a reused view drops a previous post's play mark even when
        // it ends up hidden.
        mVideo = postType == POST_TYPE_VIDEO;
        if (images == null || images.isEmpty()) {
            setImageDrawable(null);
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        Glide.with(getContext()).load(images.get(0)).into(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mVideo) {
            // The triangle's side is a quarter of the shorter side. For example, a 400 x 200 view
            // gives size 50, so the points are (175, 75), (225, 100) and (175, 125) around the
            // centre (200, 100).
            float size = Math.min(getWidth(), getHeight()) / 4f;
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            mPlay.reset();
            mPlay.moveTo(cx - size / 2f, cy - size / 2f);
            mPlay.lineTo(cx + size / 2f, cy);
            mPlay.lineTo(cx - size / 2f, cy + size / 2f);
            mPlay.close();
            canvas.drawPath(mPlay, mPaint);
        }
    }
}
