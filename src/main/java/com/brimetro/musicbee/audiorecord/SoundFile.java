/*
 * Reads a 16-bit PCM WAV file into per-frame gains and cuts byte ranges out of it. create has
 * WavHeader.read walk the RIFF chunks to find the format and the data chunk, rejects anything but
 * 16-bit PCM, then readGains reads the data once to fill the gains array. WriteWAVFile later
 * reopens the same file and copies part of the data chunk behind a fresh 44-byte header from
 * WavHeader.header, which WavRecorder also uses to write its takes.
 */
package com.brimetro.musicbee.audiorecord;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * A 16-bit PCM WAV recording read for the waveform and for trimming. The samples are taken in
 * frames of SAMPLES_PER_FRAME samples (per channel); each frame has a gain, the root mean square
 * of its samples, which the waveform draws. WriteWAVFile writes a range of frames to a new WAV
 * file.
 */
public class SoundFile {

    public static final int SAMPLES_PER_FRAME = 1024;

    /**
     * Told how far reading has got, from 0 to 1.
     */
    public interface ProgressListener {
        void onProgress(float fraction);
    }

    private final File mFile;
    private final WavHeader mHeader;
    private int mNumFrames;
    private int[] mFrameGains;

    private SoundFile(File file, WavHeader header) {
        mFile = file;
        mHeader = header;
    }

