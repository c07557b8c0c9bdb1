/*
 * Fills the apiService field of an OtpVerifyFragment with an UpdateProfileApi. injectMembers asks
 * the held provider for a fresh value on each call. The static injectApiService lets a component
 * assign an instance it has already resolved.
 */
package com.calteria.useronboarding.fragments;

import com.calteria.useronboarding.updateprofile.UpdateProfileApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtpVerifyFragment_MembersInjector implements MembersInjector<OtpVerifyFragment> {
  private final Provider<UpdateProfileApi> apiServiceProvider;

  public OtpVerifyFragment_MembersInjector(Provider<UpdateProfileApi> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public void injectMembers(OtpVerifyFragment instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static MembersInjector<OtpVerifyFragment> create(
      Provider<UpdateProfileApi> apiServiceProvider) {
    return new OtpVerifyFragment_MembersInjector(apiServiceProvider);
  }

  public static void injectApiService(OtpVerifyFragment instance, UpdateProfileApi apiService) {
    // This is a plain field write, so apiService must stay non-private and visible from this
    // package.
    instance.apiService = apiService;
  }
}
