/*
 * Subclassing TypeToken keeps TOCListModel as a runtime Type that Gson can use.
 */
package com.norsavan.android.app.ui.module.player.viewmodel

import com.norsavan.android.app.data.bean.TOCListModel
import com.google.gson.reflect.TypeToken

private class TocListTypeToken : TypeToken<TOCListModel>()
