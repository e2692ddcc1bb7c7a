/*
 * Defines the Room database over eight entity tables and hands out one shared instance through
 * getDatabase, which builds it lazily under a lock from appCtx and the shared executors. Right
 * after building, it checks whether the database file is already on disk, and the onCreate
 * callback feeds the same migrationNeeded LiveData when Room creates the schema. Observers
 * therefore see true either for an existing file or for a freshly created one, and nothing here
 * ever posts false.
 */
package com.norsavan.android.app.data.db

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import executor.DbExecutor
import com.norsavan.android.app.common.util.AppExecutors
import com.norsavan.android.app.data.db.dao.AutoUnlockDao
import com.norsavan.android.app.data.db.dao.BehaviorDao
import com.norsavan.android.app.data.db.dao.BookDao
import com.norsavan.android.app.data.db.dao.ChapterDao
import com.norsavan.android.app.data.db.dao.ChapterExposureDao
import com.norsavan.android.app.data.db.dao.DnsCacheDao
import com.norsavan.android.app.data.db.dao.HttpLogDao
import com.norsavan.android.app.data.db.dao.ReadingSplitDao
import com.norsavan.android.app.data.db.entity.AutoUnlock
import com.norsavan.android.app.data.db.entity.Behavior
import com.norsavan.android.app.data.db.entity.Book
import com.norsavan.android.app.data.db.entity.Chapter
import com.norsavan.android.app.data.db.entity.ChapterExposure
import com.norsavan.android.app.data.db.entity.DnsCache
import com.norsavan.android.app.data.db.entity.HttpLogInfo
import com.norsavan.android.app.data.db.entity.ReadingSplitEntity
import kotlin.jvm.JvmStatic
import converter.BehaviorTypeConverters
import converter.BookTagsConverter
import converter.BookTypeConverter
import splitties.init.appCtx

/**
 * Schema version 4. Room chains the listed auto-migrations, so a file at version 1 is upgraded
 * 1→2→3→4 when opened. A schema change needs a version bump and a new AutoMigration entry.
 */
@Database(
    entities = [HttpLogInfo::class, Book::class, Chapter::class, AutoUnlock::class, Behavior::class, ReadingSplitEntity::class, DnsCache::class, ChapterExposure::class],
    version = 4,
    autoMigrations = [
        AutoMigration(from = 1, to = 2),
        AutoMigration(from = 2, to = 3),
        AutoMigration(from = 3, to = 4)
    ]
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun getHttpLogDao(): HttpLogDao
    abstract fun getBookDao(): BookDao
    abstract fun getChapterDao(): ChapterDao
    abstract fun getAutoUnlockDao(): AutoUnlockDao
    abstract fun getBehaviorDao(): BehaviorDao
    abstract fun getReadingSplitDao(): ReadingSplitDao
    abstract fun getDnsCacheDao(): DnsCacheDao
    abstract fun getChapterExposureDao(): ChapterExposureDao

    /** Posted as true when the database file already exists at startup or once it has been created */
    val migrationNeeded = MutableLiveData<Boolean>()

    /**
     * Looks for DB_NAME in the app's database directory. If the file is missing, the flag is left
     * as it was.
     */
    private fun checkLegacyDatabase(context: Context) {
        val legacyDbPath = context.getDatabasePath(DB_NAME)
        if (legacyDbPath.exists()) {
            notifyMigrationNeeded()
        }
    }

    private fun notifyMigrationNeeded() {
        migrationNeeded.postValue(true)
    }

    companion object {
        private const val TAG = "YJ-AppDatabase"
        const val DB_NAME = "norsavan_db_v1"

        private var INSTANCE: AppDatabase? = null

        /**
         * The callback object lives in the companion and has no AppDatabase receiver, so onCreate
         * fetches the singleton through getDatabase on a dbExecutor thread before posting the
         * flag.
         */
        private fun buildDatabase(context: Context, dbExecutor: DbExecutor): AppDatabase {
            // With allowMainThreadQueries, the synchronous DAO methods may be called on the main
            // thread. Without it, Room throws there.
            return Room.databaseBuilder(context, AppDatabase::class.java, DB_NAME)
                .addTypeConverter(BookTagsConverter())
                .addTypeConverter(BehaviorTypeConverters())
                .addTypeConverter(BookTypeConverter())
                .addCallback(object : Callback() {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        super.onCreate(db)
                        dbExecutor.getExecutor().execute {
                            getDatabase().notifyMigrationNeeded()
                            Log.d(TAG, "room database created")
                        }
                    }

                    override fun onOpen(db: SupportSQLiteDatabase) {
                        super.onOpen(db)
                        Log.d(TAG, "room database opened")
                    }
                })
                .allowMainThreadQueries()
                .build()
        }

        @JvmStatic
        fun getDatabase(): AppDatabase {
            // The first check skips the lock once the instance exists. The second check, inside
            // the lock, stops a thread that waited there from building a second instance.
            if (INSTANCE == null) {
                synchronized(AppDatabase::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = buildDatabase(appCtx, AppExecutors.executors)
                        // Signal right away when the database file is already on disk
                        INSTANCE?.checkLegacyDatabase(appCtx)
                    }
                }
            }
            return INSTANCE!!
        }
    }
}
