package com.brimetro.musicbee.audiorecord;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The recorder's waveform: while recording it draws the peak amplitude of each recorder buffer
 * (one every 50 ms) on a time scale of pxPerSecond pixels a second, and reports the recorded
 * length; for a finished take it draws the file's frame gains across its width. A line marks the
 * playback position; dragging it seeks. In edit mode two handles mark the part to keep, as
 * fractions of the whole take (getStartClipScale / getEndClipScale).
 */
public class WaveformView extends View {

    /**
     * onSeek: the user moved the playback line to px. onSeeking: while recording, the right edge of
     * the drawn waveform (rightX) and the recorded length in milliseconds.
     */
    public interface OnSeekListener {
        void onSeek(int px);

        void onSeeking(int rightX, long mills);
    }

    /** WavRecorder reports one amplitude for each buffer of 1/20 s. */
    private static final long MILLS_PER_AMP = 50;
    private static final int MAX_AMP = 32767;

    private final Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPlaybackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mClipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mShadePaint = new Paint();

    private final List<Integer> mRecordAmps = new ArrayList<>();
    private int[] mWaveform;
    private boolean mShowRecording = true;
    private float mPxPerSecond = AndroidUtils.dpToPx(25);
    private int mPlaybackPx;
    private boolean mEditmode;
    private float mStartClipScale = 0f;
    private float mEndClipScale = 1f;
    /** 0 none, 1 the playback line, 2 the start handle, 3 the end handle. */
    private int mDragging;
    private OnSeekListener mOnSeekListener;

    public WaveformView(Context context) {
        this(context, null);
    }

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mWavePaint.setColor(Color.parseColor("#FFB400"));
        mWavePaint.setStrokeWidth(Math.max(1f, density));
        mPlaybackPaint.setColor(Color.WHITE);
        mPlaybackPaint.setStrokeWidth(2 * density);
        mClipPaint.setColor(Color.parseColor("#FF4081"));
        mClipPaint.setStrokeWidth(3 * density);
        mShadePaint.setColor(Color.parseColor("#99000000"));
    }

    public void setOnSeekListener(OnSeekListener listener) {
        mOnSeekListener = listener;
    }

    /** Adds the peak amplitude of the next recorded buffer and reports the new length. */
    public void addRecordAmp(int amp) {
        mRecordAmps.add(amp);
        mShowRecording = true;
        long mills = mRecordAmps.size() * MILLS_PER_AMP;
        int rightX = (int) Math.min(mills * mPxPerSecond / 1000f, getWidth());
        mPlaybackPx = rightX;
        if (mOnSeekListener != null) {
            mOnSeekListener.onSeeking(rightX, mills);
        }
        invalidate();
    }

    /** Draws the amplitudes being recorded rather than a file's waveform. */
    public void showRecording() {
        mShowRecording = true;
        mEditmode = false;
        invalidate();
    }

    public void clearRecordingData() {
        mRecordAmps.clear();
        mWaveform = null;
        mPlaybackPx = 0;
        mStartClipScale = 0f;
        mEndClipScale = 1f;
        invalidate();
    }

    /** Shows the frame gains of a finished take across the view's width. */
    public void setWaveform(int[] frameGains) {
        mWaveform = frameGains;
        mShowRecording = false;
        postInvalidate();
    }

    public void setPxPerSecond(float pxPerSecond) {
        if (pxPerSecond > 0) {
            mPxPerSecond = pxPerSecond;
        }
    }

    /** Moves the playback line to px without telling the listener. */
    public void setPlayback(int px) {
        mPlaybackPx = Math.max(0, px);
        invalidate();
    }

    /** Moves the playback line to px and tells the listener, as a drag by the user does. */
    public void seekPx(int px) {
        setPlayback(px);
        if (mOnSeekListener != null) {
            mOnSeekListener.onSeek(mPlaybackPx);
        }
    }

    /** Turning edit mode on puts the handles at both ends of the take. */
    public void setEditmode(boolean editmode) {
        if (editmode && !mEditmode) {
            mStartClipScale = 0f;
            mEndClipScale = 1f;
        }
        mEditmode = editmode;
        invalidate();
    }

    public float getStartClipScale() {
        return mStartClipScale;
    }

    public float getEndClipScale() {
        return mEndClipScale;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float middle = height / 2f;
        if (mShowRecording || mWaveform == null) {
            float step = MILLS_PER_AMP * mPxPerSecond / 1000f;
            // The newest amplitudes stay in view: the drawing scrolls left once it passes the width.
            float offset = Math.max(0f, mRecordAmps.size() * step - width);
            for (int i = 0; i < mRecordAmps.size(); i++) {
                float x = i * step - offset;
                if (x < 0) {
                    continue;
                }
                float half = Math.min(1f, mRecordAmps.get(i) / (float) MAX_AMP) * middle;
                canvas.drawLine(x, middle - half, x, middle + half, mWavePaint);
            }
        } else {
            int max = 1;
            for (int gain : mWaveform) {
                max = Math.max(max, gain);
            }
            int count = mWaveform.length;
            for (int x = 0; x < width && count > 0; x++) {
                int gain = mWaveform[(int) ((long) x * count / width)];
                float half = gain / (float) max * middle;
                canvas.drawLine(x, middle - half, x, middle + half, mWavePaint);
            }
        }
        if (mEditmode) {
            float start = mStartClipScale * width;
            float end = mEndClipScale * width;
            canvas.drawRect(0, 0, start, height, mShadePaint);
            canvas.drawRect(end, 0, width, height, mShadePaint);
            canvas.drawLine(start, 0, start, height, mClipPaint);
            canvas.drawLine(end, 0, end, height, mClipPaint);
        }
        canvas.drawLine(mPlaybackPx, 0, mPlaybackPx, height, mPlaybackPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int width = getWidth();
        if (width <= 0) {
            return false;
        }
        float x = Math.max(0f, Math.min(event.getX(), width));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mEditmode) {
                    // The nearer handle follows the finger.
                    mDragging = Math.abs(x - mStartClipScale * width) <= Math.abs(x - mEndClipScale * width) ? 2 : 3;
                } else {
                    mDragging = 1;
                }
                moveTo(x, width);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(x, width);
                return true;
            case MotionEvent.ACTION_UP:
                moveTo(x, width);
                if (mDragging == 1) {
                    seekPx((int) x);
                }
                mDragging = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragging = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x, int width) {
        float scale = x / width;
        if (mDragging == 1) {
            setPlayback((int) x);
        } else if (mDragging == 2) {
            mStartClipScale = Math.min(scale, mEndClipScale);
            invalidate();
        } else if (mDragging == 3) {
            mEndClipScale = Math.max(scale, mStartClipScale);
            invalidate();
        }
    }
}
