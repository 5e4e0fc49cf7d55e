/*
 * Carries the novice task query result as two lists of NoviceTaskInfo; neither list has an
 * initializer, so each stays null until a setter or deserialization fills it, and callers should
 * check before iterating.
 */
package com.brimetro.musicbee.model.bean;

import com.brimetro.musicbee.utils.INonProguard;

import java.util.List;

/**
 * 新手任务查询响应体数据
 */
public class NoviceResp implements INonProguard {
    /**
     * 新手入门任务
     */
    private List<NoviceTaskInfo> noviceTasks;
    /**
     * 累积签到任务
     */
    private List<NoviceTaskInfo> accumulateTasks;

    public List<NoviceTaskInfo> getNoviceTasks() {
        return noviceTasks;
    }

    public void setNoviceTasks(List<NoviceTaskInfo> noviceTasks) {
        this.noviceTasks = noviceTasks;
    }

    public List<NoviceTaskInfo> getAccumulateTasks() {
        return accumulateTasks;
    }

    public void setAccumulateTasks(List<NoviceTaskInfo> accumulateTasks) {
        this.accumulateTasks = accumulateTasks;
    }
}
