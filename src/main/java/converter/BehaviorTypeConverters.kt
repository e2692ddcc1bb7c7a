/*
 * Room calls these to store an event Info as a JSON string and to rebuild it; null maps to null
 * both ways. As a provided converter, an instance must be handed to the database builder.
 */
package converter

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.norsavan.android.app.data.bean.UserEventSyncRequestBean

/**
 * Room converter for a behaviour row's event: stored as JSON in one column.
 */
@ProvidedTypeConverter
class BehaviorTypeConverters {
    private val gson = Gson()

    @TypeConverter
    fun fromInfo(info: UserEventSyncRequestBean.Info?): String? = info?.let { gson.toJson(it) }

    @TypeConverter
    fun toInfo(json: String?): UserEventSyncRequestBean.Info? =
        json?.let { gson.fromJson(it, UserEventSyncRequestBean.Info::class.java) }
}
