/*
 * Parcelable holder for the settings of a bottom web page. Only url goes into the parcel, and
 * createFromParcel builds a new instance from it alone. Because of this, heightRatio, title,
 * enableExpand, hasCloseButton and bookId come back with their declared defaults after parceling.
 */
package com.norsavan.android.app.ui.module.web.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import marker.EntityMarker

@Keep
@EntityMarker
data class BottomWebParams(var url: String?) : Parcelable{
    var heightRatio  = 0f
    var title  = ""
    var enableExpand  = true
    var hasCloseButton  = true
    var bookId  = ""
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
    }

    /**
     * Android finds the creator through the companion's name, CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<BottomWebParams> {
        override fun createFromParcel(parcel: Parcel): BottomWebParams {
            return BottomWebParams(parcel.readString())
        }

        override fun newArray(size: Int): Array<BottomWebParams?> {
            return arrayOfNulls(size)
        }
    }
}
