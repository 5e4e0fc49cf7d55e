/*
 * Stands in for the device's media store in Robolectric tests: add copies a local file into the
 * public folder for its MIME type and records it as a row of one in-memory SQLite table. The
 * ContentProvider methods then answer media uris from that table. query narrows the caller's
 * selection by the media kind and id read from the uri, and openFile and getType reuse query to
 * find a row's path or MIME type. install must run before the code under test resolves MediaStore
 * uris.
 */
package com.brimetro.musicbee;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Locale;

import org.robolectric.Robolectric;

/**
 * The device's media store for a run (Robolectric has none): files put on the device's storage,
 * listed under content://media/external/{file,images/media,audio/media,video/media} with the
 * MediaStore columns, queried with the caller's selection and order, and opened by their uri.
 */
final class DeviceMedia extends ContentProvider {

    /**
     * Opened in onCreate; a single table named files holds every kind of media, told apart by its
     * media_type column.
     */
    private SQLiteDatabase db;

    /** Registers the media store of this run and answers it. */
    static DeviceMedia install() {
        return Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, so nothing listed outlives the provider.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                + " title TEXT, mime_type TEXT, media_type INTEGER, _size INTEGER, date_added INTEGER,"
                + " date_modified INTEGER, bucket_id TEXT, bucket_display_name TEXT, duration INTEGER,"
                + " width INTEGER, height INTEGER)");
        return true;
    }

    /** Copies the file into the folder of its type on the device's storage and lists it. */
    void add(File file) throws IOException {
        if (!file.isFile()) {
            throw new IOException("no such file on this machine: " + file);
        }
        String mime = mimeType(file.getName());
        // The MIME prefix picks the public folder: image/png goes to Pictures, application/pdf to
        // Downloads.
        String folder = mime.startsWith("image/") ? Environment.DIRECTORY_PICTURES
                : mime.startsWith("audio/") ? Environment.DIRECTORY_MUSIC
                : mime.startsWith("video/") ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_DOWNLOADS;
        File dir = Environment.getExternalStoragePublicDirectory(folder);
        dir.mkdirs();
        File copy = new File(dir, file.getName());
        Files.copy(file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // one second apart, so that the files given last are the newest
        long now = System.currentTimeMillis() / 1000 + count();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, copy.getAbsolutePath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, copy.getName());
        // Drops only the last extension: a.b.mp3 gives the title a.b, and a name with no dot is
        // kept whole.
        values.put(MediaStore.MediaColumns.TITLE, copy.getName().replaceFirst("\\.[^.]*$", ""));
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        values.put(MediaStore.Files.FileColumns.MEDIA_TYPE, mime.startsWith("image/")
                ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE : mime.startsWith("audio/")
                ? MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO : mime.startsWith("video/")
                ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : MediaStore.Files.FileColumns.MEDIA_TYPE_NONE);
        values.put(MediaStore.MediaColumns.SIZE, copy.length());
        values.put(MediaStore.MediaColumns.DATE_ADDED, now);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, now);
        // The bucket id is the string hash of the folder's lower-cased absolute path, so every
        // file copied into one folder shares it.
        values.put("bucket_id", String.valueOf(dir.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode()));
        values.put("bucket_display_name", dir.getName());
        if (mime.startsWith("image/")) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // Only the size is read and no pixels are decoded; if the file can't be decoded,
            // outWidth and outHeight are -1 and are stored as such.
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(copy.getAbsolutePath(), bounds);
            values.put("width", bounds.outWidth);
            values.put("height", bounds.outHeight);
        }
        long id = db.insert("files", null, values);
        System.out.println("on the device: " + copy + " (" + mime + ", media id " + id + ")");
    }

    /**
     * Rows listed so far; add uses it as a per-file offset in seconds, so the third file added
     * gets now + 2.
     */
    private long count() {
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM files", null)) {
            return c.moveToFirst() ? c.getLong(0) : 0;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The caller's selection is bracketed so the appended ANDs bind to all of it; with no
        // selection, 1 matches every row.
        StringBuilder where = new StringBuilder(selection == null || selection.isEmpty() ? "1" : "(" + selection + ")");
        String path = uri.getPath() == null ? "" : uri.getPath();
        int type = path.contains("/images/") ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                : path.contains("/audio/") ? MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO
                : path.contains("/video/") ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : -1;
        if (type >= 0) {
            where.append(" AND media_type=").append(type);
        }
        String last = uri.getLastPathSegment();
        // Only an all-digit last segment is an id: .../images/media/7 adds _id=7, while
        // .../audio/media adds nothing.
        if (last != null && last.matches("\\d+")) {
            where.append(" AND _id=").append(Long.parseLong(last));
        }
        return db.query("files", projection, where.toString(), selectionArgs, null, null, sortOrder);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Goes through query so the uri's kind and id apply; a uri without an id opens the file of
        // the first matching row.
        try (Cursor c = query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (c == null || !c.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            // parseMode turns a mode such as r or rw into open flags for the copied file's path.
            return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor c = query(uri, new String[]{MediaStore.MediaColumns.MIME_TYPE}, null, null, null)) {
            // null when the uri matches no row.
            return c != null && c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The values are stored as given, with no kind taken from the uri; the answer is the given
        // uri with the new row id appended.
        return ContentUris.withAppendedId(uri, db.insert("files", null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Applies the selection to the whole table; the uri's kind and id are not used, and the
        // same holds for update.
        return db.delete("files", selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("files", values, selection, selectionArgs);
    }

    private static String mimeType(String name) {
        // The text after the last dot, lower-cased: Song.MP3 gives mp3. A name with no dot is
        // taken whole, so it falls to the default, which add files under Downloads with
        // MEDIA_TYPE_NONE.
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
            case "gif":
            case "webp":
                return "image/" + ext;
            case "bmp":
                return "image/x-ms-bmp";
            case "mp3":
                return "audio/mpeg";
            case "wav":
                return "audio/x-wav";
            case "m4a":
                return "audio/mp4";
            case "aac":
            case "flac":
                return "audio/" + ext;
            case "mp4":
                return "video/mp4";
            case "pdf":
                return "application/pdf";
            default:
                return "application/octet-stream";
        }
    }
}
