/*
 * Subsampling scale image view whose performClick runs the base click handling and then always
 * reports the click as handled.
 */
package com.brimetro.musicbee.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class ScaleImageView extends SubsamplingScaleImageView {

	public ScaleImageView(Context context, AttributeSet attr) {
		super(context, attr);
	}

	@Override
	public boolean performClick() {
		super.performClick();
		return true;
	}
}
