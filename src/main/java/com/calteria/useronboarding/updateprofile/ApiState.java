/*
 * The four stages an API call can be in: idle, loading, succeeded or failed.
 */
package com.calteria.useronboarding.updateprofile;

public enum ApiState {
    IDLE,
    LOADING,
    SUCCESS,
    FAILED
}
