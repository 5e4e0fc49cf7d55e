/*
 * Records into one WAV file per take through a shared instance that is idle, recording or paused.
 * Starting from idle opens the file with a size-0 header; each start then makes an AudioRecord and
 * a thread running readLoop, which appends every buffer at 44 plus the bytes so far and posts its
 * figures to the main thread. Pausing stops and releases the AudioRecord but keeps the file open,
 * so the next start appends. Finishing rewrites the header with the real size and closes the file.
 * mLock guards the file and its byte count, which the caller's thread and the reading thread
 * share.
 */
package com.brimetro.musicbee.audiorecord;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * Records the microphone into a 16-bit PCM WAV file. prepare names the file and the channel
 * count, startRecording starts (or, after pauseRecording, resumes) the take, and finishRecording
 * closes the file with its final header. While recording, the listener hears on the main thread,
 * for each buffer read, the peaks of its short windows, the buffer's peak amplitude and its mean
 * amplitude.
 */
public class WavRecorder {
    private static final String TAG = "WavRecorder";
    private static final int SAMPLE_RATE = 44100;
    /**
     * Samples per window are counted across channels as they come interleaved.
     */
    private static final int PEAK_WINDOW = 256;

    private static final int STATE_IDLE = 0;
    private static final int STATE_RECORDING = 1;
    private static final int STATE_PAUSED = 2;

    public interface OnReceiveDataListener {
        void onReceiveData(List<Integer> initJniData, int amp, long averageAmp);
    }

    private static volatile WavRecorder sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Object mLock = new Object();
    private OnReceiveDataListener mListener;
    private String mOutputFile = "";
    private int mChannels = 1;
    /**
     * Volatile because readLoop checks it on every pass without taking the lock.
     */
    private volatile int mState = STATE_IDLE;
    private volatile AudioRecord mAudioRecord;
    private RandomAccessFile mOut;
    private long mDataSize;
    private volatile Thread mThread;

    public static WavRecorder getInstance() {
        if (sInstance == null) {
            synchronized (WavRecorder.class) {
                if (sInstance == null) {
                    sInstance = new WavRecorder();
                }
            }
        }
        return sInstance;
    }

    public void setOnReceiveDataListener(OnReceiveDataListener listener) {
        mListener = listener;
    }

    public int getSampleRate() {
        return SAMPLE_RATE;
    }

    /**
     * The path of the current (or last) take, "" before the first prepare.
     */
    public String getOutputFile() {
        return mOutputFile;
    }

    public boolean isRecording() {
        return mState == STATE_RECORDING;
    }

    public boolean isPaused() {
        return mState == STATE_PAUSED;
    }

    /**
     * Ends any take in progress and gets the next take ready to be written to outputFile with
     * channelCount channels (2 for stereo, anything else mono).
     */
    public void prepare(String outputFile, int channelCount) {
        // Runs first so the old take's header is written with its own channel count before
        // mChannels changes.
        finishRecording();
        mOutputFile = outputFile == null ? "" : outputFile;
        mChannels = channelCount == 2 ? 2 : 1;
        mDataSize = 0;
    }

