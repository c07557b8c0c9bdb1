package com.calteria.pojo;

/**
 * The answer to a cash-on-delivery payment: only the code and error of BaseResponse; a code of
 * "200" means the order is paid.
 */
public class CODResponse extends BaseResponse {

    @Override
    public String toString() {
        return "ClassPojo [error = " + getError() + ", code = " + getCode() + "]";
    }
}
