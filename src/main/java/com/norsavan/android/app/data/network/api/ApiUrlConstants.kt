/*
 * Holds the relative endpoint paths that the Retrofit service interfaces in this package pass to
 * their HTTP annotations. They are const vals because annotation arguments must be compile-time
 * constants. Paths without a leading slash resolve against the Retrofit base URL, including its
 * path. A segment in braces is filled by the @Path parameter of the same name.
 */
package com.norsavan.android.app.data.network.api

object ApiUrlConstants {

    const val HTTP_LOG = "api/v1/httplogapp/httplog/log"

    const val CONFIG = "api/v1/configcenterapp/config/dictionary/client/initial"

    const val GOOGLEPAY_PLATFORMIDS = "api/v1/orderapp/product/platformids"
    const val PRODUCT_LIST = "api/v1/orderapp/product/productlist"

    const val HOMEPAGE = "api/v1/mediaapp/home/homepagenew"
    const val SEARCH = "api/v1/mediaapp/search"
    const val RECOMMEND_BOOK = "api/v1/mediaapp/book/recommend/{sceneid}"

    const val DISCOVER_NODE_LIST = "api/v1/mediaapp/home/nodelistnew"
    const val DISCOVER_TAG_BOOK_LIST = "api/v1/mediaapp/book/tagbooklist"
    const val DISCOVER_NODE_BOOK_LIST = "api/v1/mediaapp/home/nodebooklist"

    const val BOOKSHELF_LIST = "api/v1/bookshelfapp/bookshelf/list"
    const val BOOKSHELF_BOOK = "api/v1/bookshelfapp/bookshelf/book"
    const val TOKEN_REFRESH = "api/v1/userapp/user/token/refresh"

    const val WALLET_BALANCE = "api/v1/userapp/wallet/balance"
    const val TASK_STATUS = "api/v1/userapp/taskcenter/taskstatus"
    const val SIGN_IN_AD = "api/v1/userapp/taskcenter/signinad"
    const val CLAIM_AD = "api/v1/userapp/taskcenter/claimrewards"
    const val BIND_FB_EMAIL = "api/v1/userapp/user/bindfbemail"
    const val UNLOCKED_LIST = "api/v1/userapp/book/unlocked/list"
    const val LOGOUT = "api/v1/userapp/user/logout"

    const val TOURIST_LOGIN = "api/v1/userapp/user/tourist/login"
    const val LOGIN = "api/v1/userapp/user/login"
    const val USER_INFO = "api/v1/userapp/user/info"
    const val EXCHANGE_CODE = "api/v1/userapp/redeemcode/exchange"

    const val ORDER_CREATE = "api/v1/orderapp/order/create"
    const val ORDER_LIST = "api/v1/orderapp/order/list"
    const val PAY_ORDER_STATUS = "api/v1/orderapp/order/{id}/status"
    const val PAY_CONSUME_RECEIPT = "api/v1/orderapp/order/bindreceipt"

    /**
     * EVENT_SYNC is shared by BehaviorEventService.postBehaviorEvent and
     * UserService.userEventSync, which post different body types to the same path.
     */
    const val EVENT_SYNC = "api/v1/usereventapp/user/usereventsync"
    const val ABTEST_BEHAVIOR = "api/v1/abtestplatformapp/abtest/getABGroupList"

    const val DAILYBONUS = "api/v1/userapp/subscribe/dailybonus"

    const val CHAPTER_PRICE = "api/v1/strategyapp/bookprice/chapter"
    const val CHAPTER_PURCHASE = "api/v1/strategyapp/purchasebook/chapterunlock/{type}"
    const val CHAPTER_UNLOCKED_LIST = "api/v1/userapp/book/chapter/unlocked/list"
    const val BOOKSHELF_DEL = "api/v1/bookshelfapp/bookshelf/del"
    const val BOOKSHELF_SYNC = "api/v1/bookshelfapp/bookshelf/sync"
    /**
     * VIDEO_INFO backs both BookService.getBookDetailInfo and TOCService.getVideoInfo, which read
     * the same endpoint into different bean types.
     */
    const val VIDEO_INFO = "api/v1/mediaapp/book/{bookSkuId}/chapter"
    const val RECORD_LIST = "api/v1/userapp/wallet/record/list"

    const val BOOK_RELATION = "api/v1/bookapp/book/bind/relation"

    /**
     * Unlike the other paths, this one starts with a slash, so Retrofit resolves it from the host
     * root and drops any path segments of the base URL.
     */
    const val RECHARGE_RETENTION = "/api/v2/orderapp/product/retention"
}
