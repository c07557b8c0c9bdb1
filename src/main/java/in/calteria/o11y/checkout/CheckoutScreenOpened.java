/*
 * Provides one shared checkout event reported as checkout_screen_opened; the private constructor
 * keeps INSTANCE the only instance.
 */
package in.calteria.o11y.checkout;

import org.jetbrains.annotations.NotNull;

public final class CheckoutScreenOpened extends CheckoutO11yEvent {  @NotNull  public static final CheckoutScreenOpened INSTANCE = new CheckoutScreenOpened();  private CheckoutScreenOpened() {    super();  }  @NotNull  @Override  public String getType() {    return "checkout_screen_opened";  }}
