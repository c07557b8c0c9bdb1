/*
 * Adds the returned UserData to BaseResponse; toString prints data through its own toString,
 * between error and code.
 */
package com.calteria.pojo;

public class UpdateProfileResponse extends BaseResponse {
    private UserData data;

    public UserData getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ClassPojo [error = " + getError() + ", data = " + data + ", code = " + getCode() + "]";
    }
}
