/*
 * Declares the two fragments this activity-scoped component can fill through its inject methods.
 */
package in.calteria.others.di;

import in.calteria.home.di.ActivityScope;
import in.calteria.others.OthersFormFragment;
import in.calteria.others.confirmorder.ConfirmOrderFragment;

@ActivityScope
public interface OthersFormComponent {
  void inject(OthersFormFragment fragment);

  void inject(ConfirmOrderFragment fragment);
}
