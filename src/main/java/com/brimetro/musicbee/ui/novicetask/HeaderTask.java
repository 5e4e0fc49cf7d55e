/*
 * A list entry with type code 0 and a null title.
 */
package com.brimetro.musicbee.ui.novicetask;

class HeaderTask implements ITask {

    @Override
    public String taskTitle() {
        return null;
    }

    @Override
    public int taskType() {
        return 0;
    }
}
