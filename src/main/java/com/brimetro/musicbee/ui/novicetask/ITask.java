/*
 * The two members every list entry supplies: a display title and a type code.
 */
package com.brimetro.musicbee.ui.novicetask;

interface ITask {
    String taskTitle();

    int taskType();
}
