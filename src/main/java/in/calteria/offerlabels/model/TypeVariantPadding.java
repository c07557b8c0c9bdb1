/*
 * Supplies a fixed padding that alternates the integer_4 and integer_3 resource ids across its
 * four arguments.
 */
package in.calteria.offerlabels.model;

import com.calteria.user.R;
import org.jetbrains.annotations.NotNull;

public final class TypeVariantPadding {  @NotNull  public final PaddingAttributes getPadding() {    return new PaddingAttributes(R.integer.integer_4, R.integer.integer_3, R.integer.integer_4, R.integer.integer_3);  }}
