package com.norsavan.android.app.data.network.config

object ApiConfig {
    /**
     * The setting (a Java system property) that points every API host at one server, e.g.
     * -Dnorsavan.api.base=http://127.0.0.1:8080/ for the stand-in server on this machine. Unset,
     * each call goes to the host its code names.
     */
    const val BASE_URL_PROPERTY = "norsavan.api.base"

    /**
     * Root URL that relative endpoint paths resolve against; it ends with a slash.
     */
    @get:JvmStatic
    val BASE_URL: String
        get() = resolve("https://api.video-service.example/")

    /**
     * The given root URL, or the one the setting names when it is set.
     */
    @JvmStatic
    fun resolve(root: String): String {
        val base = System.getProperty(BASE_URL_PROPERTY)
        return if (base.isNullOrBlank()) root else base
    }
}
