/*
 * Connects ProductDetailsActivity to dagger.android. The subcomponent interface injects one
 * activity instance, and its Factory creates that injector from the activity. The abstract bind
 * method exposes the Factory as a generic AndroidInjector.Factory, and the private constructor
 * blocks instantiation.
 */
package in.calteria.productdetails.di;

import in.calteria.productdetails.ui.activities.ProductDetailsActivity;

import dagger.android.AndroidInjector;

public abstract class ProductDetailsBindingModule_BindProductDetailsActivity {
   private ProductDetailsBindingModule_BindProductDetailsActivity() {
   }

   public abstract AndroidInjector.Factory bindAndroidInjectorFactory(ProductDetailsActivitySubcomponent.Factory factory);

   public interface ProductDetailsActivitySubcomponent extends AndroidInjector<ProductDetailsActivity> {
      @Override
      void inject(ProductDetailsActivity instance);

      interface Factory extends AndroidInjector.Factory<ProductDetailsActivity> {
         @Override
         AndroidInjector<ProductDetailsActivity> create(ProductDetailsActivity instance);
      }
   }
}
