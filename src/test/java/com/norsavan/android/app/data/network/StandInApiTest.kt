/*
 * Each test starts a fresh StandInServer, builds Retrofit services through service() and calls
 * them, with suspend calls inside runBlocking and Rx calls read synchronously. login() performs a
 * tourist login and stores the access token in the token field. Every service's interceptor reads
 * that field on each request, so a service built before a token change still sends the new token.
 * Each test then walks one flow: config and account, discover lists, buying episodes until the
 * wallet is empty, the bookshelf, wallet records and orders, logout, token refresh, and
 * ResponseInterceptor on responses that are not JSON. Server-side steps with no app call (creating
 * or settling an order, expiring a token) go through server.state() directly.
 */
package com.norsavan.android.app.data.network

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.norsavan.android.app.data.bean.ChapterUnlockBean
import com.norsavan.android.app.data.bean.DeleteBookSelfRequestBean
import com.norsavan.android.app.data.bean.ExchangeCodeRequestBean
import com.norsavan.android.app.data.bean.LogoutRequestBean
import com.norsavan.android.app.data.bean.OrderStatusResponseBean
import com.norsavan.android.app.data.bean.RefreshTokenRequestBean
import com.norsavan.android.app.data.bean.SyncBookSelfRequestBean
import com.norsavan.android.app.data.bean.TouristRequestBean
import com.norsavan.android.app.data.bean.UnLockRequestBean
import com.norsavan.android.app.data.bean.UserBean
import com.norsavan.android.app.data.network.api.ChapterService
import com.norsavan.android.app.data.network.api.ConfigService
import com.norsavan.android.app.data.network.api.DiscoverService
import com.norsavan.android.app.data.network.api.LibraryService
import com.norsavan.android.app.data.network.api.ProfileService
import com.norsavan.android.app.data.network.api.TOCService
import com.norsavan.android.app.data.network.api.UserService
import com.norsavan.android.app.data.network.api.WalletService
import com.norsavan.android.app.data.network.config.ApiConfig
import kotlinx.coroutines.runBlocking
import com.norsavan.android.app.data.network.intercepter.ResponseInterceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import server.standin.StandInServer

/**
 * The app's Retrofit services, built as ApiFactory builds them (Gson, RxJava2, ApiConfig.BASE_URL,
 * the bearer header), against the stand-in API server: one test per job-level call group.
 */
@RunWith(RobolectricTestRunner::class)
class StandInApiTest {
    private lateinit var server: StandInServer
    /**
     * Null until login() runs; while it is null, requests go out with no authorization header.
     */
    private var token: String? = null

    @Before
    fun start() {
        // Port 0 lets the system pick a free port, and @Before gives every test its own server, so
        // no user, wallet or shelf carries over between tests.
        server = StandInServer.start(0)
    }

    @After
    fun stop() {
        server.stop()
    }

