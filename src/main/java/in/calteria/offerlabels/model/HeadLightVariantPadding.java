package in.calteria.offerlabels.model;

import org.jetbrains.annotations.NotNull;

/**
 * Four values in argument order, with the first and third equal.
 */
public final class HeadLightVariantPadding {  @NotNull  public final PaddingAttributes getPadding() {    return new PaddingAttributes(2131427356, 2131427344, 2131427356, 2131427353);  }}
