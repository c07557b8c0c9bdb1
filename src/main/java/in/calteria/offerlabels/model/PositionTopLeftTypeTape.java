package in.calteria.offerlabels.model;

import org.jetbrains.annotations.NotNull;

/**
 * These are identical to the top-left stamp's radii, so changing one does not change the other.
 */
public final class PositionTopLeftTypeTape {  @NotNull  public final RadiusAttributes getRadii() {    return new RadiusAttributes(2131427355, 2131427355, 2131427344, 2131427344, 2131427355, 2131427355, 2131427344, 2131427344);  }}
