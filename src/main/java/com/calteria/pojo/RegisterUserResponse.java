package com.calteria.pojo;

public class RegisterUserResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Static, so the JSON readers can create it without an enclosing response.
     */
    public static class Data {
        private String sessionId;

        public String getSessionId() {
            return sessionId;
        }
    }
}
