/*
 * Tracks a view's lifecycle state and lets it travel in a Parcel by writing the constant's name
 * and reading it back by name.
 */
package in.calteria.homepage.mainActivityComponents;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public enum  ViewStatus implements Parcelable {
    UNINSTANTIATED,
    INSTANTIATED_AND_VISIBLE,
    INSTANTIATED_BUT_NOT_SHOWN,
    INSTANTIATED_AND_SHOWN;
    public static final Parcelable.Creator<ViewStatus> CREATOR = new Creator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.name());
    }

    public static final class Creator implements Parcelable.Creator<ViewStatus> {
        public final ViewStatus createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // valueOf throws if the parcel holds a name that no constant has, so renaming a
            // constant breaks parcels written under the old name.
            return ViewStatus.valueOf(parcel.readString());
        }

        public final ViewStatus[] newArray(int size) {
            return new ViewStatus[size];
        }
    }
}
