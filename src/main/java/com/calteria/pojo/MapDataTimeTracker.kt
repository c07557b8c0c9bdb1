/*
 * Carries map tracking state (markers, ETAs, route, addresses, partner location) across Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle every field
 * in the same order. Nullable scalars, maps and address lists are preceded by an int flag, 0 for
 * null and 1 for present, and maps and lists then write their size before their entries. Stop and
 * ListingLocation values are written and read inline by their own parcel code, so their formats
 * must stay in step too. Reordering a field on one side only would misalign every later read.
 */
package com.calteria.pojo

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.revampedorderlisting.data.remote.ListingLocation

data class MapDataTimeTracker(
  val focusMarkers: List<String>?,
  val lastUpdated: Long?,
  val ttl: Long?,
  val eta: Map<String, Long>?,
  val rippleMarkers: List<String>?,
  val etaFloor: Int?,
  val route: List<String>?,
  val markers: Map<String, Stop>?,
  val forceTurnOffRoute: Boolean?,
  val showDummyPolyline: Boolean?,
  var pickupAddresses: List<ListingLocation>?,
  var dropAddresses: List<ListingLocation>?,
  var partnerLocation: ListingLocation?,
  var navSdkTripName: String?
) : Parcelable {
  /**
   * The order of writes here is the parcel layout that createFromParcel reads back field by field.
   */
  override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
    writeStringList(focusMarkers)
    // A lastUpdated of 5000 writes 1 then 5000, while null writes only 0.
    if (lastUpdated == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeLong(lastUpdated)
    }
    if (ttl == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeLong(ttl)
    }
    if (eta == null) {
      writeInt(0)
    } else {
      writeInt(1)
      // The size goes before the entries so the reader knows how many key/value pairs to consume,
      // and an empty map writes 1 then 0.
      writeInt(eta.size)
      for ((key, value) in eta) {
        writeString(key)
        writeLong(value)
      }
    }
    writeStringList(rippleMarkers)
    if (etaFloor == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeInt(etaFloor)
    }
    writeStringList(route)
    if (markers == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeInt(markers.size)
      for ((key, value) in markers) {
        writeString(key)
        value.writeToParcel(out, flags)
      }
    }
    if (forceTurnOffRoute == null) {
      writeInt(0)
    } else {
      writeInt(1)
      // The Boolean becomes an int after the flag: true writes 1,1, false writes 1,0 and null
      // writes 0.
      writeInt(if (forceTurnOffRoute) 1 else 0)
    }
    if (showDummyPolyline == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeInt(if (showDummyPolyline) 1 else 0)
    }
    if (pickupAddresses == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeInt(pickupAddresses!!.size)
      for (value in pickupAddresses!!) {
        value.writeToParcel(out, flags)
      }
    }
    if (dropAddresses == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeInt(dropAddresses!!.size)
      for (value in dropAddresses!!) {
        value.writeToParcel(out, flags)
      }
    }
    if (partnerLocation == null) {
      writeInt(0)
    } else {
      writeInt(1)
      // ListingLocation writes its own fields at this point, so ListingLocation.CREATOR must read
      // them back at the same position.
      partnerLocation!!.writeToParcel(out, flags)
    }
    // Parcel.writeString accepts null, so navSdkTripName needs no presence flag.
    writeString(navSdkTripName)
  }

  /**
   * Returns 0, meaning the parcel carries no file descriptors.
   */
  override fun describeContents() = 0

  companion object CREATOR : Parcelable.Creator<MapDataTimeTracker> {
    // Map keys are read as they come from the parcel, without null checks
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): MapDataTimeTracker = with(parcel) {
      // Reads what writeStringList wrote, and a null list comes back as null.
      val focusMarkers = createStringArrayList()
      val lastUpdated: Long? = if (readInt() == 0) null else readLong()
      val ttl: Long? = if (readInt() == 0) null else readLong()

      var eta: MutableMap<String?, Long>? = null
      if (readInt() != 0) {
        val etaSize = readInt()
        // LinkedHashMap keeps entries in the order they were written, and its capacity is set from
        // the stored count.
        eta = LinkedHashMap<String?, Long>(etaSize)
        // 0..etaSize-1 runs etaSize times, and for a size of 0 the range is empty, so nothing is
        // read.
        for (i in 0..etaSize-1) {
          eta[readString()] = readLong()
        }
      }
      val rippleMarkers = createStringArrayList()
      val etaFloor: Int? = if (readInt() == 0) null else readInt()
      val route = createStringArrayList()
      var markers: MutableMap<String?, Stop>? = null
      if (readInt() != 0) {
        val markersSize = readInt()
        markers = LinkedHashMap<String?, Stop>(markersSize)
        for (i in 0..markersSize-1) {
          markers[readString()] = Stop.CREATOR.createFromParcel(this)
        }
      }
      // After a flag of 1, a stored 0 becomes false and any other int becomes true.
      val forceTurnOffRoute: Boolean? = if (readInt() == 0) null else readInt() != 0
      val showDummyPolyline: Boolean? = if (readInt() == 0) null else readInt() != 0
      var pickupAddresses: List<ListingLocation>? = null
      if (readInt() != 0) {
        val pickupAddressesSize = readInt()
        pickupAddresses = ArrayList<ListingLocation>(pickupAddressesSize)
        for (i in 0..pickupAddressesSize-1) {
          pickupAddresses.add(ListingLocation.CREATOR.createFromParcel(this))
        }
      }
      var dropAddresses: List<ListingLocation>? = null
      if (readInt() != 0) {
        val dropAddressesSize = readInt()
        dropAddresses = ArrayList<ListingLocation>(dropAddressesSize)
        for (i in 0..dropAddressesSize-1) {
          dropAddresses.add(ListingLocation.CREATOR.createFromParcel(this))
        }
      }
      var partnerLocation: ListingLocation? = null
      if (readInt() != 0) {
        partnerLocation = ListingLocation.CREATOR.createFromParcel(this)
      }
      val navSdkTripName = readString()
      // Casts the maps built with nullable keys to the constructor's non-null key types.
      MapDataTimeTracker(focusMarkers,
        lastUpdated, ttl, eta as Map<String, Long>?, rippleMarkers, etaFloor, route, markers as Map<String, Stop>?,
        forceTurnOffRoute, showDummyPolyline,
        pickupAddresses, dropAddresses, partnerLocation, navSdkTripName)
    }

    /**
     * Array elements start as null until the platform fills them.
     */
    override fun newArray(size: Int): Array<MapDataTimeTracker?> = arrayOfNulls(size)
  }

}
