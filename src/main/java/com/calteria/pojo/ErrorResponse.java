/*
 * Error payload with a single public error string, null until assigned.
 */
package com.calteria.pojo;

public class ErrorResponse {

    public String error;
}
