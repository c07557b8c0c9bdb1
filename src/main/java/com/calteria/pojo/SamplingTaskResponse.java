/*
 * Adds a home configuration and an error message to BaseResponse. The class has no setters or
 * constructor parameters, so only code inside the class or reflection can fill these fields.
 */
package com.calteria.pojo;

public class SamplingTaskResponse extends BaseResponse {

    private HomeResponseData homeConfigNew;
    private String errorMessage;

    public final HomeResponseData getHomeConfigNew() {
        return homeConfigNew;
    }

    public final String getErrorMessage() {
        return errorMessage;
    }
}
