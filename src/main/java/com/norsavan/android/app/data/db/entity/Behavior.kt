package com.norsavan.android.app.data.db.entity

import marker.EntityMarker

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.norsavan.android.app.data.bean.UserEventSyncRequestBean

import converter.BehaviorTypeConverters

@EntityMarker
@Keep
@Entity(tableName = "behavior")
@TypeConverters(BehaviorTypeConverters::class)
class Behavior : Parcelable {

    /**
     * Left at 0 so Room assigns the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var _id: Long = 0

    @ColumnInfo(name = "flag")
    var flag: Int = 0

    @ColumnInfo(name = "time")
    var time: Long = 0

    @ColumnInfo(name = "behaviorInfo")
    var behaviorInfo: UserEventSyncRequestBean.Info = UserEventSyncRequestBean.Info()

    override fun describeContents(): Int {
        return 0
    }

    // Only a marker value is parcelled; the fields are not carried over.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class BehaviorCreator : Parcelable.Creator<Behavior> {
        override fun createFromParcel(parcel: Parcel): Behavior {
            // Reads the int written by writeToParcel so the parcel position stays in step.
            parcel.readInt()
            return Behavior()
        }

        override fun newArray(size: Int): Array<Behavior?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Behavior> = BehaviorCreator()
    }
}
