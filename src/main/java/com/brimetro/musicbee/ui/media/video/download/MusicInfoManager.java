/*
 * Keeps a process-wide list of background-music entries and downloads their audio files.
 * getMusicInfos parses a JSON list chosen by language, puts a "NONE" entry first, and points every
 * entry whose file already exists under VideoEditorActivity.MUSIC_FILE_PATH at that local file.
 * downloadFile fetches an entry's url through a Retrofit DownloadService and writes the bytes on
 * an IO thread. It then tells each registered OnDownloadListener, on the main thread, whether the
 * download succeeded or failed. The caller's list position is passed through to the listeners so
 * they can update the matching row.
 */
package com.brimetro.musicbee.ui.media.video.download;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.model.api.service.DownloadService;
import com.brimetro.musicbee.ui.media.video.editor.MusicInfo;
import com.brimetro.musicbee.ui.media.video.editor.VideoEditorActivity;
import com.brimetro.musicbee.utils.PixgramResUtils;
import com.brimetro.musicbee.utils.PixgramUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

public class MusicInfoManager {

    /**
     * Holds the context from the first getInstance call; contexts passed on later calls are
     * ignored.
     */
    private Context mContext;
    private static MusicInfoManager mInstance;
    /**
     * Chosen once when the class loads, so a language change after that does not switch files.
     */
    private static final String MUSIC_FILE = PixgramUtils.isChinaLanguage() ? "videoMusic_Chinese.json" : "videoMusic_English.json";
    /**
     * Guarded by locking on the list itself, both for registration and while callbacks iterate it.
     */
    private final List<OnDownloadListener> mDownloadListeners;
    private DownloadService mDownloadService;
    private static final String ASSETS_PATH = "music/";

    private MusicInfoManager(Context context) {
        this.mContext = context;
        mDownloadListeners = new ArrayList<>();
        mDownloadService = PhotonApplication.mInstance.getAppComponent().repositoryManager().obtainRetrofitService(DownloadService.class);
    }

    /**
     * Synchronized so concurrent first calls cannot create two instances.
     */
    public static synchronized MusicInfoManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MusicInfoManager(context);
        }
        return mInstance;
    }

    public void registerDownLoadCallback(OnDownloadListener listener) {
        synchronized (mDownloadListeners) {
            mDownloadListeners.add(listener);
        }
    }

    public void unRegisterDownloadCallback(OnDownloadListener listener) {
        synchronized (mDownloadListeners) {
            mDownloadListeners.remove(listener);
        }
    }

    public void unRegisterDownloadCallback() {
        synchronized (mDownloadListeners) {
            mDownloadListeners.clear();
        }
    }

    /**
     * Returns null if anything throws, such as a missing asset, malformed JSON or an entry without
     * a url. Index 0 is the added "NONE" entry, so result index n holds JSON entry n-1.
     */
    public List<MusicInfo> getMusicInfos() {
        try {
            List<MusicInfo> musicInfos = new ArrayList<>();
            String jsonStr = PixgramUtils.openJsonFile(MUSIC_FILE, mContext);
            Type type = new TypeToken<List<MusicInfo>>() {
            }.getType();
            List<MusicInfo> totalInfos = new Gson().fromJson(jsonStr, type);
            MusicInfo noneInfo = new MusicInfo();
            noneInfo.setTitle("NONE");
            musicInfos.add(noneInfo);
            for (MusicInfo musicInfo : totalInfos) {
                String url = musicInfo.getUrl();
                // Takes the text after the last slash, e.g. "a/b/song.mp3" gives "song.mp3"; a url
                // with no slash gives -1 + 1 = 0 and keeps the whole string.
                String elementPath = url.substring(url.lastIndexOf("/") + 1, url.length());
                File file = new File(VideoEditorActivity.MUSIC_FILE_PATH + elementPath);
                // Only entries already saved locally are changed; the others keep the values
                // parsed from JSON.
                if (file.exists()) {
                    musicInfo.setFilePath(file.getAbsolutePath());
                    musicInfo.setAssetsFile(false);
                }
                musicInfos.add(musicInfo);
            }
            return musicInfos;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Matches the name against the entries listed in the assets "music" folder, and returns false
     * if listing fails.
     */
    private boolean isExistsAtAssets(String filePath) {
        try {
            String fileName = filePath;
            String[] assetsFiles = mContext.getResources().getAssets().list("music");
            List<String> fileNames = Arrays.asList(assetsFiles);
            return fileNames.contains(fileName);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The response body becomes a stream and is written to filePath in doOnNext, still on the IO
     * thread. A RuntimeException from writeFile therefore ends in onError, and a clean write ends
     * in onComplete.
     */
    public void downloadFile(final MusicInfo musicInfo, final String filePath, final int position) {
        mDownloadService.downloadFile(musicInfo.getUrl())
                .subscribeOn(Schedulers.io())
                .map(ResponseBody::byteStream)
                .doOnNext(value -> writeFile(value, filePath))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InputStream>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Nothing is done per item; listeners only learn of completion or failure.
                    @Override
                    public void onNext(InputStream value) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        synchronized (mDownloadListeners) {
                            Iterator<OnDownloadListener> iterator = mDownloadListeners.iterator();
                            while (iterator.hasNext()) {
                                OnDownloadListener listener = iterator.next();
                                // Each listener gets the entry unchanged, with the same position
                                // it was requested with.
                                listener.onDownLoadFailed(musicInfo, position);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        synchronized (mDownloadListeners) {
                            Iterator<OnDownloadListener> iterator = mDownloadListeners.iterator();
                            while (iterator.hasNext()) {
                                OnDownloadListener listener = iterator.next();
                                // The entry gets its new path before each listener sees it, so
                                // success handlers can read getFilePath.
                                musicInfo.setFilePath(filePath);
                                listener.onDownloadSuccess(musicInfo, position);
                            }
                        }
                    }
                });
    }

    /**
     * Creates the missing parent directories and the file, overwrites any existing content and
     * closes both streams. IO errors are logged and rethrown so the download fails.
     */
    private void writeFile(InputStream inputStream, String filePath) {
        try {
            File file = new File(filePath);
            // Parent directories are created only when the file does not exist yet.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // Copies in 1024-byte chunks until read returns -1 at the end of the body.
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, len);
                }
            } finally {
                // Closing in finally releases the file handle even when a write fails, and the
                // failure still reaches the catch below.
                fileOutputStream.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } catch (IOException e) {
            e.printStackTrace();
            // A partial file would be taken for a finished download when the list is next read.
            new File(filePath).delete();
            throw new RuntimeException(e);
        } finally {
            // The response stream is closed on every path, including failures, and a close error
            // is ignored.
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Looks up a drawable named "video_edit_music_icon" plus the code, e.g. code 3 gives
     * "video_edit_music_icon3"; the result is 0 when no such drawable exists.
     */
    public int getDrawableResIdByCode(Context context, int code) {
        int resId = PixgramResUtils.getDrawableId(context, "video_edit_music_icon" + code);
        if (resId != 0) {
            return resId;
        }
        return 0;
    }

    /**
     * Returns the raw resource id for the given name, or 0 when none is found.
     */
    public int getRawResIdByName(Context context, String name) {
        int resId = PixgramResUtils.getRawId(context, name);
        if (resId != 0) {
            return resId;
        }
        return 0;
    }

}
