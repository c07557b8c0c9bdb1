package in.calteria.offerlabels.model;

import org.jetbrains.annotations.NotNull;

/**
 * Two values alternate, so the first equals the third and the second equals the fourth.
 */
public final class RibbonVariantPadding {  @NotNull  public final PaddingAttributes getPadding() {    return new PaddingAttributes(2131427346, 2131427347, 2131427346, 2131427347);  }}
