/*
 * Gathers fixed Chinese label strings as compile-time constants in one object, so callers can
 * refer to each event or page label by name instead of retyping the literal. Several values join a
 * section prefix to an item with a hyphen, as the reader-more labels do.
 */
package com.norsavan.android.app.component.behavior

/**
 * Each label is a const val on an object, so it is a compile-time constant that can also appear in
 * annotations and when branches.
 */
object BehaviorTags {
    const val readerMore = "阅读器-更多"
    const val readerMoreSwitchOnClick = "阅读器-更多-按钮开状态发生点击"
    const val readerMoreSwitchOffClick = "阅读器-更多-按钮关状态发生点击"
    const val shelfEdit = "书架-编辑"
    const val mineLogin = "我的-登录"
    const val mineWallet = "我的-钱包"
    const val mineTopUp = "我的-Top up"
    const val mineService = "我的-客服"
    const val mineSettings = "我的-设置"
    const val unlockPageAutoUnlockOn = "解锁页面-自动解锁开"
    const val unlockPageAutoUnlockOff = "解锁页面-自动解锁关"
    const val historyPage = "历史页面"
    const val immersivePlay = "沉浸播放"
    const val immersivePause = "沉浸暂停"
    const val wakeButton = "唤起按钮"
    const val wakeNonButton = "唤起非按钮"
    const val pauseButton = "暂停按钮"
    const val pauseNonButton = "暂停非按钮"
    const val player = "播放器"
    const val shortDrama = "短剧"
    const val mineTask = "我的-任务"
    const val bottomTask = "底部-任务"
    const val bookCityTask = "书城-任务"
    const val shelfTask = "书架-任务"
    const val readerTask = "阅读器-任务"
    const val customSearch = "自定义搜索"
    const val bookCity = "书城"
    const val manual = "手动"
    const val languageEntry = "语言入口"
    const val manualPurchase = "手动购买"
    const val language = "语言"
    const val autoPurchase = "自动购买"
    const val languageConfirm = "语言确认"
    const val attribution = "归因"
    const val recommendBook = "推荐书"
    /**
     * manualMode holds the same text as manual, so the two cannot be told apart once passed on as
     * values.
     */
    const val manualMode = "手动"
    const val autoMode = "自动"
    const val bookDetail = "书籍详情"
    const val reader = "阅读器"
    /**
     * playerPage repeats the value of player, so both names yield one identical string.
     */
    const val playerPage = "播放器"
    const val backRecommend = "返回推书"
    const val chapterEndRecommend = "章末推书"
    const val coinUnlock = "书币解锁"
    const val goldUnlock = "金币解锁"
    const val memberUnlock = "会员解锁"
    const val apiLabel = "Api"
    const val sdkLabel = "SDK"
    const val appLabel = "APP"
    const val discoverPage = "发现页"
    const val shelfPage = "书架页"
    const val minePage = "我的页"
    const val morePage = "更多页"
    const val book = "书籍"
    const val moreButton = "更多按钮"
    const val readerBack = "阅读器-返回"
}
