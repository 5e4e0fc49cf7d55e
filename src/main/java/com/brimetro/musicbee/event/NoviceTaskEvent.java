package com.brimetro.musicbee.event;

/**
 * Posted when the user did a step of a novice task (the task type, and for some tasks its new
 * status).
 */
public class NoviceTaskEvent {
    private int taskType;
    private int status;

    public NoviceTaskEvent(int taskType) {
        this.taskType = taskType;
    }

    public NoviceTaskEvent(int taskType, int status) {
        this.taskType = taskType;
        this.status = status;
    }
}
