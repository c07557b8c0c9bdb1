/*
 * Activity-scoped component contract whose single method fills the injected fields of a
 * ProductDetailsActivity.
 */
package in.calteria.productdetails.di;

import in.calteria.home.di.ActivityScope;
import in.calteria.productdetails.ui.activities.ProductDetailsActivity;

import org.jetbrains.annotations.NotNull;

@ActivityScope
public interface ProductDetailsComponent {
   void inject(@NotNull ProductDetailsActivity productDetailsActivity);
}
