/*
 * Declares an empty marker interface that extends Parcelable, so every implementing event must be
 * writable to an Android Parcel.
 */
package in.calteria.revampedorderdetails.model;

import android.os.Parcelable;

public interface OrderDetailEvent extends Parcelable {}
