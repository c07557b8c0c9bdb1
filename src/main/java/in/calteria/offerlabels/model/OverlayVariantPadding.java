/*
 * Supplies a fixed padding whose four arguments are all the integer_8 resource id.
 */
package in.calteria.offerlabels.model;

import com.calteria.user.R;
import org.jetbrains.annotations.NotNull;

public final class OverlayVariantPadding {  @NotNull  public final PaddingAttributes getPadding() {    return new PaddingAttributes(R.integer.integer_8, R.integer.integer_8, R.integer.integer_8, R.integer.integer_8);  }}
