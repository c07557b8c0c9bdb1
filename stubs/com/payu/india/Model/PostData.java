// Stand-in for the post-data result of the PayU India SDK (com.payu.india:payu-sdk), a closed SDK that no
// registry serves: code 0 with the form-encoded post data, or another code with a message.
package com.payu.india.Model;

public class PostData {

    public static final int SUCCESS = 0;
    public static final int INVALID_INPUT = 1;

    private final int code;
    private final String result;

    public PostData(int code, String result) {
        this.code = code;
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }
}
