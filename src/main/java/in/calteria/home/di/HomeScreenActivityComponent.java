/*
 * Declares every target the activity-level graph can fill: the home activity, its fragment, a
 * bottom-sheet dialog and the widget views, fourteen overloads in all. An implementation such as
 * DaggerHomeScreenActivityComponent sets fields on a target that already exists. The overload is
 * picked by the argument's compile-time type.
 */
package in.calteria.home.di;

import in.calteria.dunzocashpage.widgets.offers.OfferWidgetLayout;
import in.calteria.home.HomeScreenActivity;
import in.calteria.home.HomeScreenFragment;
import in.calteria.home.widgets.advertisement.AdvertisementRightIconWidgetLayout;
import in.calteria.home.widgets.advertisement.AdvertisementWidgetLayout;
import in.calteria.home.widgets.advertisementbanner.AdvertisementBannerWidgetLayout;
import in.calteria.home.widgets.banner.BannerWidgetLayout;
import in.calteria.home.widgets.grid.Grid4ColumnsWidgetLayout;
import in.calteria.home.widgets.grid.GridWidgetLayout;
import in.calteria.home.widgets.grid.MoreCategoriesBottomSheetDialog;
import in.calteria.home.widgets.popular.PopularWidgetLayout;
import in.calteria.home.widgets.repeatorders.PastOrdersWidgetLayout;
import in.calteria.home.widgets.squarecarousel.NotSoSquareCarouselWidgetLayout;
import in.calteria.home.widgets.tracking.TrackingWidgetLayout;

@ActivityScope
public interface HomeScreenActivityComponent {

  void inject(AdvertisementWidgetLayout widgetView);

  void inject(BannerWidgetLayout widgetView);

  void inject(GridWidgetLayout widgetView);

  void inject(Grid4ColumnsWidgetLayout widgetView);

  /**
   * In the implementation shown, the only widget overload that also receives HomeScreenApi as well
   * as the dispatcher.
   */
  void inject(NotSoSquareCarouselWidgetLayout widgetView);

  void inject(TrackingWidgetLayout widgetView);

  void inject(PopularWidgetLayout widgetView);

  void inject(AdvertisementRightIconWidgetLayout widgetView);

  void inject(PastOrdersWidgetLayout widgetView);

  void inject(AdvertisementBannerWidgetLayout widgetView);

  void inject(MoreCategoriesBottomSheetDialog widgetView);

  void inject(HomeScreenActivity activity);

  /**
   * Lets the fragment be filled from the activity's graph as well as from
   * HomeScreenFragmentComponent.
   */
  void inject(HomeScreenFragment homeScreenFragment);

  void inject(OfferWidgetLayout offerWidgetLayout);
}