    public void startRecording() {
        synchronized (mLock) {
            if (mState == STATE_RECORDING) {
                return;
            }
            try {
                // From paused the file is still open, so recording carries on after the bytes
                // already written.
                if (mState == STATE_IDLE) {
                    openFile();
                }
                int channelConfig = mChannels == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
                int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
                // At least a tenth of a second of audio: 44100 × 1 × 2 / 10 = 8820 bytes for mono.
                int bufferSize = Math.max(minBuffer, SAMPLE_RATE * mChannels * 2 / 10);
                mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, channelConfig,
                        AudioFormat.ENCODING_PCM_16BIT, bufferSize);
                if (mAudioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                    throw new IllegalStateException("AudioRecord could not be initialised");
                }
                mAudioRecord.startRecording();
            } catch (Exception e) {
                Log.e(TAG, "start failed", e);
                releaseRecord();
                // On failure the file is closed with the sizes written so far, so a failed resume
                // still ends the take with a valid header.
                closeFile();
                mState = STATE_IDLE;
                return;
            }
            mState = STATE_RECORDING;
            // The thread keeps its own reference, since mAudioRecord is set to null when released.
            final AudioRecord record = mAudioRecord;
            mThread = new Thread(() -> readLoop(record), "WavRecorder");
            mThread.start();
        }
    }

    public void pauseRecording() {
        synchronized (mLock) {
            if (mState != STATE_RECORDING) {
                return;
            }
            // Set under the lock before stopping, so readLoop leaves its loop at the next check.
            mState = STATE_PAUSED;
        }
        stopReading();
    }

    public void finishRecording() {
        synchronized (mLock) {
            if (mState == STATE_IDLE) {
                return;
            }
            mState = STATE_IDLE;
        }
        stopReading();
        // join waits at most a second, so the thread may still be running; the lock keeps
        // closeFile from racing its write, and the write then finds mOut null.
        synchronized (mLock) {
            closeFile();
        }
    }

    private void openFile() throws IOException {
        File file = new File(mOutputFile);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        mOut = new RandomAccessFile(file, "rw");
        // Cuts off whatever a former file at this path held.
        mOut.setLength(0);
        // A size of 0 tells SoundFile.WavHeader.read to take the data up to the end of the file,
        // so a take can be read before it is finished.
        mOut.write(SoundFile.WavHeader.header(SAMPLE_RATE, mChannels, 0));
        mDataSize = 0;
    }

    /**
     * Called without the lock held, since the reading thread takes it for each write.
     */
    private void stopReading() {
        Thread thread = mThread;
        mThread = null;
        if (mAudioRecord != null) {
            try {
                // Stopping ends the recording state that readLoop's loop condition checks; an
                // IllegalStateException here is ignored.
                mAudioRecord.stop();
            } catch (IllegalStateException ignored) {
            }
        }
        if (thread != null) {
            try {
                thread.join(1000);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that join cleared.
                Thread.currentThread().interrupt();
            }
        }
        releaseRecord();
    }

    private void releaseRecord() {
        if (mAudioRecord != null) {
            mAudioRecord.release();
            mAudioRecord = null;
        }
    }

    /**
     * Writes the final sizes into the header and closes the file.
     */
    private void closeFile() {
        if (mOut == null) {
            return;
        }
        try {
            mOut.seek(0);
            mOut.write(SoundFile.WavHeader.header(SAMPLE_RATE, mChannels, (int) mDataSize));
        } catch (IOException e) {
            Log.e(TAG, "header update failed", e);
        }
        try {
            mOut.close();
        } catch (IOException ignored) {
        }
        // Null marks the file closed for readLoop.
        mOut = null;
    }

    private void readLoop(AudioRecord record) {
        // A twentieth of a second: 4410 bytes for mono, 8820 for stereo, which matches
        // WaveformView's 50 ms per amplitude.
        byte[] buffer = new byte[SAMPLE_RATE * mChannels * 2 / 20];
        while (mState == STATE_RECORDING && record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            int read = record.read(buffer, 0, buffer.length);
            // A read of 0 is retried, and a negative error code ends the loop.
            if (read <= 0) {
                if (read < 0) {
                    break;
                }
                continue;
            }
            synchronized (mLock) {
                if (mOut == null) {
                    break;
                }
                try {
                    // The position comes from mDataSize, not from the file pointer, so data always
                    // follows the 44-byte header.
                    mOut.seek(SoundFile.WavHeader.SIZE + mDataSize);
                    mOut.write(buffer, 0, read);
                    mDataSize += read;
                } catch (IOException e) {
                    Log.e(TAG, "write failed", e);
                    break;
                }
            }
            // Outside the lock, so the statistics do not hold up stopping.
            report(buffer, read);
        }
    }

    private void report(byte[] buffer, int length) {
        final List<Integer> peaks = new ArrayList<>();
        int peak = 0;
        long sum = 0;
        int windowPeak = 0;
        int inWindow = 0;
        int samples = 0;
        for (int i = 0; i + 1 < length; i += 2) {
            // An int abs, so -32768 gives 32768.
            int value = Math.abs((short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8)));
            peak = Math.max(peak, value);
            windowPeak = Math.max(windowPeak, value);
            sum += value;
            samples++;
            if (++inWindow == PEAK_WINDOW) {
                peaks.add(windowPeak);
                windowPeak = 0;
                inWindow = 0;
            }
        }
        // A last partial window counts too: 2205 mono samples give 8 full windows and one of 157,
        // 9 peaks.
        if (inWindow > 0) {
            peaks.add(windowPeak);
        }
        final int amp = peak;
        final long average = samples == 0 ? 0 : sum / samples;
        // Read once, so clearing the listener afterwards does not affect this post.
        final OnReceiveDataListener listener = mListener;
        if (listener != null) {
            // Each call builds a new peaks list, so handing it to the main thread shares nothing
            // with the next buffer.
            mMainHandler.post(() -> listener.onReceiveData(peaks, amp, average));
        }
    }
}
