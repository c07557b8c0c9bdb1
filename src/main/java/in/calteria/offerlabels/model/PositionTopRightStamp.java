/*
 * Supplies fixed radii of integer_0 twice then integer_4 twice, repeated, which is the top-left
 * pattern with its halves swapped.
 */
package in.calteria.offerlabels.model;

import com.calteria.user.R;
import org.jetbrains.annotations.NotNull;

public final class PositionTopRightStamp {  @NotNull  public final RadiusAttributes getRadii() {    return new RadiusAttributes(R.integer.integer_0, R.integer.integer_0, R.integer.integer_4, R.integer.integer_4, R.integer.integer_0, R.integer.integer_0, R.integer.integer_4, R.integer.integer_4);  }}
