/*
 * Holds a flat set of compile-time string constants, each giving the exact key text under which a
 * value is recorded, so callers share one spelling instead of repeating literals. The object has
 * no state or methods, so no call order matters.
 */
package com.norsavan.android.app.component.behavior

/**
 * Because every member is a const val, its string is inlined into each caller at compile time, so
 * a changed value reaches callers only after they are recompiled.
 */
object BehaviorParamNames {
    const val sourceParameter = "source_parameter"
    const val isSign = "is_sign"
    const val isFirstTime = "is_first_time"
    const val unlockOptions = "unlock_options"
    const val isBalance = "is_balance"
    const val numberOfOptionChapters = "number_of_option_chapters"
    const val isFirstClick = "is_first_click"
    const val unlock = "unlock"
    const val result = "result"
    const val eventTime = "event_time"
    const val errorType = "error_type"
    const val errorCode = "error_code"
    
    // ===== API 请求 =====
    const val apiHost = "api_host"
    const val apiParam = "api_param" // 请求参数
    const val apiPath = "api_path" // 请求路径
    const val apiUrl = "api_url"
    
    /**
     * These three values are camelCase while nearly all others are snake_case; the value is the
     * literal key sent, so keep it exactly as written.
     */
    const val unlockChapterPrice = "unlockChapterPrice"
    const val unlockChapterCountTip = "unlockChapterCountTip"
    const val isUnlimitedBook = "isUnlimitedBook"
    
    const val playing = "playing"
    const val chapterState = "chapter_state"
    const val isClick = "is_click" // 是否点击触发
    const val enterMethod = "enter_method"
    const val bookPlayTime = "book_play_time" // 单本书播放时长
    
    const val contentType = "content_type" // 显示的内容类型
    const val traceId = "trace_id"
    
    const val isMorePage = "is_more_page"
    
    const val parameterName = "parameter_name" // 参数名
    
    const val loginType = "login_type"
    const val bookId = "book_id" // 书籍 ID
    const val loginPage = "login_page"
    const val bookName = "book_name" // 书籍名称
    const val reason = "reason"
    const val bookSourceIndex = "book_source_index"
    /**
     * The Kotlin name adds a Key suffix but the value is plain "id"; typeKey below does the same
     * with "type".
     */
    const val idKey = "id"
    const val bookChapterNum = "book_chapter_num" // 阅读到第几集
    const val clickLocation = "click_location"//点击位置
    const val chapterTitle = "chapter_title" // 章节名称
    const val searchResultIndex = "search_result_index" // 搜索结果书籍的位置
    const val fontSize = "font_size"
    const val scene = "scene"
    const val readMode = "read_mode"

    const val fillTime = "fill_time"//	填充时间
    const val isLastChapter = "is_last_chapter"//是否最后一集
    /**
     * chargeCategory1 to chargeCategory4 are interleaved with unrelated keys but form one numbered
     * series.
     */
    const val chargeCategory1 = "charge_category1"
    const val isSuccess = "is_success"//是否成功
    const val chargeCategory2 = "charge_category2"
    const val errorReason = "error_reason"//错误原因
    const val chargeCategory3 = "charge_category3"
    const val isFirstdayRead = "is_firstday_read"//是否第一天开始阅读
    const val chargeCategory4 = "charge_category4"
    const val isFirstRead = "is_first_read"
    const val clickSource = "click_source"
    const val isPreload = "is_preload"
    const val detailsType = "details_type"
    const val cutMethod = "cut_method"//切集方式
    const val typeKey = "type"
    const val bookReadTime = "book_read_time" // 单本书阅读时长
    const val bookAddType = "book_add_type"//添加书籍的位置
    const val bookAddPage = "book_add_page"//添加书籍的页面
    const val removeMethod = "remove_method"//移出书籍的方式
    /**
     * bookSourceCategory1 to bookSourceCategory5 form another numbered series, kept together.
     */
    const val bookSourceCategory1 = "book_source_category1"
    const val bookSourceCategory2 = "book_source_category2"
    const val bookSourceCategory3 = "book_source_category3"
    const val bookSourceCategory4 = "book_source_category4"
    const val bookSourceCategory5 = "book_source_category5"
    const val pageType = "page_type"
}
