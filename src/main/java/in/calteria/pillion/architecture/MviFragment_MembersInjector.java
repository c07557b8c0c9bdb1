package in.calteria.pillion.architecture;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

/**
 * Injects one MviFragment by setting the android injector it inherits from DaggerFragment. The type parameters are not
 * checked at runtime, so one injector works for every S and C.
 */
public final class MviFragment_MembersInjector<S extends State, C extends MapChoreographer>
    implements MembersInjector<MviFragment<S, C>> {
  private final Provider<DispatchingAndroidInjector<Object>> childFragmentInjectorProvider;

  public MviFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> childFragmentInjectorProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
  }

  public static <S extends State, C extends MapChoreographer>
      MembersInjector<MviFragment<S, C>> create(
          Provider<DispatchingAndroidInjector<Object>> childFragmentInjectorProvider) {
    return new MviFragment_MembersInjector<S, C>(childFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(MviFragment<S, C> instance) {
    // Calls get() on every injection, so each fragment receives whatever the provider returns at
    // that moment.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, childFragmentInjectorProvider.get());
  }
}
