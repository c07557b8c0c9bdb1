/*
 * Display fields of a payment method: styled title, optional subtitle, optional icon URL.
 */
package com.calteria.newpayments.model.base

import com.calteria.pojo.SpanText

interface RetryPaymentMethodInterface {

  val title: SpanText
  val subtitle: SpanText?

  val iconUrl: String?
}
