package com.brimetro.musicbee.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of a paged list answer: the items of this page and where the page stands among all
 * pages. Gson fills the items as T only when the concrete type reaches it (a Retrofit signature or
 * a TypeToken); subclasses add the fields some lists send beside the page.
 */
public class PageInfo<T> implements Serializable {
    @Expose
    @SerializedName("currentPage")
    private int currentPage;

    @Expose
    @SerializedName("pageSize")
    private int pageSize;

    @Expose
    @SerializedName("totalPage")
    private int totalPage;

    @Expose
    @SerializedName("totalRecord")
    private int totalRecord;

    @Expose
    @SerializedName("hasNextPage")
    private boolean hasNextPage;

    @Expose
    @SerializedName("list")
    private List<T> list = new ArrayList<>();

    @Expose
    @SerializedName("groupCount")
    private int groupCount;

    @Expose
    @SerializedName("totalMoney")
    private float totalMoney;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotalRecord() {
        return totalRecord;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    /** How many groups the user has created or joined, sent with group lists. */
    public int getGroupCount() {
        return groupCount;
    }

    /** The sum of money over the whole list, sent with earnings lists. */
    public float getTotalMoney() {
        return totalMoney;
    }
}
