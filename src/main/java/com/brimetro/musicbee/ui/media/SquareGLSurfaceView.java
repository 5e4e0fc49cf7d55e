/*
 * A GLSurfaceView that takes the full size its parent offers and turns each touch-down into a
 * click. It consumes every touch event, so views behind it never receive touches that land on it.
 */
package com.brimetro.musicbee.ui.media;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SquareGLSurfaceView extends GLSurfaceView {
	public SquareGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The measured size is the spec size on each axis taken separately. For example, specs of
		// 1080 by 600 give 1080x600, so width and height are only equal when the specs are equal.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		setMeasuredDimension(width, height);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			// Only ACTION_DOWN triggers a click. Move and up events are consumed without action.
			case MotionEvent.ACTION_DOWN:
				performClick();
				break;
			default:
				break;
		}
		// Returning true for every action keeps the rest of each gesture coming to this view.
		return true;
	}

	@Override
	public boolean performClick() {
		super.performClick();
		return true;
	}
}
