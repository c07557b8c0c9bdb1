/*
 * Wraps one TaskDataOutput. toString embeds that object's own toString and prints null until
 * setTask is called.
 */
package com.calteria.pojo;

public class TaskUpdateData {
    private TaskDataOutput task;

    public TaskDataOutput getTask() {
        return task;
    }

    public void setTask(TaskDataOutput task) {
        this.task = task;
    }

    @Override
    public String toString() {
        return "ClassPojo [task = " + task + "]";
    }
}
