// Stand-in for the Matisse media picker (com.zhihu.matisse, the fork this app uses): one media item
// of the device's MediaStore (or a file the app made), as the picker hands it back. The app also
// stores items in its Room table t_item (id, mimeType, mTitle, filepath, uri, size, duration).
package com.zhihu.matisse.internal.entity;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import com.zhihu.matisse.MimeType;

/**
 * Items are built from a MediaStore row by valueOf, where a missing column gives null or 0, or
 * rebuilt field by field from a parcel; the constructor derives the content uri from the id and
 * MIME type. equals and hashCode cover every field except mTitle.
 */
public class Item implements Parcelable {

    public long id;
    public String mimeType;
    public String mTitle;
    public String filepath;
    public Uri uri;
    public long size;
    /** Milliseconds; 0 for images. */
    public long duration;

    public Item() {
    }

    public Item(long id, String mimeType, String title, String filepath, long size, long duration) {
        this.id = id;
        this.mimeType = mimeType;
        this.mTitle = title;
        this.filepath = filepath;
        this.size = size;
        this.duration = duration;
        Uri base = MimeType.isImage(mimeType) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : MimeType.isVideo(mimeType) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MimeType.isAudio(mimeType) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Files.getContentUri("external");
        this.uri = ContentUris.withAppendedId(base, id);
    }

    /** Reads the item at the cursor's row of a MediaStore files query. */
    public static Item valueOf(Cursor cursor) {
        return new Item(
                cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)),
                string(cursor, MediaStore.MediaColumns.MIME_TYPE),
                string(cursor, MediaStore.MediaColumns.DISPLAY_NAME),
                string(cursor, MediaStore.MediaColumns.DATA),
                number(cursor, MediaStore.MediaColumns.SIZE),
                number(cursor, "duration"));
    }

    private static String string(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }

    private static long number(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? 0 : cursor.getLong(index);
    }

    public Uri getContentUri() {
        return uri;
    }

    public boolean isImage() {
        return MimeType.isImage(mimeType);
    }

    public boolean isGif() {
        return MimeType.isGif(mimeType);
    }

    public boolean isVideo() {
        return MimeType.isVideo(mimeType);
    }

    public boolean isAudio() {
        return MimeType.isAudio(mimeType);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Item)) {
            return false;
        }
        Item other = (Item) obj;
        return id == other.id && size == other.size && duration == other.duration
                && same(mimeType, other.mimeType) && same(uri, other.uri) && same(filepath, other.filepath);
    }

    private static boolean same(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        int result = Long.valueOf(id).hashCode();
        result = 31 * result + (mimeType == null ? 0 : mimeType.hashCode());
        result = 31 * result + (uri == null ? 0 : uri.hashCode());
        result = 31 * result + (filepath == null ? 0 : filepath.hashCode());
        result = 31 * result + Long.valueOf(size).hashCode();
        result = 31 * result + Long.valueOf(duration).hashCode();
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(mimeType);
        dest.writeString(mTitle);
        dest.writeString(filepath);
        dest.writeParcelable(uri, 0);
        dest.writeLong(size);
        dest.writeLong(duration);
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel source) {
            Item item = new Item();
            item.id = source.readLong();
            item.mimeType = source.readString();
            item.mTitle = source.readString();
            item.filepath = source.readString();
            item.uri = source.readParcelable(Uri.class.getClassLoader());
            item.size = source.readLong();
            item.duration = source.readLong();
            return item;
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
