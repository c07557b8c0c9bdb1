/*
 * Creates use case instances for dependency injection. get() obtains a repository from the held
 * provider and hands it to the constructor through newInstance, while create() wraps a provider in
 * a new factory.
 */
package in.calteria.revampedageverification.finalverification.usecases;

import in.calteria.revampedageverification.finalverification.repository.AgeVerifyFinalConfirmationRepository;

import javax.inject.Provider;

public final class AgeVerifyFinalConfirmationUseCase_Factory implements Provider {
  private final Provider<AgeVerifyFinalConfirmationRepository> repositoryProvider;

  public AgeVerifyFinalConfirmationUseCase_Factory(
      Provider<AgeVerifyFinalConfirmationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AgeVerifyFinalConfirmationUseCase get() {
    // The repository provider is queried on every call, so each use case receives whatever
    // instance that provider yields.
    return newInstance(repositoryProvider.get());
  }

  public static AgeVerifyFinalConfirmationUseCase_Factory create(
      Provider<AgeVerifyFinalConfirmationRepository> repositoryProvider) {
    return new AgeVerifyFinalConfirmationUseCase_Factory(repositoryProvider);
  }

  public static AgeVerifyFinalConfirmationUseCase newInstance(
      AgeVerifyFinalConfirmationRepository repository) {
    return new AgeVerifyFinalConfirmationUseCase(repository);
  }
}
