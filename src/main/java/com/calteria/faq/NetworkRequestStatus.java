/*
 * Names one running state and three end states of a network request.
 */
package com.calteria.faq;

public enum NetworkRequestStatus {
    IN_FLIGHT,
    SUCCEEDED,
    FAILED,
    CANCELLED,
}
