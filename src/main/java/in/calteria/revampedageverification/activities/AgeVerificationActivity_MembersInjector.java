/*
 * Injects an AgeVerificationRepository into AgeVerificationActivity for Dagger. injectMembers
 * fetches the repository from the stored provider and writes it directly to the activity's
 * repository field. The field stays empty until this runs, so the activity must not use it before
 * injection.
 */
package in.calteria.revampedageverification.activities;

import dagger.MembersInjector;

import in.calteria.revampedageverification.data.AgeVerificationRepository;

import javax.inject.Provider;

public final class AgeVerificationActivity_MembersInjector implements MembersInjector {
  private final Provider<AgeVerificationRepository> repositoryProvider;

  public AgeVerificationActivity_MembersInjector(Provider<AgeVerificationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector create(Provider<AgeVerificationRepository> repositoryProvider) {
    return new AgeVerificationActivity_MembersInjector(repositoryProvider);}

  @Override
  public void injectMembers(Object instance) {
    // The cast means that passing an instance of any other type fails with ClassCastException.
    injectMembers((AgeVerificationActivity) instance);
  }

  public void injectMembers(AgeVerificationActivity instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(AgeVerificationActivity instance,
      AgeVerificationRepository repository) {
    instance.repository = repository;
  }
}
