package com.brimetro.musicbee.model.bean;

public class NoviceTaskInfo {
    private boolean currentTimes;
    private String money;
    private int status;
    private int taskId;
    private String title;
    private String totalTimes;

    public boolean getCurrentTimes() {
        return currentTimes;
    }

    public String getMoney() {
        return money;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalTimes() {
        return totalTimes;
    }
}
