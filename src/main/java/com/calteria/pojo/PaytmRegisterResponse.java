package com.calteria.pojo;

/**
 * Adds nothing of its own; code and error come from BaseResponse.
 */
public class PaytmRegisterResponse extends BaseResponse {
}
