/*
 * Holds the arguments for a listing fragment screen (the dzid value, two suggestion flags, store
 * details, a demand flag, a TaskSession and the source page load event) as an immutable value that
 * can be passed through a Parcel. writeToParcel and the nested creator must agree on field order,
 * and nested StoreDetailsResponse and TaskSession objects are written inline and read back through
 * their own CREATOR fields. equals, hashCode and toString cover all seven fields.
 */
package com.calteria.store.fragments;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.calteria.session.TaskSession;
import com.calteria.store.http.StoreDetailsResponse;

public final class NonSkuListingFragmentScreenData implements Parcelable {
  /**
   * The platform rebuilds instances through this static field when reading them from a Parcel.
   */
  public static final Creator CREATOR = (Creator)(new NonSkuListingFragmentScreenData.NonSkuListingFragmentScreenDataCreator());
  final String dzid;
  final boolean isSuggestionsEnabled;
  final boolean isAutoSuggestionsEnabled;
  final StoreDetailsResponse storeDetails;
  private final boolean isDemandShaped;
  final TaskSession taskSession;
  final String sourcePageLoadEvent;

  /**
   * Every reference argument must be non-null, since each is checked before assignment; the three
   * booleans have no such constraint.
   */
  public NonSkuListingFragmentScreenData(String dzid, boolean isSuggestionsEnabled, boolean isAutoSuggestionsEnabled, StoreDetailsResponse storeDetails, boolean isDemandShaped, TaskSession taskSession, String sourcePageLoadEvent) {
    super();
    Intrinsics.checkParameterIsNotNull(dzid, "dzid");
    Intrinsics.checkParameterIsNotNull(storeDetails, "storeDetails");
    Intrinsics.checkParameterIsNotNull(taskSession, "taskSession");
    Intrinsics.checkParameterIsNotNull(sourcePageLoadEvent, "sourcePageLoadEvent");
    this.dzid = dzid;
    this.isSuggestionsEnabled = isSuggestionsEnabled;
    this.isAutoSuggestionsEnabled = isAutoSuggestionsEnabled;
    this.storeDetails = storeDetails;
    this.isDemandShaped = isDemandShaped;
    this.taskSession = taskSession;
    this.sourcePageLoadEvent = sourcePageLoadEvent;
  }

  public int hashCode() {
    // Hashes all seven fields with the 31 multiplier; booleans add 1 or 0 and null references add
    // 0.
    return ((((((this.dzid != null?this.dzid.hashCode():0) * 31 + (this.isSuggestionsEnabled?1:0)) * 31 + (this.isAutoSuggestionsEnabled?1:0)) * 31 + (this.storeDetails != null?this.storeDetails.hashCode():0)) * 31 + (this.isDemandShaped?1:0)) * 31 + (this.taskSession != null?this.taskSession.hashCode():0)) * 31 + (this.sourcePageLoadEvent != null?this.sourcePageLoadEvent.hashCode():0);
  }

  public boolean equals(Object other) {
    if(this != other) {
      if(other instanceof NonSkuListingFragmentScreenData) {
        NonSkuListingFragmentScreenData data = (NonSkuListingFragmentScreenData)other;
        // All seven fields, including the private isDemandShaped flag, must match for two
        // instances to be equal.
        if(Intrinsics.areEqual(this.dzid, data.dzid) && this.isSuggestionsEnabled == data.isSuggestionsEnabled && this.isAutoSuggestionsEnabled == data.isAutoSuggestionsEnabled && Intrinsics.areEqual(this.storeDetails, data.storeDetails) && this.isDemandShaped == data.isDemandShaped && Intrinsics.areEqual(this.taskSession, data.taskSession) && Intrinsics.areEqual(this.sourcePageLoadEvent, data.sourcePageLoadEvent)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  public String toString() {
    return "NonSkuListingFragmentScreenData(dzid=" + this.dzid + ", isSuggestionsEnabled=" + this.isSuggestionsEnabled + ", isAutoSuggestionsEnabled=" + this.isAutoSuggestionsEnabled + ", storeDetails=" + this.storeDetails + ", isDemandShaped=" + this.isDemandShaped + ", taskSession=" + this.taskSession + ", sourcePageLoadEvent=" + this.sourcePageLoadEvent + ")";
  }

  public int describeContents() {
    return 0;
  }

  /**
   * Order written: dzid, both suggestion flags as ints, store details, isDemandShaped,
   * TaskSession, sourcePageLoadEvent; the creator reads in this same order.
   */
  public void writeToParcel(Parcel parcel, int flags) {
    Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    parcel.writeString(this.dzid);
    parcel.writeInt(this.isSuggestionsEnabled?1:0);
    parcel.writeInt(this.isAutoSuggestionsEnabled?1:0);
    // The nested object writes itself with flags 0 and no type header, so it can only be read back
    // at this position by StoreDetailsResponse.CREATOR.
    this.storeDetails.writeToParcel(parcel, 0);
    parcel.writeInt(this.isDemandShaped?1:0);
    this.taskSession.writeToParcel(parcel, 0);
    parcel.writeString(this.sourcePageLoadEvent);
  }

  public static final class NonSkuListingFragmentScreenDataCreator implements Creator {

    public Object createFromParcel(Parcel in) {
      Intrinsics.checkParameterIsNotNull(in, "in");
      // Java evaluates these arguments left to right, so each read lines up with the matching
      // write; a nonzero int reads back as true.
      return new NonSkuListingFragmentScreenData(in.readString(), in.readInt() != 0, in.readInt() != 0, (StoreDetailsResponse)StoreDetailsResponse.CREATOR.createFromParcel(in), in.readInt() != 0, (TaskSession)TaskSession.CREATOR.createFromParcel(in), in.readString());
    }

    public Object[] newArray(int size) {
      return (Object[])(new NonSkuListingFragmentScreenData[size]);
    }
  }
}
