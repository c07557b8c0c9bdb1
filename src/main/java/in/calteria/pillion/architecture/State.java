/*
 * Marker interface that requires every State implementation to be an Android Parcelable.
 */
package in.calteria.pillion.architecture;

import android.os.Parcelable;

public interface State extends Parcelable {
}
