/*
 * Lists the release stages, in ordinal order ALPHA, BETA, FULL.
 */
package com.calteria.utils;

public enum ReleaseStage {
    ALPHA,
    BETA,
    FULL
}
