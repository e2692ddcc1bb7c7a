package com.norsavan.android.app.ui.module.player.viewmodel

import com.norsavan.android.app.data.bean.VideoResult

/** Gson 解析 VideoResult 所用的类型标记 */
class VideoResultTypeToken : com.google.gson.reflect.TypeToken<VideoResult>()
