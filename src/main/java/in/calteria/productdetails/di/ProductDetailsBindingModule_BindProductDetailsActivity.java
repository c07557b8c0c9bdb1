package in.calteria.productdetails.di;

import dagger.android.AndroidInjector;

public abstract class ProductDetailsBindingModule_BindProductDetailsActivity {
   private ProductDetailsBindingModule_BindProductDetailsActivity() {
   }

   /**
    * Exposes the activity's subcomponent factory as an AndroidInjector.Factory, so injection can
    * go through that factory.
    */
   public abstract AndroidInjector.Factory bindAndroidInjectorFactory(ProductDetailsActivitySubcomponent.Factory factory);

   /**
    * AndroidInjector is used without a type argument, so inject accepts any Object.
    */
   public interface ProductDetailsActivitySubcomponent extends AndroidInjector {
      @Override
      void inject(Object instance);

      interface Factory extends AndroidInjector.Factory {
         @Override
         AndroidInjector create(Object instance);
      }
   }
}
