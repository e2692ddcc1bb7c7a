package com.norsavan.android.app.data.network.config

object ApiConfig {
    /**
     * Root URL that relative endpoint paths resolve against; it ends with a slash.
     */
    const val BASE_URL = "https://api.video-service.example/"
}
