/*
 * Dagger members injector for UpdateProfileFragment. It keeps a provider and, on each
 * injectMembers call, asks that provider for an UpdateProfileApi and writes it straight into the
 * fragment's public field. The create method and the constructor only wrap the provider.
 */
package com.calteria.useronboarding.updateprofile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateProfileFragment_MembersInjector implements MembersInjector<UpdateProfileFragment> {
   private final Provider<UpdateProfileApi> updateProfileApiProvider;

   public UpdateProfileFragment_MembersInjector(Provider<UpdateProfileApi> updateProfileApiProvider) {
      this.updateProfileApiProvider = updateProfileApiProvider;
   }

   public static MembersInjector<UpdateProfileFragment> create(Provider<UpdateProfileApi> updateProfileApiProvider) {
      return new UpdateProfileFragment_MembersInjector(updateProfileApiProvider);
   }

   public static void injectUpdateProfileApi(UpdateProfileFragment fragment, UpdateProfileApi updateProfileApi) {
      fragment.updateProfileApi = updateProfileApi;
   }

   /**
    * The component calls this from inject(this) in the fragment's injectDependency.
    */
   public void injectMembers(UpdateProfileFragment fragment) {
      injectUpdateProfileApi(fragment, (UpdateProfileApi)this.updateProfileApiProvider.get());
   }
}
