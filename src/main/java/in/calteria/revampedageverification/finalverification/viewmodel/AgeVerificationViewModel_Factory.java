/*
 * Supplies view model instances for dependency injection. get() takes a use case from the held
 * provider and builds the view model through newInstance, and create() wraps a provider in a new
 * factory.
 */
package in.calteria.revampedageverification.finalverification.viewmodel;

import in.calteria.revampedageverification.finalverification.usecases.AgeVerifyFinalConfirmationUseCase;

import javax.inject.Provider;

public final class AgeVerificationViewModel_Factory implements Provider {
  private final Provider<AgeVerifyFinalConfirmationUseCase> ageVerifyFinalConfirmationUseCaseProvider;

  public AgeVerificationViewModel_Factory(
      Provider<AgeVerifyFinalConfirmationUseCase> ageVerifyFinalConfirmationUseCaseProvider) {
    this.ageVerifyFinalConfirmationUseCaseProvider = ageVerifyFinalConfirmationUseCaseProvider;
  }

  @Override
  public AgeVerificationViewModel get() {
    // A use case is requested on each call, so every view model gets the instance the provider
    // returns at that moment.
    return newInstance(ageVerifyFinalConfirmationUseCaseProvider.get());
  }

  public static AgeVerificationViewModel_Factory create(
      Provider<AgeVerifyFinalConfirmationUseCase> ageVerifyFinalConfirmationUseCaseProvider) {
    return new AgeVerificationViewModel_Factory(ageVerifyFinalConfirmationUseCaseProvider);
  }

  public static AgeVerificationViewModel newInstance(AgeVerifyFinalConfirmationUseCase ageVerifyFinalConfirmationUseCase) {
    return new AgeVerificationViewModel(ageVerifyFinalConfirmationUseCase);
  }
}
