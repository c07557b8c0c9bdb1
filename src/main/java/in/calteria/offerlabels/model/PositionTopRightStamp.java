package in.calteria.offerlabels.model;

import org.jetbrains.annotations.NotNull;

/**
 * This mirrors the top-left stamp: the same two values with the pairs swapped.
 */
public final class PositionTopRightStamp {  @NotNull  public final RadiusAttributes getRadii() {    return new RadiusAttributes(2131427344, 2131427344, 2131427355, 2131427355, 2131427344, 2131427344, 2131427355, 2131427355);  }}
