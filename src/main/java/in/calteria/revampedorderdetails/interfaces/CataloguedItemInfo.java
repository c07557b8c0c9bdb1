/*
 * Describes one catalogued item row as a home screen widget. It exposes styled text for the title,
 * subtitle, quantity and amount, along with a food type, an icon URL and tag spans with
 * backgrounds. DefaultImpls gives Java callers access to HomeScreenWidget's default members, and
 * each of its methods forwards the item unchanged to the matching HomeScreenWidget.DefaultImpls
 * method.
 */
package in.calteria.revampedorderdetails.interfaces;

import android.text.SpannableString;

import in.core.ui.CalteriaSpanWithBackground;
import in.calteria.home.http.ComponentType;
import in.calteria.home.http.HomeScreenWidget;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract interface CataloguedItemInfo extends HomeScreenWidget {
  public abstract SpannableString amount();


  public abstract String foodType();

  @Override
  public abstract String getViewTypeForBaseAdapter();

  public abstract String iconUrl();

  /**
   * Only quantity and title are marked non-null; amount, subtitle, icon URL, food type and tags
   * carry no such mark, so by the annotations they may be null.
   */
  @NotNull()
  public abstract SpannableString quantity();

  @NotNull()
  public abstract SpannableString title();

  public abstract SpannableString subtitle();

  public abstract List<CalteriaSpanWithBackground> tags();

  // Delegates to the default implementations of HomeScreenWidget.
  public static final class DefaultImpls {
    public static boolean enabled(@NotNull() CataloguedItemInfo info) {
      return HomeScreenWidget.DefaultImpls.enabled(info);
    }

    /**
     * Returns nothing, unlike Object.equals, and only forwards the call.
     */
    public static void equals(@NotNull() CataloguedItemInfo info) {
      HomeScreenWidget.DefaultImpls.equals(info);
    }

    public static boolean getEnabled(@NotNull() CataloguedItemInfo info) {
      return HomeScreenWidget.DefaultImpls.getEnabled(info);
    }

    public static String getId(@NotNull() CataloguedItemInfo info) {
      return HomeScreenWidget.DefaultImpls.getId(info);
    }

    @NotNull()
    public static String hashKey(@NotNull() CataloguedItemInfo info) {
      return HomeScreenWidget.DefaultImpls.hashKey(info);
    }

    @NotNull()
    public static ComponentType type(@NotNull() CataloguedItemInfo info) {
      return HomeScreenWidget.DefaultImpls.type(info);
    }
  }
}
