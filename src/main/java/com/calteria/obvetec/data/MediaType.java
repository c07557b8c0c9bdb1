/*
 * Closed set of media kinds, with UNKNOWN as one of the four values.
 */
package com.calteria.obvetec.data;

public enum MediaType {
    IMAGE,
    LOTTIE,
    VIDEO,
    UNKNOWN
}
