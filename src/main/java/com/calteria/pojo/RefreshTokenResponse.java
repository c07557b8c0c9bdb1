/*
 * Adds to BaseResponse a single data field, read through getData only.
 */
package com.calteria.pojo;

public class RefreshTokenResponse extends BaseResponse {
    private RefreshTokenResponseData data;

    public RefreshTokenResponseData getData() {
        return data;
    }
}
