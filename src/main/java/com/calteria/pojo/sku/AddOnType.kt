/*
 * Describes a group of add-ons or variants with min and max selection limits, plus selection state
 * held outside the constructor: level, count and the selected lists. Setting level pushes it,
 * along with each position index, down to the variants. Parcelable support writes and reads the
 * constructor fields in one fixed order with 0/1 presence flags, so writeToParcel and Creator must
 * change together. Level, count and the selected lists are not parcelled and come back at their
 * defaults. equals and hashCode cover the selection state and count but leave out variants and
 * level.
 */
package com.calteria.pojo.sku

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true) data class AddOnType(
  var title: String? = null,
  var min: Int? = null,
  var max: Int? = null,
  var addOnTypeId: String? = null,
  var variantTypeId: String? = null,
  var addOns: MutableList<AddOn>? = null,
  var variants: MutableList<AddOn>? = null,
  var errorText: VariantAddOnErrorText? = null
) : Serializable, Cloneable, Parcelable {

  /**
   * Example: setting level to 2 with three variants gives each variant level 2 and indices 0, 1
   * and 2. The addOns are left untouched, and a null variants list is skipped.
   */
  var level: Int = 0
    set(value) {
      field = value
      variants?.forEachIndexed { index, addOn ->
        addOn.level = value
        addOn.index = index
      }
    }

  /**
   * The copy is shallow because it comes from clone, so lists and nested objects are shared with
   * the original.
   */
  val clonedCopy get(): AddOnType {
    return (this.clone()) as AddOnType
  }

  var count : Int = 0

  var selectedVariants : List<AddOn> = ArrayList()

  var selectedAddOns: List<AddOn> = ArrayList()

  /**
   * A null min or max makes this false.
   */
  val isSingleSelect get(): Boolean{
    return min == 1 && max == 1
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    other as AddOnType
    if (title != other.title) return false
    if (min != other.min) return false
    if (max != other.max) return false
    if (addOnTypeId != other.addOnTypeId) return false
    if (variantTypeId != other.variantTypeId) return false
    if (addOns != other.addOns) return false
    if (errorText != other.errorText) return false
    if (selectedVariants != other.selectedVariants) return false
    if (selectedAddOns != other.selectedAddOns) return false
    if (count != other.count) return false
    return true
  }

  override fun hashCode(): Int {
    // Null fields contribute 0, while min and max add their own values.
    var result = title?.hashCode() ?: 0
    result = 31 * result + (min ?:0)
    result = 31 * result + (max ?:0)
    result = 31 * result + (addOnTypeId?.hashCode() ?: 0)
    result = 31 * result + (variantTypeId?.hashCode() ?: 0)
    result = 31 * result + (addOns?.hashCode() ?: 0)
    result = 31 * result + (errorText?.hashCode() ?: 0)
    result = 31 * result + selectedVariants.hashCode()
    result = 31 * result + selectedAddOns.hashCode()
    result = 31 * result + count
    return result
  }

  public override fun clone(): Any {
    return super.clone()
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(title)
    // Example: min null and max 3 write the ints 0, 1, 3.
    if(min == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      parcel.writeInt(min!!)
    }
    if(max == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      parcel.writeInt(max!!)
    }
    parcel.writeString(addOnTypeId)
    parcel.writeString(variantTypeId)
    // Lists are written as flag 1, then the size, then each element, and Creator reads them back
    // with a MutableList of that size.
    if(addOns == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      parcel.writeInt(addOns!!.size)
      addOns!!.forEach { it.writeToParcel(parcel,flags) }
    }
    if(variants == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      parcel.writeInt(variants!!.size)
      variants!!.forEach { it.writeToParcel(parcel,flags) }
    }
    if(errorText == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      errorText!!.writeToParcel(parcel,flags)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun toString(): String {
    return "AddOnType(title=$title, min=$min, max=$max, addOnTypeId=$addOnTypeId, variantTypeId=$variantTypeId, addOns=$addOns, variants=$variants, errorText=$errorText)"
  }

  companion object {
    /**
     * JvmField exposes CREATOR as a static field, which is where Android's Parcelable lookup
     * expects it.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<AddOnType> = Creator()
  }

  class Creator : Parcelable.Creator<AddOnType> {
    override fun createFromParcel(parcel: Parcel): AddOnType {
      return AddOnType(
        parcel.readString(),
        parcel.readInt().run { if(this==0) null else parcel.readInt() },
        parcel.readInt().run { if(this==0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().run { if(this==0) { null } else { MutableList(parcel.readInt()) { AddOn.CREATOR.createFromParcel(parcel) } } },
        parcel.readInt().run { if(this==0) { null } else { MutableList(parcel.readInt()) { AddOn.CREATOR.createFromParcel(parcel) } } },
        parcel.readInt().run { if(this==0) { null } else { VariantAddOnErrorText.CREATOR.createFromParcel(parcel)  } }
      )
    }

    override fun newArray(size: Int): Array<AddOnType?> {
      return arrayOfNulls(size)
    }
  }
}
