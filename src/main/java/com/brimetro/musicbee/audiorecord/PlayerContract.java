/*
 * Defines the contract between an audio player and its listeners. Player takes a file path,
 * controls playback and keeps registered PlayerCallback instances, which receive prepare, start,
 * pause, stop, seek, progress and error events.
 */
package com.brimetro.musicbee.audiorecord;

public interface PlayerContract {
    interface PlayerCallback {
        void onPreparePlay();
        void onStartPlay();
        void onStopPlay();
        void onSeek(long progress);
        void onPlayProgress(long progress);

        void onPausePlay();

        /**
         * Errors arrive as AppException, whose getType tells which failure occurred.
         */
        void onError(AppException appException);
    }

    interface Player {
        /**
         * 音频文件地址
         */
        void setData(String filePath);

        /**
         * 播放、暂停：一个接口
         */
        void playOrPause();

        /**
         * 暂停播放音频
         */
        void pause();

        /**
         * 停止音频
         */
        void stop();

        /**
         * 监听播放状态
         */
        void addPlayerCallback(PlayerCallback callback);

        /**
         * 移除播放状态监听
         */
        boolean removePlayerCallback(PlayerCallback callback);

        /**
         * 移动到指定的位置播放
         */
        void seek(long position);

        boolean isPlaying();

        /**
         * 释放player
         */
        void release();
    }
}
