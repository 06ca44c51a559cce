/*
 * Holds eleven nullable address strings so they can be passed between Android components as a
 * Parcelable. writeToParcel and ParcelCreator must list the fields in the same order, because
 * parcel strings are read back by position and not by name.
 */
package com.cysadex.pjsip

import android.os.Parcel
import android.os.Parcelable

class LocationAddress(
  var country: String?,
  var hno: String?,
  var hns: String?,
  var prd: String?,
  var pod: String?,
  var pc: String?,
  var a1: String?,
  var a3: String?,
  var rd: String?,
  var sts: String?,
  var loc: String?
) : Parcelable {
  /**
   * 0 means the parcel carries no special objects such as file descriptors.
   */
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Fields are written in constructor order, and null strings come back as null.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(country)
    dest.writeString(hno)
    dest.writeString(hns)
    dest.writeString(prd)
    dest.writeString(pod)
    dest.writeString(pc)
    dest.writeString(a1)
    dest.writeString(a3)
    dest.writeString(rd)
    dest.writeString(sts)
    dest.writeString(loc)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<LocationAddress> = ParcelCreator()
  }

  /**
   * Reads in the same order as writeToParcel. Reordering either side silently moves values into
   * the wrong fields.
   */
  private class ParcelCreator : Parcelable.Creator<LocationAddress> {
    override fun createFromParcel(parcel: Parcel): LocationAddress {
      return LocationAddress(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<LocationAddress?> {
      // The new array's slots all start as null.
      return arrayOfNulls(size)
    }
  }
}
