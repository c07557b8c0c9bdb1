/*
 * Parcelable request exposing a dzid string plus city and area ids as Integers.
 */
package com.calteria.payment.http;

import android.os.Parcelable;

public interface UpfrontPaymentRequest extends Parcelable {

  String dzid();

  Integer cityId();

  Integer areaId();

}
