/*
 * Gives TaskChatFragment an AndroidInjector subcomponent and exposes its typed Factory as the
 * untyped AndroidInjector.Factory. Calling create on a fragment returns the injector that injects
 * it.
 */
package in.calteria.revampedorderlisting.di;

import com.calteria.fragments.TaskChatFragment;

import dagger.android.AndroidInjector;

public abstract class OrderListingBindingModule_BindTaskChatFragment {
  private OrderListingBindingModule_BindTaskChatFragment() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(TaskChatFragmentSubcomponent.Factory builder);

  public interface TaskChatFragmentSubcomponent extends AndroidInjector<TaskChatFragment> {
    @Override
    void inject(TaskChatFragment instance);

    interface Factory extends AndroidInjector.Factory<TaskChatFragment> {
      @Override
      AndroidInjector<TaskChatFragment> create(TaskChatFragment instance);
    }
  }
}
