/*
 * Exercises the database under Robolectric through the repositories and DAOs: behaviour events
 * read in limited batches and deleted by id, HTTP logs deleted by a list of ids, the active-shelf
 * query filtering by user, shelf flag and status, and the DNS cache replacing rows per host. Each
 * test writes its own rows, then reads them back through a query other than the call that wrote
 * them.
 */
package com.norsavan.android.app.data.db

import com.norsavan.android.app.data.bean.UserEventSyncRequestBean
import com.norsavan.android.app.data.db.entity.Behavior
import com.norsavan.android.app.data.db.entity.Book
import com.norsavan.android.app.data.db.entity.DnsCache
import com.norsavan.android.app.data.db.entity.HttpLogInfo
import com.norsavan.android.app.data.db.repository.BehaviorDataSource
import com.norsavan.android.app.data.db.repository.HttpLogInfoDataSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import splitties.init.injectAsAppCtx
import tag.BookTag

/**
 * The Room rules the jobs rest on, through AppDatabase.getDatabase() and the repositories.
 */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    /** What the app's start-up does through splitties' initializer. */
    @Before
    fun appContext() {
        // Runs before every test, so appCtx points at the fresh Robolectric application before any
        // repository or database is touched.
        RuntimeEnvironment.getApplication().injectAsAppCtx()
    }

    @Test
    fun behaviourEventsLeaveInBatchesAndAreDeletedOnceSent() {
        val source = BehaviorDataSource.getInstanceLazy()
        // Emptied first so the counts below see only the 20 rows inserted here.
        source.clearAll()
        repeat(20) { i ->
            source.insertBehavior(Behavior().apply {
                time = i.toLong()
                behaviorInfo = UserEventSyncRequestBean.Info().apply { eventCode = "event$i" }
            })
        }
        // The argument caps the batch: 20 rows in, 15 back, and after deleting those 15 by id, 20
        // − 15 = 5 remain.
        val batch = source.getBehaviorsByType(15)!!
        assertEquals(15, batch.size)
        assertTrue(batch.all { it.behaviorInfo.eventCode.startsWith("event") })
        batch.forEach { source.deleteById(it._id) }
        assertEquals(5, source.getAllBehaviors()!!.size)
    }

    @Test
    fun uploadedHttpLogsAreDeletedByIdOnly() {
        val dao = AppDatabase.getDatabase().getHttpLogDao()
        // insertIgnore returns the new row ids, which deleteByIds then takes.
        val ids = (1..3).map { i -> dao.insertIgnore(HttpLogInfo().apply { url = "log-$i" }) }
        val source = HttpLogInfoDataSource.getInstance()
        source.deleteByIds(ids.take(2))
        val left = source.getAll()!!.map { it!!.url }
        // Checks membership rather than size, so rows written elsewhere in the database do not
        // affect the result.
        assertTrue("log-3" in left && "log-1" !in left && "log-2" !in left)
    }

    @Test
    fun shelfHoldsTheUsersActiveBooksWithTheirTags() {
        val dao = AppDatabase.getDatabase().getBookDao()
        fun book(id: String, user: String, onShelf: Boolean, status: Int = 1) = Book(id, "sku-$id").apply {
            userId = user
            isAddBookShelf = onShelf
            bookStatus = status
            tags = listOf(BookTag("t1", "Romance"))
            bookSources = listOf("discover")
        }
        // Only shelf-a passes: shelf-b is off the shelf, shelf-c has status 4 rather than the
        // default 1, and shelf-d belongs to user-2.
        dao.insertReplace(book("shelf-a", "user-1", true))
        dao.insertReplace(book("shelf-b", "user-1", false))
        dao.insertReplace(book("shelf-c", "user-1", true, status = 4))
        dao.insertReplace(book("shelf-d", "user-2", true))
        val shelf = dao.getActiveShelfBooks("user-1")!!
        assertEquals(listOf("shelf-a"), shelf.map { it.bookId })
        // Tags and sources must come back as the same lists that were written.
        assertEquals("Romance", shelf[0].tags!![0].name)
        assertEquals(listOf("discover"), shelf[0].bookSources)
    }

    @Test
    fun dnsCacheKeepsOneRowPerHost() {
        val dao = AppDatabase.getDatabase().getDnsCacheDao()
        dao.upsertAndGetId(DnsCache().apply { hostname = "api.example"; ipAddresses = "a"; timestamp = 1 })
        // Same host name again: the second write must replace the first row, not add another.
        dao.upsertAndGetId(DnsCache().apply { hostname = "api.example"; ipAddresses = "b,c"; timestamp = 2 })
        assertEquals("b,c", dao.getByHostname("api.example")!!.ipAddresses)
        assertEquals(1, dao.getAllEntries()!!.count { it!!.hostname == "api.example" })
    }
}
