package in.calteria.offerlabels.model;

import org.jetbrains.annotations.NotNull;

/**
 * Eight values in four equal pairs. The top-right stamp uses these two values with the pairs
 * swapped.
 */
public final class PositionTopLeftStamp {  @NotNull  public final RadiusAttributes getRadii() {    return new RadiusAttributes(2131427355, 2131427355, 2131427344, 2131427344, 2131427355, 2131427355, 2131427344, 2131427344);  }}
