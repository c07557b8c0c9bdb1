package com.calteria.newpayments.model.base;

import com.calteria.pojo.SpanText;

import org.jetbrains.annotations.NotNull;

public interface RetryPaymentMethodInterface {

  @NotNull
  SpanText getTitle();
  SpanText getSubtitle();

  String getIconUrl();
}
