/*
 * Writes a text log to a fixed file on external storage and lets the user share that file through
 * a send chooser. Both methods build the same path, so sendLogText only has something to share
 * once a file exists there, such as one written by writeLogToFile.
 */
package com.brimetro.musicbee.analytics;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PixbeLogHandler {

    /**
     * 日志写入/photon/pixbe_log.txt文件
     */
    public static void writeLogToFile(String text) {
        try {
            String path = Environment.getExternalStorageDirectory() + "/photon/pixbe_log.txt";
            // Opening without the append flag truncates the file, so each call replaces the
            // previous log instead of adding to it; if the photon directory does not exist the
            // constructor throws and the catch below swallows it.
            FileOutputStream fs = new FileOutputStream(path);
            try {
                // Bytes use the platform default charset; a null text throws NullPointerException,
                // which the IOException handler does not catch.
                fs.write(text.getBytes());
                fs.flush();
            } finally {
                fs.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void sendLogText(Context context){
        String path = Environment.getExternalStorageDirectory() + "/photon/pixbe_log.txt";
        File file = new File(path);
        // With no log file the method returns quietly and no chooser is shown.
        if(!file.exists()){
            return;
        }
        try {
            // getUriForFile throws IllegalArgumentException when the authority or the file's
            // location does not match a configured FileProvider; the catch below swallows that
            // along with any failure to start the chooser.
            Uri uriForFile = FileProvider.getUriForFile(context, "com.brimetro.musicbee.fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
            intent.setType("application/octet-stream"); // 设置邮件格式
            context.startActivity(Intent.createChooser(intent, "请选择邮件发送软件"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
