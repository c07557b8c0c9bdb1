/*
 * Request with one public scheduledTime field, which is 0 unless assigned.
 */
package com.calteria.pojo;

public class RescheduleTaskRequest {
    public long scheduledTime;

}
