/*
 * Supplies a fixed padding that alternates the integer_11 and integer_14 resource ids across its
 * four arguments.
 */
package in.calteria.offerlabels.model;

import com.calteria.user.R;
import org.jetbrains.annotations.NotNull;

public final class RibbonVariantPadding {  @NotNull  public final PaddingAttributes getPadding() {    return new PaddingAttributes(R.integer.integer_11, R.integer.integer_14, R.integer.integer_11, R.integer.integer_14);  }}
