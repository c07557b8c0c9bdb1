/*
 * Common marker type for cash page widgets, which must be Parcelable.
 */
package in.calteria.dunzocashpage.referral;

import android.os.Parcelable;

public interface CalteriaCashPageWidget extends Parcelable {}
