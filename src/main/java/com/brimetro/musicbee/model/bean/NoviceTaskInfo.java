/*
 * A task whose progress is currentTimes out of totalTimes, with a money reward, a status and a
 * title.
 */
package com.brimetro.musicbee.model.bean;

public class NoviceTaskInfo {
    private int currentTimes;
    private String money;
    private int status;
    private int taskId;
    private String title;
    private int totalTimes;

    public int getCurrentTimes() {
        return currentTimes;
    }

    /**
     * currentTimes and status are the only settable fields. This setter takes any value and does
     * not compare it with totalTimes.
     */
    public void setCurrentTimes(int currentTimes) {
        this.currentTimes = currentTimes;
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

    public int getTotalTimes() {
        return totalTimes;
    }
}
