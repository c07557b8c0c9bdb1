/*
 * Mutable pair of a CheckoutItemType and a payload. The payload is a plain Object, so the type
 * value is the only hint here about how to cast getData.
 */
package com.calteria.pojo.checkout;

import com.calteria.checkout.CheckoutItemType;

public final class CheckoutItem {

  private CheckoutItemType type;
  private Object data;

  public CheckoutItem(CheckoutItemType type, Object data) {
    this.type = type;
    this.data = data;
  }

  public final CheckoutItemType getType() {
    return this.type;
  }

  public final void setType(CheckoutItemType type) {
    this.type = type;
  }

  public final Object getData() {
    return this.data;
  }

  public final void setData(Object data) {
    this.data = data;
  }
}
