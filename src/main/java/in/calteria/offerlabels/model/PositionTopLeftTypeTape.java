/*
 * Supplies fixed radii of integer_4 twice then integer_0 twice, repeated, the same values as the
 * top-left stamp.
 */
package in.calteria.offerlabels.model;

import com.calteria.user.R;
import org.jetbrains.annotations.NotNull;

public final class PositionTopLeftTypeTape {  @NotNull  public final RadiusAttributes getRadii() {    return new RadiusAttributes(R.integer.integer_4, R.integer.integer_4, R.integer.integer_0, R.integer.integer_0, R.integer.integer_4, R.integer.integer_4, R.integer.integer_0, R.integer.integer_0);  }}
