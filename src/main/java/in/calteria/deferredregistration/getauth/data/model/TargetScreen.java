/*
 * Moshi reads and writes these constants as the JSON strings given in @Json.
 */
package in.calteria.deferredregistration.getauth.data.model;

import com.squareup.moshi.Json;

public enum TargetScreen {
    @Json(name = "LOGIN")
    LOGIN,
    @Json(name = "LOGIN_WITH_SKIP")
    LOGIN_WITH_SKIP,
    @Json(name = "HOME")
    HOME
}
