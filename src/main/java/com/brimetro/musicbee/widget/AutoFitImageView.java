/*
 * An image view that fits its drawable into the horizontal band between a top and a bottom draw
 * margin, then lets the user pinch-zoom, pan with more than one finger, and double-tap between the
 * fit scale and twice that scale. Touch events feed a ScaleGestureDetector and a GestureDetector.
 * Pinches and pans edit mCurrentMatrix directly and set hadStateTask, and on finger-up handleState
 * animates the image back to the fit matrix or slides it back inside the band. Three shared
 * matrices hold the fit pose, the doubled pose and the shown pose; init rebuilds them on layout or
 * bitmap change, and mScaleState records which pose is showing. Single-finger scrolls, taps and
 * long presses go to an EventListener, and every matrix edit is reported to an
 * ImageMatrixChangeListener.
 */
package com.brimetro.musicbee.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class AutoFitImageView extends AppCompatImageView {

    public AutoFitImageView(Context context) {
        this(context, null);
    }

    public AutoFitImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Starts as MIDDLE until init runs with a drawable, so a double tap before then animates
     * toward the fit matrix.
     */
    ScaleState mScaleState = ScaleState.MIDDLE;
    /**
     * Fit pose built by init; it stays null when init is asked to reset while no drawable is set.
     */
    private Matrix mOriMatrix = new Matrix();
    private Matrix mCurrentMatrix = new Matrix();
    /**
     * Same centre as the fit pose at MAX_FACTOR times its scale, used as the double-tap zoom
     * target.
     */
    private Matrix mMaxMatrix = new Matrix();

    /**
     * Both limits are multiples of mOriFactor, not absolute scales: with a fit scale of 0.54,
     * pinching is held between 0.27 and 1.08.
     */
    final float MAX_FACTOR = 2.0f;
    final float MIN_FACTOR = 0.5f;
    /**
     * Subtracted once from both the view width and the band height when computing the fit scale,
     * so a 20px margin leaves about 10px on each side of a centred image.
     */
    protected float mDrawMargin;
    protected float mBottomDrawMargin;
    private float mTopDrawMargin;
    /**
     * Scale at which the whole drawable fits inside the band; set by init.
     */
    float mOriFactor;
    /**
     * Pivot for every scale: the horizontal centre of the view and the vertical centre of the
     * band.
     */
    float centerX;
    float centerY;

    private boolean mDisallowUseScaleGesture;

    /**
     * Set when a pinch step or pan actually moved the image; the ACTION_UP handler reads it to run
     * handleState once the finger lifts.
     */
    boolean hadStateTask;

    private EventListener mEventListener;
    private ImageMatrixChangeListener matrixChangeListener;
    /**
     * True from the long-press callback until the next ACTION_UP; while set, pinch and scroll are
     * ignored.
     */
    private boolean isInLongPress;
    private ValueAnimator mScaleAnimator;

    public void setDisallowUseScaleGesture(boolean disallow) {
        mDisallowUseScaleGesture = disallow;
    }


    /**
     * Does not rebuild the matrices; the new margin takes effect only at the next init that
     * rebuilds them.
     */
    public void setDrawMargin(float drawMargin) {
        mDrawMargin = drawMargin;
    }

    public void setTopDrawMargin(float mTopDrawMargin) {
        this.mTopDrawMargin = mTopDrawMargin;
    }

    public void setBottomDrawMargin(float mBottomDrawMargin) {
        this.mBottomDrawMargin = mBottomDrawMargin;
    }


    public float getBottomDrawMargin() {
        return mBottomDrawMargin;
    }

    public float getTopDrawMargin() {
        return mTopDrawMargin;
    }


    /**
     * Unlike the single setters, this rebuilds the matrices at once with the new band.
     */
    public void setDrawMargin(float topDrawMargin, float bottomDrawMarin) {
        mTopDrawMargin = topDrawMargin;
        mBottomDrawMargin = bottomDrawMarin;
        init(true);
    }

    public AutoFitImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScaleGestureDetector = new ScaleGestureDetector(context, mScaleGestureListener);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Quick scale (double-tap then drag) exists from KitKat on and is turned off so a
            // double tap reaches onDoubleTap instead of zooming by drag.
            mScaleGestureDetector.setQuickScaleEnabled(false);
        }

        // Subclassed so ACTION_UP can be seen after the detector has processed it, which is where
        // long press ends and gesture settling begins.
        mGestureDetector = new GestureDetector(context, mGestureListener) {
            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                boolean result = super.onTouchEvent(ev);
                int action = ev.getAction() & MotionEvent.ACTION_MASK;
                switch (action) {
                    case MotionEvent.ACTION_UP:
                        // Long-press end is reported only if a long press began during this touch,
                        // then the flag is cleared.
                        if (mEventListener != null && isInLongPress) {
                            mEventListener.onLongPressUp(AutoFitImageView.this);
                        }
                        if (isInLongPress) {
                            isInLongPress = false;
                        }
                        // Settles the image only after a pinch or pan changed it, so a plain tap
                        // does not start an animation.
                        if (hadStateTask) {
                            handleState();
                            hadStateTask = false;
                        }
                        break;
                    default:
                        break;
                }
                return result;
            }
        };

        mGestureDetector.setOnDoubleTapListener(mGestureListener);

        // MATRIX scale type is required for setImageMatrix to take effect; padding is zeroed
        // because init measures the band from the full width and height.
        setScaleType(ImageView.ScaleType.MATRIX);
        setPadding(0, 0, 0, 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Passing changed means the matrices are rebuilt only when the view's bounds moved;
        // otherwise init keeps the current zoom.
        init(changed);
    }

    /**
     * Builds the original, current and max matrices so the drawable fits the area
     * between the top and bottom draw margins.
     *
     * @param reset whether to rebuild the matrices even if they already exist
     */
    private void init(boolean reset) {
        // Nulling the fit matrix is what lets the null check below rebuild everything.
        if (reset) {
            mOriMatrix = null;
        }
        if (mOriMatrix == null &&
                getDrawable() != null) {
            mOriMatrix = new Matrix();
            mCurrentMatrix = new Matrix();
            mMaxMatrix = new Matrix();

            int viewWidth = getWidth();

            // Band height rounded to the nearest pixel by adding 0.5 before truncating.
            int drawView_height = (int) (getHeight() - mBottomDrawMargin - mTopDrawMargin + 0.5f);

            // Example: a 1080px view, a 1600px band, no margin and a 2000x1000 drawable give 0.54
            // across and 1.6 down, so the fit scale is 0.54 and width limits it.
            float widthFactor = (float) (viewWidth - mDrawMargin) / (float) getDrawable().getIntrinsicWidth();
            float heightFactor = (float) (drawView_height - mDrawMargin) / (float) getDrawable().getIntrinsicHeight();
            mOriFactor = Math.min(widthFactor, heightFactor);

            // Centres the unscaled drawable on the pivot; the following postScale about that same
            // pivot keeps it centred. With the example above, transX is (1080 - 2000) / 2 = -460.
            float transX = (viewWidth - getDrawable().getIntrinsicWidth()) / 2f;
            float transY = (float) drawView_height / 2f + mTopDrawMargin - getDrawable().getIntrinsicHeight() / 2f;
            centerX = viewWidth / 2f;
            centerY = drawView_height / 2f + mTopDrawMargin;

            mOriMatrix.postTranslate(transX, transY);
            mOriMatrix.postScale(mOriFactor, mOriFactor, centerX, centerY);

            mScaleState = ScaleState.ORI;

            // The shown matrix starts as an independent copy of the fit pose, so later edits leave
            // mOriMatrix intact.
            mCurrentMatrix.postTranslate(transX, transY);
            mCurrentMatrix.postScale(mOriFactor, mOriFactor, centerX, centerY);

            setImageMatrix(mCurrentMatrix);

            mMaxMatrix.postTranslate(transX, transY);
            mMaxMatrix.postScale(MAX_FACTOR * mOriFactor, MAX_FACTOR * mOriFactor, centerX, centerY);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Setting a bitmap through the standard API always rebuilds the fit for the new image.
        setImageBitmap(bm, true);
    }

    /**
     * With reset false and matrices already built, init changes nothing, so the current zoom and
     * pan carry over to the new bitmap.
     */
    public void setImageBitmap(Bitmap bm, boolean reset) {
        super.setImageBitmap(bm);
        init(reset);
    }

    public boolean isFitState() {
        return mScaleState == ScaleState.ORI;
    }

    public enum ScaleState {
        ORI,
        MAX,
        MIDDLE
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The scale detector runs first and the gesture detector is called before the OR, so both
        // always see every event; the base class handles the event only when neither used it.
        boolean result = mScaleGestureDetector.onTouchEvent(ev);
        result = mGestureDetector.onTouchEvent(ev) || result;
        return result || super.onTouchEvent(ev);
    }

    private ScaleGestureDetector mScaleGestureDetector;
    private GestureDetector mGestureDetector;

    private ScaleGestureDetector.SimpleOnScaleGestureListener mScaleGestureListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();
            log("scale:" + scaleFactor);
            // Returning false leaves the detector's scale factor accumulating instead of being
            // consumed for this step.
            if (isInLongPress || mDisallowUseScaleGesture) {
                return false;
            }
            limitMatrix(scaleFactor);
            // Marks the state as in-between even when limitMatrix rejected the step.
            mScaleState = ScaleState.MIDDLE;
            return true;
        }
    };

    // Applies the scale only while it stays between MIN_FACTOR and MAX_FACTOR of the fit scale.
    private void limitMatrix(float scaleFactor) {
        // Works on a copy so a step that would cross a limit leaves mCurrentMatrix untouched.
        Matrix targetMatrix = new Matrix(mCurrentMatrix);
        targetMatrix.postScale(scaleFactor, scaleFactor, centerX, centerY);
        float[] values = new float[9];
        targetMatrix.getValues(values);
        // Only MSCALE_X is checked, which holds as a scale only while the matrix has no rotation.
        if (values[Matrix.MSCALE_X] < MIN_FACTOR * mOriFactor) {
            // The clamped values go only into the local array, which is not applied: with fit
            // scale 0.54, a current scale of 1.0 and a step of 1.1, the result 1.1 exceeds 1.08
            // and the image stays at 1.0.
            values[Matrix.MSCALE_X] = MIN_FACTOR * mOriFactor;
            values[Matrix.MSCALE_Y] = MIN_FACTOR * mOriFactor;
        } else if (values[Matrix.MSCALE_X] > MAX_FACTOR * mOriFactor) {
            values[Matrix.MSCALE_X] = MAX_FACTOR * mOriFactor;
            values[Matrix.MSCALE_Y] = MAX_FACTOR * mOriFactor;
        } else {
            hadStateTask = true;
            mCurrentMatrix.setValues(values);
            setImageMatrix(mCurrentMatrix);
        }

        // The listener hears every step, including ones that were not applied.
        if (matrixChangeListener != null) {
            matrixChangeListener.onLimitMatrix(scaleFactor, centerX, centerY);
        }
    }

    // After a gesture ends, animates back to the fit state or moves the image back inside the draw area.
    private void handleState() {
        if (getDrawable() == null) {
            return;
        }
        Matrix targetMatrix = new Matrix(mCurrentMatrix);
        float[] values = new float[9];
        targetMatrix.getValues(values);

        boolean restore = false;

        if (matrixChangeListener != null) {
            matrixChangeListener.handleStartState();
        }


        // Where the drawable currently lands in view coordinates.
        RectF imageRect = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        targetMatrix.mapRect(imageRect);

        // The band the image must settle into, from the top margin down to the bottom margin.
        RectF targetRect = new RectF(0, mTopDrawMargin, getWidth(), getHeight() - mBottomDrawMargin);

        // An image that fits entirely inside the band, or is smaller than the fit scale, snaps
        // back to the fit pose instead of being nudged.
        if (targetRect.contains(imageRect) || values[Matrix.MSCALE_X] < mOriFactor) {
            targetMatrix = new Matrix(mOriMatrix);
            restore = true;

            if (matrixChangeListener != null) {
                matrixChangeListener.handleContainInitRect();
            }
        } else {
            // Each side is the image edge minus the band edge: a positive left means a gap on the
            // left, and a negative right means a gap on the right.
            RectF differenceraRect = new RectF(imageRect.left - targetRect.left, imageRect.top - targetRect.top, imageRect.right - targetRect.right, imageRect.bottom - targetRect.bottom);
            float targetTransX = 0;
            float targetTransY = 0;
            // Closes a gap by sliding that edge back to the band edge; an image whose left edge
            // sits at 30 moves by -30.
            if (differenceraRect.left > 0) {
                targetTransX = -differenceraRect.left;
            } else if (differenceraRect.right < 0) {
                targetTransX = -differenceraRect.right;
            }

            if (differenceraRect.top > 0) {
                targetTransY = -differenceraRect.top;
            } else if (differenceraRect.bottom < 0) {
                targetTransY = -differenceraRect.bottom;
            }

            // When the image overflows the band both ways, only the edge gaps are closed.
            if (targetRect.width() < imageRect.width() && targetRect.height() < imageRect.height()) {
                targetMatrix.postTranslate(targetTransX, targetTransY);
            } else if (targetRect.width() <= imageRect.width()) {
                // Wider but not taller: the edge-based vertical shift is replaced by one that
                // centres the image vertically in the band, while horizontal gaps are still
                // closed.
                targetTransY = (targetRect.bottom + targetRect.top) / 2f - (imageRect.bottom + imageRect.top) / 2f;
                targetMatrix.postTranslate(targetTransX, targetTransY);
            } else if (targetRect.height() <= imageRect.height()) {
                // Taller but not wider: the horizontal shift centres the image horizontally
                // instead.
                targetTransX = (targetRect.right + targetRect.left) / 2f - (imageRect.right + imageRect.left) / 2f;
                targetMatrix.postTranslate(targetTransX, targetTransY);
            }

            if (matrixChangeListener != null) {
                matrixChangeListener.handleNoContainInitRect(targetTransX, targetTransY);
            }
        }
        // Copied into a final local so the anonymous listener can read it.
        final boolean isRestoreOri = restore;
        animate(mCurrentMatrix, targetMatrix, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mScaleState = ScaleState.MIDDLE;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isRestoreOri) {
                    mScaleState = ScaleState.ORI;
                } else {
                    mScaleState = ScaleState.MIDDLE;
                }
                // Also cleared here because a settle animation finishing means the pending pan or
                // pinch has been handled.
                hadStateTask = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    /**
     * Applies the shift at once and marks the image for settling on the next finger-up.
     */
    public void postTranslate(float transX, float transY) {
        mCurrentMatrix.postTranslate(transX, transY);
        setImageMatrix(mCurrentMatrix);
        hadStateTask = true;
        if (matrixChangeListener != null) {
            matrixChangeListener.onListenerTrans(transX, transY);
        }
    }

    private GestureDetector.SimpleOnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            log("scroll");
            // One finger on both events means a page-style scroll handed to the listener; two or
            // more fingers pan the image itself.
            if (e1.getPointerCount() == 1 && e2.getPointerCount() == 1) {
                if (isInLongPress || mEventListener == null) {
                    return false;
                }
                mEventListener.onSinglePointerScroll(AutoFitImageView.this, distanceX, distanceY);

                return true;
            } else {
                if (isInLongPress || mDisallowUseScaleGesture) {
                    return false;
                }
                // Scroll distances are previous minus current position, so they are negated to
                // make the image follow the fingers.
                postTranslate(-distanceX, -distanceY);
                mScaleState = ScaleState.MIDDLE;
                return true;
            }
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            log("double");
            if (mDisallowUseScaleGesture) {
                return false;
            }
            // From the fit pose a double tap zooms in; from the doubled or any in-between pose it
            // returns to the fit pose.
            switch (mScaleState) {
                default:
                    break;
                case ORI:
                    animteToMax();
                    break;
                case MAX:
                case MIDDLE:
                    animateToOri();
                    break;
            }
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            log("singleTapConfirm");
            if (mEventListener != null) {
                mEventListener.onSingleClick(AutoFitImageView.this);
            }
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            log("longpress:" + e.getAction());
            // The flag stays set until ACTION_UP in the detector subclass clears it.
            if (!isInLongPress) {
                isInLongPress = true;
            }
            if (mEventListener != null && isInLongPress) {
                mEventListener.onLongPressDown(AutoFitImageView.this);
            }
        }

    };

    public void setEventListener(EventListener listener) {
        mEventListener = listener;
    }

    public void setMatrixChangeListener(ImageMatrixChangeListener listener) {
        matrixChangeListener = listener;
    }

    void log(String msg) {
        Log.d("Gesture", msg);
    }

    /**
     * Animates from wherever the image is now to the centred doubled pose, discarding any pan.
     */
    public void animteToMax() {
        final Matrix targetMatrix = new Matrix(mCurrentMatrix);
        final Matrix endMatrix = new Matrix(mMaxMatrix);

        if (matrixChangeListener != null) {
            matrixChangeListener.onAnimateToMax();
        }

        animate(targetMatrix, endMatrix, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mScaleState = ScaleState.MIDDLE;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mScaleState = ScaleState.MAX;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Animates from the current pose back to the fit pose.
     */
    public void animateToOri() {
        final Matrix targetMatrix = new Matrix(mCurrentMatrix);
        final Matrix endMatrix = new Matrix(mOriMatrix);
        if (matrixChangeListener != null) {
            matrixChangeListener.onAnimateToOri();
        }
        animate(targetMatrix, endMatrix, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mScaleState = ScaleState.MIDDLE;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mScaleState = ScaleState.ORI;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Blends all nine matrix values linearly from start to end as the animator runs from 0 to 1
     * with ValueAnimator's default duration and interpolator. A running animation is cancelled
     * first so two animators never write mCurrentMatrix at once; cancel also runs the old
     * listener's end callback before the new one starts.
     */
    public void animate(final Matrix targetMatrix, final Matrix endMatrix, Animator.AnimatorListener listener) {
        final float[] fromValues = new float[9];
        targetMatrix.getValues(fromValues);
        final float[] toValues = new float[9];
        endMatrix.getValues(toValues);


        if (mScaleAnimator != null && mScaleAnimator.isRunning()) {
            mScaleAnimator.cancel();
        }
        mScaleAnimator = ValueAnimator.ofFloat(0, 1);
        mScaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // One scratch array per animation, reused on every frame instead of allocating one
            // each time.
            float[] tempValues = new float[9];

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                for (int i = 0; i < tempValues.length; i++) {
                    // Example: a scale going from 0.54 to 1.08 reads 0.81 at value 0.5;
                    // translations blend the same way.
                    tempValues[i] = fromValues[i] + (toValues[i] - fromValues[i]) * value;
                }
                mCurrentMatrix.setValues(tempValues);
                setImageMatrix(mCurrentMatrix);
                if (matrixChangeListener != null) {
                    matrixChangeListener.onAnimationUpdate(value);
                }
            }
        });
        if (listener != null) {
            mScaleAnimator.addListener(listener);
        }
        mScaleAnimator
                .start();
    }


    /**
     * Mapping an empty rect at the origin puts the image's translation in left and top; right and
     * bottom are then the view size minus that offset, the padding and the margins, giving an
     * inset equal to left on the far side. With width 1080, left -460 and no margin, right is
     * 1540.
     */
    public RectF getImageContentBounds() {
        RectF rectF = new RectF();
        getImageMatrix().mapRect(rectF);
        rectF.right = getWidth()
                - rectF.left
                - getPaddingLeft()
                - getPaddingRight()
                - mDrawMargin;
        rectF.bottom = getHeight()
                - mBottomDrawMargin
                - (rectF.top - mTopDrawMargin)
                - getPaddingTop()
                - getPaddingBottom();
        return rectF;
    }


    /**
     * Same computation from the fit pose, starting from an empty rect when that matrix is null.
     */
    public RectF getOriImageBounds() {
        RectF rectF = new RectF();
        if (mOriMatrix != null) {
            mOriMatrix.mapRect(rectF);
        }
        rectF.right = getWidth()
                - rectF.left
                - getPaddingLeft()
                - getPaddingRight()
                - mDrawMargin;
        rectF.bottom = getHeight()
                - mBottomDrawMargin
                - (rectF.top - mTopDrawMargin)
                - getPaddingTop()
                - getPaddingBottom();
        return rectF;
    }

    /**
     * Callbacks that report each matrix edit with its parameters: pans, pinch steps with their
     * pivot, animation targets and progress, and which settle branch handleState took.
     */
    public interface ImageMatrixChangeListener {
        void onListenerTrans(float transX, float transY);

        void onAnimateToMax();

        void onAnimateToOri();

        void onAnimationUpdate(float value);

        void onLimitMatrix(float scaleFactor, float centerX, float centerY);

        void handleNoContainInitRect(float targetTransX, float targetTransY);

        void handleContainInitRect();

        void handleStartState();
    }

    /**
     * Gestures this view does not act on itself, forwarded with the view that saw them.
     */
    public interface EventListener {
        void onSinglePointerScroll(AutoFitImageView image, float x, float y);

        void onSingleClick(AutoFitImageView image);

        void onLongPressDown(AutoFitImageView image);

        void onLongPressUp(AutoFitImageView image);
    }
}
