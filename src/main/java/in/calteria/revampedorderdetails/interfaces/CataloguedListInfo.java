/*
 * Describes a titled list of catalogued items as a single home screen widget, where items returns
 * the CataloguedItemInfo rows it groups and both items and title are marked non-null. DefaultImpls
 * mirrors the one on CataloguedItemInfo and forwards each call to HomeScreenWidget.DefaultImpls
 * with the list passed as the widget.
 */
package in.calteria.revampedorderdetails.interfaces;

import android.text.SpannableString;

import in.calteria.home.http.ComponentType;
import in.calteria.home.http.HomeScreenWidget;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract interface CataloguedListInfo extends HomeScreenWidget {

  @Override
  public abstract String getViewTypeForBaseAdapter();

  @NotNull()
  public abstract List<CataloguedItemInfo> items();

  @NotNull()
  public abstract SpannableString title();

  // Delegates to the default implementations of HomeScreenWidget.
  public static final class DefaultImpls {
    public static boolean enabled(@NotNull() CataloguedListInfo info) {
      return HomeScreenWidget.DefaultImpls.enabled(info);
    }

    public static void equals(@NotNull() CataloguedListInfo info) {
      HomeScreenWidget.DefaultImpls.equals(info);
    }

    public static boolean getEnabled(@NotNull() CataloguedListInfo info) {
      return HomeScreenWidget.DefaultImpls.getEnabled(info);
    }

    /**
     * The id, enabled state and hash key come from HomeScreenWidget's default rules applied to the
     * list itself, not from its items.
     */
    public static String getId(@NotNull() CataloguedListInfo info) {
      return HomeScreenWidget.DefaultImpls.getId(info);
    }

    @NotNull()
    public static String hashKey(@NotNull() CataloguedListInfo info) {
      return HomeScreenWidget.DefaultImpls.hashKey(info);
    }

    @NotNull()
    public static ComponentType type(@NotNull() CataloguedListInfo info) {
      return HomeScreenWidget.DefaultImpls.type(info);
    }
  }
}
