/*
 * A popup's title, message and two image strings, carried between Android components as a
 * Parcelable.
 */
package com.garrolix.baseapplication.data.model

import android.os.Parcel
import android.os.Parcelable

class NotificationPopupItem(
    val popupTitle: String,
    val popupMessage: String,
    val popupImage: String,
    val popupImageRemote: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(popupTitle)
        dest.writeString(popupMessage)
        dest.writeString(popupImage)
        dest.writeString(popupImageRemote)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NotificationPopupItem> {
            // Reads the four strings in the order writeToParcel writes them, so changing the order
            // on either side alone swaps fields; the !! asserts the non-null values the
            // constructor requires.
            override fun createFromParcel(p: Parcel) =
                NotificationPopupItem(p.readString()!!, p.readString()!!, p.readString()!!, p.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<NotificationPopupItem>(size)
        }
    }
}
