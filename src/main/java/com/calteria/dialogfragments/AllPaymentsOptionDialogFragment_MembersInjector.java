/*
 * Dagger members injector for AllPaymentsOptionDialogFragment. The constructor and create only
 * keep the provider, and injectMembers asks it for a DispatchingAndroidInjector on every call
 * before handing it to the static injectAndroidInjector.
 */
package com.calteria.dialogfragments;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Assigns the dialog's child injector field directly, so that field must stay non-private.
 */
public final class AllPaymentsOptionDialogFragment_MembersInjector implements MembersInjector<AllPaymentsOptionDialogFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public AllPaymentsOptionDialogFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<AllPaymentsOptionDialogFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new AllPaymentsOptionDialogFragment_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(AllPaymentsOptionDialogFragment instance) {
    injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  /**
   * Being static, it can be called with an injector already in hand, without going through a
   * provider.
   */
  public static void injectAndroidInjector(AllPaymentsOptionDialogFragment instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.childInjector = androidInjector;
  }
}
