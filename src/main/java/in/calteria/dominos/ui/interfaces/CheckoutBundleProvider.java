/*
 * Contract for anything that can supply a non-null Android Bundle for checkout.
 */
package in.calteria.dominos.ui.interfaces;

import android.os.Bundle;

import org.jetbrains.annotations.NotNull;

public interface CheckoutBundleProvider {

    @NotNull
    Bundle getCheckoutBundle();
}