    /**
     * Reads the file at path. Throws when it is missing or is not a 16-bit PCM WAV file.
     */
    public static SoundFile create(String path, ProgressListener listener) throws IOException {
        File file = new File(path);
        if (!file.isFile()) {
            throw new IOException("No such file: " + path);
        }
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            WavHeader header = WavHeader.read(in);
            if (header == null || header.audioFormat != 1 || header.bitsPerSample != 16 || header.channels <= 0) {
                throw new IOException("Not a 16-bit PCM WAV file: " + path);
            }
            SoundFile soundFile = new SoundFile(file, header);
            soundFile.readGains(in, listener);
            return soundFile;
        }
    }

    private void readGains(RandomAccessFile in, ProgressListener listener) throws IOException {
        int frameBytes = SAMPLES_PER_FRAME * mHeader.blockAlign;
        long dataSize = mHeader.dataSize;
        // Rounds up, so a trailing partial frame still counts: stereo makes frameBytes 4096, and
        // 10000 data bytes give 3 frames, the last one 1808 bytes.
        mNumFrames = (int) ((dataSize + frameBytes - 1) / frameBytes);
        mFrameGains = new int[mNumFrames];
        byte[] buffer = new byte[frameBytes];
        in.seek(mHeader.dataOffset);
        long remaining = dataSize;
        for (int frame = 0; frame < mNumFrames; frame++) {
            int toRead = (int) Math.min(frameBytes, remaining);
            in.readFully(buffer, 0, toRead);
            remaining -= toRead;
            // Counts samples over all channels, so for stereo the gain is the root mean square of
            // both channels together.
            int samples = toRead / 2;
            double sum = 0;
            for (int i = 0; i + 1 < toRead; i += 2) {
                // Little-endian signed sample: the low byte is masked to 0..255 and the high byte
                // keeps its sign, so bytes 0x00, 0x80 give -32768.
                int sample = (short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8));
                sum += (double) sample * sample;
            }
            // A frame shorter than two bytes gets gain 0 rather than a division by zero.
            mFrameGains[frame] = samples == 0 ? 0 : (int) Math.sqrt(sum / samples);
            // Reports every 64th frame, starting with 0 at frame 0.
            if (listener != null && (frame & 63) == 0) {
                listener.onProgress((float) frame / mNumFrames);
            }
        }
        if (listener != null) {
            // Always ends on 1, even when there are no frames.
            listener.onProgress(1f);
        }
    }

    public int getNumFrames() {
        return mNumFrames;
    }

    public float getmNumFramesFloat() {
        return mNumFrames;
    }

    /**
     * Returns the array readGains filled, not a copy, so changes by a caller show here.
     */
    public int[] getFrameGains() {
        return mFrameGains;
    }

    public int getSampleRate() {
        return mHeader.sampleRate;
    }

    public int getChannels() {
        return mHeader.channels;
    }

    /**
     * Writes numFrames frames from startFrame on (clamped to the recording) to outFile as a new WAV
     * file with the same format.
     */
    public void WriteWAVFile(File outFile, int startFrame, int numFrames) throws IOException {
        int frameBytes = SAMPLES_PER_FRAME * mHeader.blockAlign;
        // The long multiply keeps large frame numbers from overflowing; the byte start is clamped
        // to 0..dataSize.
        long start = Math.max(0, Math.min((long) startFrame * frameBytes, mHeader.dataSize));
        // Only what is left after start is taken, and a negative numFrames gives an empty file.
        long length = Math.max(0, Math.min((long) numFrames * frameBytes, mHeader.dataSize - start));
        try (RandomAccessFile in = new RandomAccessFile(mFile, "r");
             OutputStream out = new FileOutputStream(outFile)) {
            WavHeader.write(out, mHeader.sampleRate, mHeader.channels, (int) length);
            in.seek(mHeader.dataOffset + start);
            byte[] buffer = new byte[64 * 1024];
            long remaining = length;
            while (remaining > 0) {
                // A read may return fewer bytes than asked; the loop goes on until length bytes
                // are copied or the file ends.
                int read = in.read(buffer, 0, (int) Math.min(buffer.length, remaining));
                if (read < 0) {
                    break;
                }
                out.write(buffer, 0, read);
                remaining -= read;
            }
        }
    }

    /**
     * The parts of a WAV file's header that are needed to read and write its PCM data.
     */
    static final class WavHeader {
        /**
         * 12 bytes of RIFF header, a 24-byte fmt chunk and the 8-byte data chunk header;
         * WavRecorder writes its samples right after this offset.
         */
        static final int SIZE = 44;

        int audioFormat;
        int channels;
        int sampleRate;
        int byteRate;
        int blockAlign;
        int bitsPerSample;
        long dataOffset;
        long dataSize;

        /**
         * Null when the file is not a RIFF/WAVE file with a fmt and a data chunk. A data size of 0
         * or one past the end of the file (a recording still being written) is taken from the
         * file's length.
         */
        static WavHeader read(RandomAccessFile in) throws IOException {
            long fileLength = in.length();
            // Fewer than 12 bytes cannot hold "RIFF", its size and "WAVE".
            if (fileLength < 12) {
                return null;
            }
            in.seek(0);
            byte[] id = new byte[4];
            in.readFully(id);
            if (!"RIFF".equals(new String(id, "US-ASCII"))) {
                return null;
            }
            // The RIFF size is skipped; the chunk walk below is bounded by the real file length
            // instead.
            readIntLE(in);
            in.readFully(id);
            if (!"WAVE".equals(new String(id, "US-ASCII"))) {
                return null;
            }
            WavHeader header = new WavHeader();
            boolean hasFormat = false;
            // Each chunk needs 8 bytes for its id and size.
            while (in.getFilePointer() + 8 <= fileLength) {
                in.readFully(id);
                String chunk = new String(id, "US-ASCII");
                // Masked so the size is read as unsigned.
                long chunkSize = readIntLE(in) & 0xffffffffL;
                long chunkStart = in.getFilePointer();
                if ("fmt ".equals(chunk)) {
                    // Only the first 16 bytes of fmt are read; any extension is skipped by the
                    // seek at the end of the loop, which goes by chunkSize.
                    header.audioFormat = readShortLE(in);
                    header.channels = readShortLE(in);
                    header.sampleRate = readIntLE(in);
                    header.byteRate = readIntLE(in);
                    header.blockAlign = readShortLE(in);
                    header.bitsPerSample = readShortLE(in);
                    hasFormat = true;
                } else if ("data".equals(chunk)) {
                    if (!hasFormat) {
                        return null;
                    }
                    header.dataOffset = chunkStart;
                    long available = fileLength - chunkStart;
                    // With a file of 1044 bytes and data at 44, a size of 0 or over 1000 becomes
                    // 1000.
                    header.dataSize = (chunkSize == 0 || chunkSize > available) ? available : chunkSize;
                    if (header.blockAlign > 0) {
                        // Drops a trailing partial sample block: 1001 bytes with blockAlign 4
                        // become 1000.
                        header.dataSize -= header.dataSize % header.blockAlign;
                    }
                    return header;
                }
                // RIFF chunks are padded to an even length, so an odd size skips one more byte.
                in.seek(chunkStart + chunkSize + (chunkSize & 1));
            }
            return null;
        }

        static void write(OutputStream out, int sampleRate, int channels, int dataSize) throws IOException {
            out.write(header(sampleRate, channels, dataSize));
        }

        static byte[] header(int sampleRate, int channels, int dataSize) {
            // Always 2 bytes per sample: 44100 Hz stereo gives blockAlign 4 and byteRate 176400.
            int blockAlign = channels * 2;
            int byteRate = sampleRate * blockAlign;
            byte[] h = new byte[SIZE];
            putAscii(h, 0, "RIFF");
            // The RIFF size counts everything after its own 8 bytes: the other 36 header bytes
            // plus the data.
            putIntLE(h, 4, 36 + dataSize);
            putAscii(h, 8, "WAVE");
            putAscii(h, 12, "fmt ");
            // A 16-byte fmt body with format 1, plain PCM.
            putIntLE(h, 16, 16);
            putShortLE(h, 20, 1);
            putShortLE(h, 22, channels);
            putIntLE(h, 24, sampleRate);
            putIntLE(h, 28, byteRate);
            putShortLE(h, 32, blockAlign);
            putShortLE(h, 34, 16);
            putAscii(h, 36, "data");
            putIntLE(h, 40, dataSize);
            return h;
        }

        private static void putAscii(byte[] b, int at, String s) {
            for (int i = 0; i < s.length(); i++) {
                // Each char becomes one byte, which holds only for the ASCII ids used here.
                b[at + i] = (byte) s.charAt(i);
            }
        }

        private static void putIntLE(byte[] b, int at, int v) {
            b[at] = (byte) v;
            b[at + 1] = (byte) (v >> 8);
            b[at + 2] = (byte) (v >> 16);
            b[at + 3] = (byte) (v >> 24);
        }

        private static void putShortLE(byte[] b, int at, int v) {
            b[at] = (byte) v;
            b[at + 1] = (byte) (v >> 8);
        }

        private static int readIntLE(RandomAccessFile in) throws IOException {
            int b0 = in.read(), b1 = in.read(), b2 = in.read(), b3 = in.read();
            // read returns -1 at the end of the file, and the OR of any negative value is
            // negative.
            if ((b0 | b1 | b2 | b3) < 0) {
                throw new IOException("Unexpected end of file");
            }
            // Sizes of 2^31 and more come out negative; the chunk walk masks them back to
            // unsigned.
            return b0 | (b1 << 8) | (b2 << 16) | (b3 << 24);
        }

        private static int readShortLE(RandomAccessFile in) throws IOException {
            int b0 = in.read(), b1 = in.read();
            if ((b0 | b1) < 0) {
                throw new IOException("Unexpected end of file");
            }
            // Unsigned, 0 to 65535.
            return b0 | (b1 << 8);
        }
    }
}
