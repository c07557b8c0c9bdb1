/*
 * Dagger members injector that fills a SplashActivity's guest-auth use case and legacy account
 * info fields. injectMembers draws one value from each provider and passes it to the matching
 * static setter, always the use case first and the account info second. The setters write the
 * activity fields directly, so those fields must stay visible from this package; the setters can
 * also be called on their own to assign one dependency.
 */
package in.calteria.splashScreen.ui;

import com.calteria.useronboarding.useraccount.LegacyUserAccountInfo;

import dagger.MembersInjector;

import in.calteria.deferredregistration.getauth.domain.GuestAuthUseCase;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<GuestAuthUseCase> guestAuthUseCaseProvider;

  private final Provider<LegacyUserAccountInfo> mLegacyUserAccountInfoProvider;

  public SplashActivity_MembersInjector(Provider<GuestAuthUseCase> guestAuthUseCaseProvider,
      Provider<LegacyUserAccountInfo> mLegacyUserAccountInfoProvider) {
    this.guestAuthUseCaseProvider = guestAuthUseCaseProvider;
    this.mLegacyUserAccountInfoProvider = mLegacyUserAccountInfoProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<GuestAuthUseCase> guestAuthUseCaseProvider,
      Provider<LegacyUserAccountInfo> mLegacyUserAccountInfoProvider) {
    return new SplashActivity_MembersInjector(guestAuthUseCaseProvider, mLegacyUserAccountInfoProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Each get() runs per injection; if the first provider throws, neither field is set, and if
    // the second throws, only the use case is.
    injectGuestAuthUseCase(instance, guestAuthUseCaseProvider.get());
    injectMLegacyUserAccountInfo(instance, mLegacyUserAccountInfoProvider.get());
  }

  public static void injectGuestAuthUseCase(SplashActivity instance,
      GuestAuthUseCase guestAuthUseCase) {
    instance.guestAuthUseCase = guestAuthUseCase;
  }

  public static void injectMLegacyUserAccountInfo(SplashActivity instance,
      LegacyUserAccountInfo mLegacyUserAccountInfo) {
    instance.mLegacyUserAccountInfo = mLegacyUserAccountInfo;
  }
}
