/*
 * Supplies a fixed padding from four integer resource ids, the first and third both integer_8.
 */
package in.calteria.offerlabels.model;

import com.calteria.user.R;
import org.jetbrains.annotations.NotNull;

public final class HeadLightVariantPadding {  @NotNull  public final PaddingAttributes getPadding() {    return new PaddingAttributes(R.integer.integer_8, R.integer.integer_0, R.integer.integer_8, R.integer.integer_3);  }}
