/*
 * Enumerates four tabs, each pairing a position index, a layout resource id and a string tag equal
 * to its constant name.
 */
package in.calteria.homepage.mainActivity;

import com.calteria.user.R;
import org.jetbrains.annotations.NotNull;

public enum TAB {
  FIRST_TAB(0, R.id.layout_shops_shop, "FIRST_TAB"),
  SECOND_TAB(1, R.id.layout_trips_trip, "SECOND_TAB"),
  THIRD_TAB(2, R.id.layout_calteria_link_calteria, "THIRD_TAB"),
  FOURTH_TAB(3, R.id.layout_orders_order, "FOURTH_TAB");

  private final int id;

  private final int index;

  @NotNull
  private final String tag;

  /**
   * Arguments arrive as index, then resource id, then tag; the indices run 0 to 3 in declaration
   * order, so each one equals ordinal().
   */
  TAB(int index, int id, String tag) {
    this.index = index;
    this.id = id;
    this.tag = tag;
  }

  public final int getId() {
    return this.id;
  }

  public final int getIndex() {
    return this.index;
  }

  @NotNull
  public final String getTag() {
    return this.tag;
  }
}
