/*
 * Supplies a fixed padding that alternates the integer_4 and integer_8 resource ids across its
 * four arguments.
 */
package in.calteria.offerlabels.model;

import com.calteria.user.R;
import org.jetbrains.annotations.NotNull;

public final class StampVariantPadding {  @NotNull  public final PaddingAttributes getPadding() {    return new PaddingAttributes(R.integer.integer_4, R.integer.integer_8, R.integer.integer_4, R.integer.integer_8);  }}
