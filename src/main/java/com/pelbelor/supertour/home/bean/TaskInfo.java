/*
 * A serializable wrapper that holds one TaskBean under task_list, null until setTask_list is
 * called.
 */
package com.pelbelor.supertour.home.bean;

import java.io.Serializable;

public class TaskInfo implements Serializable {
    private TaskBean task_list;

    public TaskBean getTask_list() {
        return task_list;
    }

    public void setTask_list(TaskBean task_list) {
        this.task_list = task_list;
    }
}
