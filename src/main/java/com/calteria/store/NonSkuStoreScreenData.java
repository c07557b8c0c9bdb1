/*
 * Holds the arguments for a store screen (the dzid value, query and query type, title,
 * TaskSession, sku metadata string, a change-store flag and source) as an immutable value that can
 * travel in a Parcel. The constructor rejects null for every field except displayTitle and
 * skuMetaString. writeToParcel and the nested creator must read and write the fields in the same
 * order, and equals and hashCode compare all eight fields.
 */
package com.calteria.store;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.calteria.session.TaskSession;

public final class NonSkuStoreScreenData implements Parcelable {
  /**
   * The platform looks up this static CREATOR field by name to rebuild instances from a Parcel.
   */
  public static final Creator CREATOR = (Creator)(new NonSkuStoreScreenData.NonSkuStoreScreenDataCreator());
  final boolean enableChangeStore;
  final String displayTitle;
  final String dzid;
  final String query;
  final String queryType;
  final TaskSession taskSession;
  final String skuMetaString;
  final String source;

  /**
   * displayTitle and skuMetaString may be null; any other null reference argument makes the Kotlin
   * runtime check throw.
   */
  public NonSkuStoreScreenData(String dzid, String query, String queryType, String displayTitle, TaskSession taskSession, String skuMetaString, boolean enableChangeStore, String source) {
    super();
    Intrinsics.checkParameterIsNotNull(dzid, "dzid");
    Intrinsics.checkParameterIsNotNull(query, "query");
    Intrinsics.checkParameterIsNotNull(queryType, "queryType");
    Intrinsics.checkParameterIsNotNull(taskSession, "taskSession");
    Intrinsics.checkParameterIsNotNull(source, "source");
    this.dzid = dzid;
    this.query = query;
    this.queryType = queryType;
    this.displayTitle = displayTitle;
    this.taskSession = taskSession;
    this.skuMetaString = skuMetaString;
    this.enableChangeStore = enableChangeStore;
    this.source = source;
  }

  public int hashCode() {
    // Combines all eight fields with the usual multiply-by-31 chain; a null field contributes 0
    // and the boolean contributes 1 or 0.
    return (((((((this.dzid != null ? this.dzid.hashCode() : 0) * 31 + (this.query != null ? this.query.hashCode() : 0)) * 31 + (this.queryType != null ? this.queryType.hashCode() : 0)) * 31 + (this.displayTitle != null ? this.displayTitle.hashCode() : 0)) * 31 + (this.taskSession != null ? this.taskSession.hashCode() : 0)) * 31 + (this.skuMetaString != null ? this.skuMetaString.hashCode() : 0)) * 31 + (this.enableChangeStore ? 1 : 0)) * 31 + (this.source != null ? this.source.hashCode() : 0);
  }

  public boolean equals(Object other) {
    if(this != other) {
      if(other instanceof NonSkuStoreScreenData) {
        NonSkuStoreScreenData data = (NonSkuStoreScreenData)other;
        // Compares every field, with Intrinsics.areEqual treating two nulls as equal, so the
        // result agrees with hashCode.
        if(Intrinsics.areEqual(this.dzid, data.dzid) && Intrinsics.areEqual(this.query, data.query) && Intrinsics.areEqual(this.queryType, data.queryType) && Intrinsics.areEqual(this.displayTitle, data.displayTitle) && Intrinsics.areEqual(this.taskSession, data.taskSession) && Intrinsics.areEqual(this.skuMetaString, data.skuMetaString) && this.enableChangeStore == data.enableChangeStore && Intrinsics.areEqual(this.source, data.source)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  public String toString() {
    return "NonSkuStoreScreenData(dzid=" + this.dzid + ", query=" + this.query + ", queryType=" + this.queryType + ", displayTitle=" + this.displayTitle + ", taskSession=" + this.taskSession + ", skuMetaString=" + this.skuMetaString + ", enableChangeStore=" + this.enableChangeStore + ", source=" + this.source + ")";
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    parcel.writeString(this.dzid);
    parcel.writeString(this.query);
    parcel.writeString(this.queryType);
    parcel.writeString(this.displayTitle);
    // TaskSession writes itself inline rather than as a tagged parcelable, so the creator must
    // call TaskSession.CREATOR at exactly this position.
    this.taskSession.writeToParcel(parcel, 0);
    parcel.writeString(this.skuMetaString);
    parcel.writeInt(this.enableChangeStore ? 1 : 0);
    parcel.writeString(this.source);
  }

  public static final class NonSkuStoreScreenDataCreator implements Creator {

    public Object createFromParcel(Parcel in) {
      Intrinsics.checkParameterIsNotNull(in, "in");
      // The arguments are evaluated left to right, which reproduces the write order; a null read
      // back for a non-null field makes the constructor throw.
      return new NonSkuStoreScreenData(in.readString(), in.readString(), in.readString(), in.readString(), (TaskSession)TaskSession.CREATOR.createFromParcel(in), in.readString(), in.readInt() != 0, in.readString());
    }

    public Object[] newArray(int size) {
      return (Object[])(new NonSkuStoreScreenData[size]);
    }
  }
}
