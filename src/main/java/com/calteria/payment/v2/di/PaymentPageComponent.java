package com.calteria.payment.v2.di;

import org.jetbrains.annotations.NotNull;

/**
 * PaymentPageViewModel is the only injection target.
 */
public interface PaymentPageComponent {
    void inject(@NotNull PaymentPageViewModel viewModel);
}
