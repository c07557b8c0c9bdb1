/*
 * Adds nothing to its base, and being final it allows no subtypes.
 */
package com.calteria.pojo.profile;

public final class HomeLandingData extends BaseLandingData {
}
