/*
 * Response type that adds no fields or behaviour to BaseResponse.
 */
package com.calteria.pojo;

public class AgeVerificationResponse extends BaseResponse {
}
