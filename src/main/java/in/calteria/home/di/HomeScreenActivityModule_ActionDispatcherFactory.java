/*
 * Adapts HomeScreenActivityModule.actionDispatcher() to Dagger's Factory. get passes through
 * provideInstance and proxyActionDispatcher to the module with no caching, so each get returns
 * whatever a new module call yields.
 */
package in.calteria.home.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.calteria.home.action.ActionDispatcher;

public final class HomeScreenActivityModule_ActionDispatcherFactory implements Factory<ActionDispatcher> {
  private final HomeScreenActivityModule module;

  public HomeScreenActivityModule_ActionDispatcherFactory(HomeScreenActivityModule module) {
    this.module = module;
  }

  @Override
  public ActionDispatcher get() {
    return provideInstance(module);
  }

  public static ActionDispatcher provideInstance(HomeScreenActivityModule module) {
    return proxyActionDispatcher(module);
  }

  public static HomeScreenActivityModule_ActionDispatcherFactory create(
      HomeScreenActivityModule module) {
    return new HomeScreenActivityModule_ActionDispatcherFactory(module);
  }

  public static ActionDispatcher proxyActionDispatcher(HomeScreenActivityModule instance) {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(instance.actionDispatcher(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
