/*
 * Moshi maps the JSON strings "MAP" and "ANIMATION" to these two constants.
 */
package in.calteria.revampedtasktracking.data.remotemodels;

import com.squareup.moshi.Json;

public enum MapOrAnimation {
    @Json(name = "MAP")
    MAP,

    @Json(name = "ANIMATION")
    ANIMATION
}
