package in.calteria.offerlabels.model;

import org.jetbrains.annotations.NotNull;

/**
 * Two values alternate, so the first equals the third and the second equals the fourth.
 */
public final class StampVariantPadding {  @NotNull  public final PaddingAttributes getPadding() {    return new PaddingAttributes(2131427355, 2131427356, 2131427355, 2131427356);  }}
