/*
 * File helpers: one reads a file's size, the other writes a byte array into a file in a folder,
 * creating the folder if needed. Both report failure through their return value instead of
 * throwing.
 */
package com.brimetro.musicbee.utils.me;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File helpers of the identity checks.
 */
public class FileUtils {

    /** Size in bytes, 0 when the file does not exist. */
    public static long getFileSize(String path) {
        if (path == null) {
            return 0;
        }
        File file = new File(path);
        // Directories and missing paths both give 0, because isFile is false for them.
        return file.isFile() ? file.length() : 0;
    }

    /** Writes data to dir/fileName, creating dir; true when written. */
    public static boolean saveBytes2File(String dir, byte[] data, String fileName) {
        if (dir == null || data == null || fileName == null) {
            return false;
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return false;
        }
        FileOutputStream out = null;
        try {
            // An existing file with that name is overwritten from the start.
            out = new FileOutputStream(new File(folder, fileName));
            out.write(data);
            out.flush();
            return true;
        } catch (IOException e) {
            // A write failure is only logged and reported as false.
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
