/*
 * Sets the api field of a FreshbotChannelActivity. injectMembers takes a new value from the
 * provider on each call. The static injectApi lets a component assign an API it already holds, as
 * DaggerFreshbotComponent does.
 */
package in.calteria.freshbot.ui;

import dagger.MembersInjector;

import in.calteria.freshbot.http.FreshbotApi;

import javax.inject.Provider;

public final class FreshbotChannelActivity_MembersInjector implements MembersInjector<FreshbotChannelActivity> {
  private final Provider<FreshbotApi> apiProvider;

  public FreshbotChannelActivity_MembersInjector(Provider<FreshbotApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<FreshbotChannelActivity> create(Provider<FreshbotApi> apiProvider) {
    return new FreshbotChannelActivity_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(FreshbotChannelActivity instance) {
    injectApi(instance, apiProvider.get());
  }

  public static void injectApi(FreshbotChannelActivity instance, FreshbotApi api) {
    // Writes the field directly, so api must be visible within this package.
    instance.api = api;
  }
}
