/*
 * Builds the AgeVerifyFinalConfirmationUseCase, the last link of the chain API to data source to
 * repository to use case. get() takes a repository from its provider and passes it to the module's
 * providesVerifyAgeUseCase. The static form lets a caller that already holds a repository skip the
 * provider, and both paths reject a null use case.
 */
package in.calteria.revampedageverification.finalverification.di;

import dagger.internal.Preconditions;

import in.calteria.revampedageverification.finalverification.repository.AgeVerifyFinalConfirmationRepository;
import in.calteria.revampedageverification.finalverification.usecases.AgeVerifyFinalConfirmationUseCase;

import javax.inject.Provider;

public final class AgeVerifyFinalConfirmationModule_ProvidesVerifyAgeUseCaseFactory implements Provider<AgeVerifyFinalConfirmationUseCase> {
  private final AgeVerifyFinalConfirmationModule module;

  /**
   * Reading this provider triggers the repository build and, through it, every link beneath.
   */
  private final Provider<AgeVerifyFinalConfirmationRepository> repositoryProvider;

  public AgeVerifyFinalConfirmationModule_ProvidesVerifyAgeUseCaseFactory(
      AgeVerifyFinalConfirmationModule module,
      Provider<AgeVerifyFinalConfirmationRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AgeVerifyFinalConfirmationUseCase get() {
    // A fresh repository is requested on each call, so a use case shares its repository with
    // another only if the provider caches.
    return providesVerifyAgeUseCase(module, repositoryProvider.get());
  }

  public static AgeVerifyFinalConfirmationModule_ProvidesVerifyAgeUseCaseFactory create(
      AgeVerifyFinalConfirmationModule module,
      Provider<AgeVerifyFinalConfirmationRepository> repositoryProvider) {
    return new AgeVerifyFinalConfirmationModule_ProvidesVerifyAgeUseCaseFactory(module, repositoryProvider);
  }

  public static AgeVerifyFinalConfirmationUseCase providesVerifyAgeUseCase(
      AgeVerifyFinalConfirmationModule instance,
      AgeVerifyFinalConfirmationRepository repository) {
    // Preconditions.checkNotNull throws if the module returns null; the repository argument itself
    // is not checked.
    return Preconditions.checkNotNull(instance.providesVerifyAgeUseCase(repository));
  }
}
