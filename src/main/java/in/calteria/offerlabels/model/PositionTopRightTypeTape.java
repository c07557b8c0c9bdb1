/*
 * Supplies fixed radii that match the top-right stamp: integer_0 twice then integer_4 twice,
 * repeated twice.
 */
package in.calteria.offerlabels.model;

import com.calteria.user.R;
import org.jetbrains.annotations.NotNull;

public final class PositionTopRightTypeTape {  @NotNull  public final RadiusAttributes getRadii() {    return new RadiusAttributes(R.integer.integer_0, R.integer.integer_0, R.integer.integer_4, R.integer.integer_4, R.integer.integer_0, R.integer.integer_0, R.integer.integer_4, R.integer.integer_4);  }}
