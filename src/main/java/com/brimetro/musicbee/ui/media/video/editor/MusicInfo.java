/*
 * Plain holder for one music choice in the video editor: a file path, a title, a url and an assets
 * flag. Path, title and flag have setters, but url can only be read through these methods.
 */
package com.brimetro.musicbee.ui.media.video.editor;

public class MusicInfo {
    private String filePath;
    private String title;
    private String url;
    private boolean assetsFile;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAssetsFile() {
        return assetsFile;
    }

    public void setAssetsFile(boolean assetsFile) {
        this.assetsFile = assetsFile;
    }
}
