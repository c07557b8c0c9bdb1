/*
 * Binds SupportChatActivity to a subcomponent whose Factory is exposed as a raw
 * AndroidInjector.Factory. Given the activity, create returns an AndroidInjector whose inject
 * method fills that activity.
 */
package in.calteria.revampedorderlisting.di;

import com.calteria.activities.SupportChatActivity;

import dagger.android.AndroidInjector;

public abstract class OrderListingBindingModule_BindSupportChatActivity {
  private OrderListingBindingModule_BindSupportChatActivity() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(SupportChatActivitySubcomponent.Factory builder);

  public interface SupportChatActivitySubcomponent extends AndroidInjector<SupportChatActivity> {
    @Override
    void inject(SupportChatActivity instance);

    interface Factory extends AndroidInjector.Factory<SupportChatActivity> {
      @Override
      AndroidInjector<SupportChatActivity> create(SupportChatActivity instance);
    }
  }
}
