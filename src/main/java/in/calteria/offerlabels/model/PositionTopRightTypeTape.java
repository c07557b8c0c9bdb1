package in.calteria.offerlabels.model;

import org.jetbrains.annotations.NotNull;

/**
 * This matches the top-right stamp exactly. The two are kept separate.
 */
public final class PositionTopRightTypeTape {  @NotNull  public final RadiusAttributes getRadii() {    return new RadiusAttributes(2131427344, 2131427344, 2131427355, 2131427355, 2131427344, 2131427344, 2131427355, 2131427355);  }}
