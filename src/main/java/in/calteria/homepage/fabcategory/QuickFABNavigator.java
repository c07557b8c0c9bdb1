/*
 * Declares the calls a screen must support to show the quick floating action button with a
 * timeout, open its category popup, show a tooltip, and hide it.
 */
package in.calteria.homepage.fabcategory;

import in.calteria.homepage.fabcategory.model.FABQuickCategoryResponse;
import in.calteria.homepage.network.api.FabData;
import in.calteria.homepage.network.api.TooltipConfig;

import org.jetbrains.annotations.NotNull;

public interface QuickFABNavigator {
  void showFAB(@NotNull FabData fabData, long timeout);

  void showFABPopup(@NotNull FABQuickCategoryResponse fabQuickCategoryResponse);

  void showFABTooltip(@NotNull TooltipConfig tooltipConfig);

  void hideFAB();
}
