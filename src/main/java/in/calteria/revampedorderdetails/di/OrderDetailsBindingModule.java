/*
 * Names OrderDetailsActivity through an abstract method's return type so the injection setup can
 * bind an injector for it; the class holds no logic of its own.
 */
package in.calteria.revampedorderdetails.di;

import in.calteria.revampedorderdetails.activities.OrderDetailsActivity;

import org.jetbrains.annotations.NotNull;

public abstract class OrderDetailsBindingModule {

  @NotNull
  public abstract OrderDetailsActivity bindOrderDetailsActivity();
}
