/*
 * Builds radius attributes that use the one given value for all eight corner arguments.
 */
package in.calteria.offerlabels.model;

import org.jetbrains.annotations.NotNull;

public final class CustomRoundedCornerOfferLabel {  @NotNull  public final RadiusAttributes getRadii(int topLeft) {    return new RadiusAttributes(topLeft, topLeft, topLeft, topLeft, topLeft, topLeft, topLeft, topLeft);  }}