    /**
     * Builds a new client and Retrofit instance on each call; the only state the services share is
     * the token field, which the lambda reads when a request is sent rather than when the service
     * is built.
     */
    private fun <T> service(cls: Class<T>): T {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder().header("x-deviceId", "test-device")
            token?.let { request.header("authorization", "Bearer $it") }
            chain.proceed(request.build())
        }.build()
        return Retrofit.Builder().client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(ApiConfig.BASE_URL)
            .build().create(cls)
    }

    /** Tourist login as the app's session manager makes it: Rx, read through BaseObserver. */
    private fun login(): UserBean {
        var user: UserBean? = null
        // RxJava2CallAdapterFactory.create() runs the call on the subscribing thread, so onSuccess
        // has already set user by the time subscribe returns. If the call fails instead, user
        // stays null and the !! below throws.
        service(UserService::class.java).touristLogin(TouristRequestBean()).subscribe(object : BaseObserver<UserBean>() {
            override fun onSuccess(data: UserBean?) {
                user = data
            }
        })
        // Every request sent after this carries the new bearer token, including requests from
        // services built earlier.
        token = user!!.accessToken
        return user!!
    }

    /** The envelope of an HTTP error, as ApiFactory's error parser reads it: code and data. */
    private fun errorBody(e: HttpException) = JsonParser.parseString(e.response()!!.errorBody()!!.string()).asJsonObject

    /**
     * Builds a request for a single episode: count 1, starting at the given order.
     */
    private fun unlock(sku: String, order: Int) = UnLockRequestBean().apply {
        bookSkuId = sku
        startOrder = order
        count = 1
    }

    @Test
    fun configAndTouristLogin() = runBlocking {
        // Checks that the services built here reach this test's server, not some other host.
        assertTrue(ApiConfig.BASE_URL.startsWith(server.baseUrl()))
        val config = service(ConfigService::class.java).getConfig()
        assertTrue(config.isSuccess)
        assertTrue(config.data.getAPP_URL().rewards.startsWith(server.baseUrl()))
        assertEquals("1.2.0", config.data.getANDROID_APP_CONFIG().releaseVersion)

        val user = login()
        // The tourist account has to come back complete: non-empty ids and a positive expiry.
        assertTrue(user.userId.isNotEmpty() && user.refreshToken.isNotEmpty() && user.expiredTime > 0)
        val info = service(UserService::class.java).getUserInfo().data
        assertEquals(user.userId, info.userId)
        val wallet = service(WalletService::class.java).getWalletBalance().data
        // Compares totals only, so login and the wallet may split the same amount differently
        // between the two kinds of balance.
        assertEquals(user.balanceCoins + user.balanceVouchers, wallet.coins + wallet.bonus)
    }

    @Test
    fun discoverAndSearchLists() = runBlocking {
        val discover = service(DiscoverService::class.java)
        val home = discover.getHomePage().data
        // At least two entries are needed because homeResult[1] is read below.
        assertTrue(home.homeResult.size >= 2)
        assertTrue(home.nodeResult.data.all { it.resourceType == 2 && it.style in setOf(5, 6, 9, 12) })

        val rows = discover.getDiscoverNodesList(1, home.homeResult[1].id, 50, 1).data.data
        // first throws if no node has style 9.
        val styleNine = home.nodeResult.data.first { it.style == 9 }
        // The two pages differ only in their first and last argument (1, then 2). Three books fit
        // on page one, with more to come; page two is the last, so the node holds four to six
        // books, returned in the node's own order.
        val first = discover.getNodeBookListRandom(1, styleNine.id, 3, 1).data
        val second = discover.getNodeBookListRandom(2, styleNine.id, 3, 2).data
        assertTrue(rows.isNotEmpty())
        assertEquals(3, first.data.size)
        assertTrue(first.isHasNextPages && !second.isHasNextPages)
        assertEquals(styleNine.books.map { it.bookSkuId }, (first.data + second.data).map { it.bookSkuId })

        val tagged = discover.getTagBookList("t-revenge", 10, 1).data.data
        assertTrue(tagged.isNotEmpty() && tagged.all { b -> b.tags.any { it.tagId == "t-revenge" } })

        // "heir" must match exactly one title, and the recommendations leave that book out.
        val search = discover.getSearchTextBooks("heir", 10, 1).data
        assertEquals(listOf("Return of the Heir"), search.result.map { it.title })
        assertFalse(search.recommend.any { it.title == "Return of the Heir" })
    }

    @Test
    fun videoInfoAndUnlockWithCoins() = runBlocking {
        login() // a new user holds 30 bonus; an episode of s1001 costs 15
        val toc = service(TOCService::class.java)
        val chapters = toc.getVideoInfo("s1001").data.chapters
        assertTrue(chapters.withIndex().all { (i, c) -> c.chapterNumber == i + 1 })
        // Index 3 is episode 4, the first locked one; it has no play URL until it is bought.
        assertTrue(chapters[0].canView() && !chapters[3].canView() && chapters[3].playUrl.isNullOrEmpty())

        val chapterService = service(ChapterService::class.java)
        assertEquals(15.0, chapterService.getChapterPrice("s1001", 4, 1, false).data.price, 0.0)
        // 30 bonus minus the 15 for episode 4 leaves 15, which the next assertion checks.
        val unlocked = chapterService.chapterUnlock(unlock("s1001", 4), 1).data
        assertEquals(4, unlocked.chapterList[0].order)
        assertEquals(15, unlocked.userAsset.bonus)
        assertTrue(toc.getVideoInfo("s1001").data.chapters[3].canView())

        // Spends the last 15, so the wallet is at 0 before episode 6 is tried.
        chapterService.chapterUnlock(unlock("s1001", 5), 1)
        try {
            chapterService.chapterUnlock(unlock("s1001", 6), 1)
            fail("unlocked with an empty wallet")
        } catch (e: HttpException) {
            val body = errorBody(e)
            // 602 is the envelope code for a short balance. Its data carries the price the user
            // lacked, parsed here as ChapterUnlockBean.
            assertEquals(602, body["code"].asInt)
            val bean = Gson().fromJson(body["data"].toString(), ChapterUnlockBean::class.java)
            assertEquals(15.0, bean.priceData.price, 0.0)
        }
        val wallet = service(WalletService::class.java).getWalletBalance().data
        assertEquals(0, wallet.coins + wallet.bonus)
        assertFalse(toc.getVideoInfo("s1001").data.chapters[5].canView())
    }

    @Test
    fun shelfAddAndRemove() = runBlocking {
        login()
        val library = service(LibraryService::class.java)
        val book = SyncBookSelfRequestBean.Book().apply {
            bookId = "b1002"
            bookSkuId = "s1002"
        }
        // syncBookshelf is an Rx call, so blockingFirst is what actually sends it and waits for
        // the reply.
        library.syncBookshelf(SyncBookSelfRequestBean().apply { books = listOf(book) }).blockingFirst()
        val shelf = library.getBookShelfBook(0L, 1, 30).data
        assertEquals(listOf("s1002"), shelf.books.map { it.bookSkuId })
        assertFalse(shelf.recommendBooks.any { it.bookSkuId == "s1002" })

        // Removal goes by bookId (b1002), while the shelf is read back by bookSkuId.
        library.delBookshelf(DeleteBookSelfRequestBean().apply { bookIds = listOf("b1002") })
        // Passing the lastModified from before the removal must still return the now-empty shelf.
        assertTrue(library.getBookShelfBook(shelf.lastModified, 1, 30).data.books.isEmpty())
    }

    @Test
    fun walletAndRecordLists() = runBlocking {
        login()
        // The code adds 50 coins, which shows up below as a received record of 50.
        service(ProfileService::class.java).postExchangeCode(ExchangeCodeRequestBean().apply { code = "GIFT50" })
        service(ChapterService::class.java).chapterUnlock(unlock("s1002", 3), 1)
        val wallet = service(WalletService::class.java)
        // The last argument picks the list: 1 gives records holding the 50-coin gift, 2 gives
        // those holding the 20 spent on the episode.
        val received = wallet.getWalletRecordList(20, 1, 1).data.data
        val consumed = wallet.getWalletRecordList(20, 1, 2).data.data
        assertTrue(received.any { it.coins == 50 })
        assertEquals(listOf(20), consumed.map { it.coins + it.bonus })
        // 30 from the tourist login, plus 50 from the gift, minus 20 for s1002 episode 3, gives
        // 60.
        assertEquals(60, wallet.getWalletBalance().data.let { it.coins + it.bonus })

        // The order is created on the server directly, for the user that owns the current token;
        // until it is settled it must not appear in the recharge records.
        val orderId = server.state().createOrder(server.state().userFor(token), "coins_100")["orderId"] as String
        assertTrue(wallet.getRechargeRecordList(20, 1).data.data.isEmpty())
        server.state().settleOrder(orderId)
        assertEquals(listOf(orderId), wallet.getRechargeRecordList(20, 1).data.data.map { it.id })
        // Stays -1 if onSuccess never runs, so the assertion then fails instead of passing by
        // chance.
        var status = -1
        wallet.getOrderStatus(orderId).subscribe(object : BaseObserver<OrderStatusResponseBean>() {
            override fun onSuccess(data: OrderStatusResponseBean?) {
                status = data!!.status
            }
        })
        assertEquals(2, status)

        val users = service(UserService::class.java)
        // Only s1002 had an episode bought, so exactly one book appears, with one chapter
        // unlocked, order 3.
        assertEquals(1, users.getUnlockedBookList().data.single().unLockedChapterNum)
        assertEquals(listOf(3), users.getUnlockedChapterList("s1002").data.map { it.chapterOrder })
    }

    @Test
    fun logoutEndsTheSession() = runBlocking {
        val user = login()
        val users = service(UserService::class.java)
        assertTrue(users.logout(LogoutRequestBean().apply { refreshToken = user.refreshToken }).data)
        try {
            // After logout the same token must be refused with HTTP 401.
            users.getUserInfo()
            fail("the token still works after logout")
        } catch (e: HttpException) {
            assertEquals(401, e.code())
        }
    }

    @Test
    fun tokenRefreshAfter401() = runBlocking {
        val user = login()
        val users = service(UserService::class.java)
        // Expires only the access token, on the server; the refresh token stays valid for one use.
        server.state().expireAccessToken(user.accessToken)
        try {
            users.getUserInfo()
            fail("an expired token was accepted")
        } catch (e: HttpException) {
            assertEquals(401, e.code())
        }
        val fresh = users.refreshToken(RefreshTokenRequestBean().apply { refreshToken = user.refreshToken }).blockingFirst().data
        assertNotEquals(user.accessToken, fresh.accessToken)
        // users was built before this line, yet its next request carries the fresh token, because
        // the interceptor reads the field on every request.
        token = fresh.accessToken
        assertEquals(user.userId, users.getUserInfo().data.userId)
        try {
            users.refreshToken(RefreshTokenRequestBean().apply { refreshToken = user.refreshToken }).blockingFirst()
            fail("a used refresh token was accepted")
        } catch (e: HttpException) {
            // A refresh token that was already used must fail, with any envelope code other than
            // 200 in the error body.
            assertNotEquals(200, errorBody(e)["code"].asInt)
        }
    }

    /** ResponseInterceptor hands a page that is not JSON on as it came, and a download on unread, each fetched once. */
    @Test
    fun responsesThatAreNotJsonPassThroughOnce() {
        // Counts how often the innermost interceptor is reached. That interceptor answers every
        // request itself, so nothing goes over the network.
        var sent = 0
        val client = OkHttpClient.Builder().addInterceptor(ResponseInterceptor()).addInterceptor { chain ->
            sent++
            val download = chain.request().url.encodedPath.endsWith(".mp4")
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(if (download) 200 else 502).message("")
                .body(if (download) byteArrayOf(0, 1).toResponseBody("application/octet-stream".toMediaType())
                    else "<html>Bad Gateway</html>".toResponseBody("text/html".toMediaType()))
                .build()
        }.build()
        val page = client.newCall(Request.Builder().url(ApiConfig.BASE_URL).build()).execute()
        assertEquals(502, page.code)
        assertEquals("<html>Bad Gateway</html>", page.body!!.string())
        val file = client.newCall(Request.Builder().url(ApiConfig.BASE_URL + "episode.mp4").build()).execute()
        assertEquals(listOf<Byte>(0, 1), file.body!!.bytes().toList())
        // One send per call shows that ResponseInterceptor neither retried nor repeated either
        // request.
        assertEquals(2, sent)
    }
}
