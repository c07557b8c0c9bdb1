/*
 * Models the data of a task submission response: a screen type, a Data holder for an initial
 * message string and a TaskData holder for a state string.
 */
package com.calteria.pojo.createtask;

public class SubmitTaskResponseData {

    String screenType;
    Data data;

    public String getScreenType() {
        return screenType;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public TaskData getTask() {
        return task;
    }

    public void setTask(TaskData task) {
        this.task = task;
    }

    TaskData task;

    /**
     * Data and TaskData are inner, not static, classes, so each instance keeps a reference to an
     * enclosing SubmitTaskResponseData and is created through one.
     */
    public class Data{
        String initialMeg;

        public String getInitialMeg() {
            return initialMeg;
        }

        public void setInitialMeg(String initialMeg) {
            this.initialMeg = initialMeg;
        }
    }

    public class TaskData{

        String state;

        public String getState() {
            return state;
        }

        public void setState(String s) {
            this.state = s;
        }
    }


}
