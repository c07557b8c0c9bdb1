/*
 * Assigns an UpdateProfileRepository to the updateProfileRepository field of an
 * UpdateProfileBottomSheetDialogFragment. injectMembers pulls a value from the held provider on
 * every call. The static injectUpdateProfileRepository takes the value directly, which is how
 * DaggerUpdateProfileComponent hands over its cached repository.
 */
package com.calteria.useronboarding.updateprofile;

import com.calteria.useronboarding.updateprofile.network.UpdateProfileRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateProfileBottomSheetDialogFragment_MembersInjector implements MembersInjector<UpdateProfileBottomSheetDialogFragment> {
  private final Provider<UpdateProfileRepository> updateProfileRepositoryProvider;

  public UpdateProfileBottomSheetDialogFragment_MembersInjector(
      Provider<UpdateProfileRepository> updateProfileRepositoryProvider) {
    this.updateProfileRepositoryProvider = updateProfileRepositoryProvider;
  }

  @Override
  public void injectMembers(UpdateProfileBottomSheetDialogFragment instance) {
    // The fragment only receives a shared repository if the provider itself caches its value.
    injectUpdateProfileRepository(instance, updateProfileRepositoryProvider.get());
  }

  public static MembersInjector<UpdateProfileBottomSheetDialogFragment> create(
      Provider<UpdateProfileRepository> updateProfileRepositoryProvider) {
    return new UpdateProfileBottomSheetDialogFragment_MembersInjector(updateProfileRepositoryProvider);
  }

  public static void injectUpdateProfileRepository(
      UpdateProfileBottomSheetDialogFragment instance,
      UpdateProfileRepository updateProfileRepository) {
    // This is a direct field write, so the fragment's field must stay visible from this package.
    instance.updateProfileRepository = updateProfileRepository;
  }
}
