/*
 * Marker type with no members that joins CalteriaCashPageWidget and Parcelable for balance
 * widgets.
 */
package in.calteria.dunzocashpage.referral;

import android.os.Parcelable;

public interface CalteriaCashBalanceWidget extends CalteriaCashPageWidget, Parcelable {}
