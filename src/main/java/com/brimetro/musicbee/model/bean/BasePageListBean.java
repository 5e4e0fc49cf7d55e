/*
 * Wraps one page of server results: paging fields (page number and size, a next-page flag, totals,
 * a page flag) and a list of T. It also carries extra fields that some responses add, such as
 * ranking and earnings strings, activity start and end times and status, and group and follow
 * figures. Each field is bound by @SerializedName to a JSON key of the same spelling, and all
 * accessors are plain with no checks. T is erased at runtime, so Gson can fill list with real T
 * objects only when it is given the parameterized type, as with a TypeToken.
 */
package com.brimetro.musicbee.model.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BasePageListBean<T> implements Serializable {
    @Expose
    @SerializedName("pageNum")
    private int pageNum;
    @Expose
    @SerializedName("pageSize")
    private int pageSize;
    @Expose
    @SerializedName("isHasNextPage")
    private boolean isHasNextPage;
    @Expose
    @SerializedName("totalPage")
    private int totalPage;
    @Expose
    @SerializedName("pageFlag")
    private int pageFlag;

    @Expose
    @SerializedName("totalRecord")
    private int totalRecord;

    @Expose
    @SerializedName("list")
    private ArrayList<T> list = new ArrayList<T>();

    @Expose
    @SerializedName("myTop")
    private String myTop = new String();

    @Expose
    @SerializedName("myEarningsMoney")
    private String myEarningsMoney = new String();

    @Expose
    @SerializedName("totalMoney")
    private float totalMoney;

    @Expose
    @SerializedName("fansNum")
    private int fansNum;

    @Expose
    @SerializedName("updateCycle")
    private String updateCycle = new String();

    @Expose
    @SerializedName("startTime")
    private long startTime;

    @Expose
    @SerializedName("endTime")
    private long endTime;

    @Expose
    @SerializedName("activiStatus")
    private int activiStatus;

    /**
     * groupExists, createGroup and the counts default to false and 0 when never set, which cannot
     * be told apart from an explicit false or 0.
     */
    @Expose
    @SerializedName("groupExists")
    private boolean groupExists;

    @Expose
    @SerializedName("groupCount")
    private int groupCount;

    @Expose
    @SerializedName("createGroup")
    private boolean createGroup;

    @Expose
    @SerializedName("groupCreateFee")
    private float groupCreateFee;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getActiviStatus() {
        return activiStatus;
    }

    public void setActiviStatus(int activiStatus) {
        this.activiStatus = activiStatus;
    }

    public String getMyTop() {
        return myTop;
    }

    public void setMyTop(String myTop) {
        this.myTop = myTop;
    }

    public String getMyEarningsMoney() {
        return myEarningsMoney;
    }

    public void setMyEarningsMoney(String myEarningsMoney) {
        this.myEarningsMoney = myEarningsMoney;
    }

    public String getUpdateCycle() {
        return updateCycle;
    }

    public void setUpdateCycle(String updateCycle) {
        this.updateCycle = updateCycle;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isHasNextPage() {
        return isHasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        isHasNextPage = hasNextPage;
    }

    public ArrayList<T> getList() {
        return list;
    }

    public void setList(ArrayList<T> list) {
        this.list = list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getPageFlag() {
        return pageFlag;
    }

    public void setPageFlag(int pageFlag) {
        this.pageFlag = pageFlag;
    }

    public int getTotalRecord() {
        return totalRecord;
    }

    public void setTotalRecord(int totalRecord) {
        this.totalRecord = totalRecord;
    }

    public float getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(float totalMoney) {
        this.totalMoney = totalMoney;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public boolean isGroupExists() {
        return groupExists;
    }

    public void setGroupExists(boolean groupExists) {
        this.groupExists = groupExists;
    }

    public int getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public boolean isCreateGroup() {
        return createGroup;
    }

    public void setCreateGroup(boolean createGroup) {
        this.createGroup = createGroup;
    }

    public float getGroupCreateFee() {
        return groupCreateFee;
    }

    public void setGroupCreateFee(float groupCreateFee) {
        this.groupCreateFee = groupCreateFee;
    }
    /**
     * followNum and groupInfo sit after the accessors but are mapped and handled like the fields
     * above. groupInfo has no initializer, so it stays null until set.
     */
    @Expose
    @SerializedName("followNum")
    private int followNum;

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    @Expose
    @SerializedName("groupInfo")
    private InterestGroups groupInfo;

    public InterestGroups getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(InterestGroups groupInfo) {
        this.groupInfo = groupInfo;
    }
}
