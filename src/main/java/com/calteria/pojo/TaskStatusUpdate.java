package com.calteria.pojo;

/**
 * The answer to a task status change: the code and error of BaseResponse, and the task's state as
 * the server now has it.
 */
public class TaskStatusUpdate extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String state;

        public String getState() {
            return state;
        }
    }
}
