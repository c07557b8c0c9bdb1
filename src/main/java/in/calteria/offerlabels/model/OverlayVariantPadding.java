package in.calteria.offerlabels.model;

import org.jetbrains.annotations.NotNull;

/**
 * The same value is used for all four sides.
 */
public final class OverlayVariantPadding {  @NotNull  public final PaddingAttributes getPadding() {    return new PaddingAttributes(2131427356, 2131427356, 2131427356, 2131427356);  }}
