package in.calteria.offerlabels.model;

import org.jetbrains.annotations.NotNull;

/**
 * The first value is shared with the stamp variant, but the second value differs.
 */
public final class TypeVariantPadding {  @NotNull  public final PaddingAttributes getPadding() {    return new PaddingAttributes(2131427355, 2131427353, 2131427355, 2131427353);  }}
