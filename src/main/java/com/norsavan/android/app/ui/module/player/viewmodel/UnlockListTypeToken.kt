/*
 * The subclass keeps the MutableList<UnlockBean> type argument readable by Gson at runtime.
 */
package com.norsavan.android.app.ui.module.player.viewmodel

import com.norsavan.android.app.data.bean.UnlockBean
import com.google.gson.reflect.TypeToken

private class UnlockListTypeToken : TypeToken<MutableList<UnlockBean>>()
