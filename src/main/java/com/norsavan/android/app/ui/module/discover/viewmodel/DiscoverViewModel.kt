/*
 * Fetches the discover home page and caches parts of it as JSON in PrefsStore. It then publishes
 * the full response to homePage. The cache writes always come before the LiveData update.
 */
package com.norsavan.android.app.ui.module.discover.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.params.RequestInfo
import app.prefs.PrefsStore
import com.norsavan.android.app.data.bean.HomePageBean
import com.norsavan.android.app.data.network.ApiFactory
import com.norsavan.android.app.data.network.api.DiscoverService
import com.norsavan.android.app.data.network.execute
import com.norsavan.android.app.ui.module.base.viewmodel.BaseViewModel
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DiscoverViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    var homePage = MutableLiveData<HomePageBean>()

    /**
     * Work runs inside the base class's launch. When the request fails, getOrNull returns null, so
     * nothing is cached or published.
     */
    fun getDiscoverTopTabList(){
        launch {
            val result = ApiFactory.getInstance().execute { create(DiscoverService::class.java).getHomePage() }
            result.getOrNull()?.let {
                // Cache the top tabs per language, and the first tab's node data under its id
                PrefsStore.putValue("discover_top_tap_cache_" + RequestInfo.language, Gson().toJson(it.homeResult))
                val homeResult = it.homeResult
                // Skips the node-data write when the tab list is null or empty, so that
                // homeResult[0] cannot throw.
                if (homeResult != null && homeResult.size > 0){
                    val cacheKey = homeResult[0].id
                    PrefsStore.putValue(cacheKey, Gson().toJson(it.nodeResult.data))
                }
                // Set only after both cache writes, so an observer reacting to this value finds
                // the cache already updated.
                homePage.value = it
            }
        }
    }
}
