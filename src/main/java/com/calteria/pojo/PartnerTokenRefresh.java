/*
 * Holds a single private runnerToken string and declares no accessors.
 */
package com.calteria.pojo;

public class PartnerTokenRefresh {
    private String runnerToken;
}
