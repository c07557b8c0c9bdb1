package com.calteria.pojo;

/**
 * Adds nothing to BaseResponse but a readable toString for the error logs.
 */
public class PayuRegisterResponse extends BaseResponse {

    @Override
    public String toString() {
        return "ClassPojo [error = " + getError() + ", code = " + getCode() + "]";
    }
}
