/*
 * Abstract class whose one abstract method names ProductDetailsActivity as a binding target.
 */
package in.calteria.productdetails.di;

import in.calteria.productdetails.ui.activities.ProductDetailsActivity;

import org.jetbrains.annotations.NotNull;

public abstract class ProductDetailsBindingModule {
   @NotNull
   public abstract ProductDetailsActivity bindProductDetailsActivity();
}
