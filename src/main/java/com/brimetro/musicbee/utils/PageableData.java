/*
 * Paging state that can pass between components as a Parcelable. It pages either by number, moved
 * with addPage and minusPage, or by a cursor string, and it carries a last-page flag and author
 * and permLink keys.
 */
package com.brimetro.musicbee.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class PageableData implements INonProguard, Parcelable {
    /**
     * 当前点击的是第几页
     */
    private int currentPage;

    /**
     * 同一账号下的同一种动态类型, 页码下移那部分数据加载更多需要满足以下唯一条件
     */
    private String author;
    private String permLink;
    private String currentCursor;
    private boolean isLastPage;

    /**
     * Page-number mode; the cursor stays null.
     */
    public PageableData(int currentPage) {
        this.currentPage = currentPage;
        this.isLastPage = false;
    }

    /**
     * Cursor mode; currentPage stays 0.
     */
    public PageableData(String currentCursor) {
        this.currentCursor = currentCursor;
        this.isLastPage = false;
    }

    public PageableData() {
        isLastPage = false;
    }

    /**
     * The read order must mirror writeToParcel: int, byte, then author, permLink and cursor.
     * Change both together, or the fields are read into the wrong places.
     */
    protected PageableData(Parcel in) {
        currentPage = in.readInt();
        isLastPage = in.readByte() != 0;
        author = in.readString();
        permLink = in.readString();
        currentCursor = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(currentPage);
        // The boolean is stored as 1 or 0 and read back with != 0.
        dest.writeByte((byte) (isLastPage ? 1 : 0));
        dest.writeString(author);
        dest.writeString(permLink);
        dest.writeString(currentCursor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PageableData> CREATOR = new Creator<PageableData>() {
        @Override
        public PageableData createFromParcel(Parcel in) {
            return new PageableData(in);
        }

        @Override
        public PageableData[] newArray(int size) {
            return new PageableData[size];
        }
    };

    public int getCurrentPage() {
        return currentPage;
    }

    public void addPage() {
        currentPage += 1;
    }

    /**
     * There is no lower bound: page 0 becomes -1.
     */
    public void minusPage() {
        currentPage -= 1;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPermLink() {
        return permLink;
    }

    public void setPermLink(String permLink) {
        this.permLink = permLink;
    }

    public String getCurrentCursor() {
        return currentCursor;
    }

    public void setCurrentCursor(String currentCursor) {
        this.currentCursor = currentCursor;
    }
}
