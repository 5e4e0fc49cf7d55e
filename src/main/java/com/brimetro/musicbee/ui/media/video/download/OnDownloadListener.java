/*
 * Callbacks MusicInfoManager sends to each registered listener when a music download ends.
 */
package com.brimetro.musicbee.ui.media.video.download;

import com.brimetro.musicbee.ui.media.video.editor.MusicInfo;

public interface OnDownloadListener {

    void onDownloadSuccess(MusicInfo musicInfo, int position);

    void onDownLoadFailed(MusicInfo musicInfo, int position);
}
