/*
 * Supplies an AdvertisementBannerWidgetLayout with its actionDispatcher for Dagger. injectMembers
 * obtains a dispatcher from the provider held since construction and hands it to the static
 * injectActionDispatcher, which callers with their own dispatcher can also use.
 */
package in.calteria.home.widgets.advertisementbanner;

import dagger.MembersInjector;

import in.calteria.home.action.ActionDispatcher;

import javax.inject.Provider;

public final class AdvertisementBannerWidgetLayout_MembersInjector implements MembersInjector<AdvertisementBannerWidgetLayout> {
  private final Provider<ActionDispatcher> actionDispatcherProvider;

  public AdvertisementBannerWidgetLayout_MembersInjector(
      Provider<ActionDispatcher> actionDispatcherProvider) {
    this.actionDispatcherProvider = actionDispatcherProvider;
  }

  public static MembersInjector<AdvertisementBannerWidgetLayout> create(
      Provider<ActionDispatcher> actionDispatcherProvider) {
    return new AdvertisementBannerWidgetLayout_MembersInjector(actionDispatcherProvider);
  }

  @Override
  public void injectMembers(AdvertisementBannerWidgetLayout instance) {
    // The provider is queried anew on every injection rather than once at construction.
    injectActionDispatcher(instance, actionDispatcherProvider.get());
  }

  public static void injectActionDispatcher(AdvertisementBannerWidgetLayout instance,
      ActionDispatcher actionDispatcher) {
    // The field is assigned directly, so it must be visible from this class.
    instance.actionDispatcher = actionDispatcher;
  }
}
