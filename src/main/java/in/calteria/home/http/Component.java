/*
 * Parcelable model that reports its kind as a non-null ComponentType.
 */
package in.calteria.home.http;

import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

public interface Component extends Parcelable {
    @NotNull
    ComponentType type();
}
