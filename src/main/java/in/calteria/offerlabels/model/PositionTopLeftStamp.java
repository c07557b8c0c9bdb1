/*
 * Supplies fixed radii as integer_4, integer_4, integer_0, integer_0, repeated twice, the same as
 * the top-left tape variant.
 */
package in.calteria.offerlabels.model;

import com.calteria.user.R;
import org.jetbrains.annotations.NotNull;

public final class PositionTopLeftStamp {  @NotNull  public final RadiusAttributes getRadii() {    return new RadiusAttributes(R.integer.integer_4, R.integer.integer_4, R.integer.integer_0, R.integer.integer_0, R.integer.integer_4, R.integer.integer_4, R.integer.integer_0, R.integer.integer_0);  }}
