/*
 * Dagger members injector for EnterCvvDialogFragment: create wraps the provider, and each
 * injectMembers call takes one DispatchingAndroidInjector from it and writes it through the static
 * injectAndroidInjector.
 */
package com.calteria.dialogfragments;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Assigns the dialog's child injector field directly, so that field must stay non-private.
 */
public final class EnterCvvDialogFragment_MembersInjector implements MembersInjector<EnterCvvDialogFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public EnterCvvDialogFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<EnterCvvDialogFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new EnterCvvDialogFragment_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(EnterCvvDialogFragment instance) {
    injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  /**
   * Static, so it can also be used with an injector already obtained instead of one from the
   * provider.
   */
  public static void injectAndroidInjector(EnterCvvDialogFragment instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.childInjector = androidInjector;
  }
}
