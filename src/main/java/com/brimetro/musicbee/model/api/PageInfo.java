package com.brimetro.musicbee.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of a paged list answer: the items of this page plus where the page stands. Gson fills
 * the items as T only when the concrete type reaches it (a Retrofit signature or a TypeToken).
 */
public class PageInfo<T> implements Serializable {
    @Expose
    @SerializedName("pageNum")
    private int pageNum;

    @Expose
    @SerializedName("pageSize")
    private int pageSize;

    @Expose
    @SerializedName("total")
    private int total;

    @Expose
    @SerializedName("isLastPage")
    private boolean isLastPage;

    @Expose
    @SerializedName("list")
    private List<T> list = new ArrayList<>();

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
