/*
 * Callback that asks its implementer to show a tooltip from two texts, an int image, an image URL,
 * an id, and a no-argument closing callback.
 */
package com.calteria.adapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface MaxCartToolTipCallback {
    public void showMaxCartToolTip(String primaryText, String descriptionText, int cartImageView, String imagUrl, String toolTipId, Function0<Unit> toolTipBoxClosedCallback);
}
