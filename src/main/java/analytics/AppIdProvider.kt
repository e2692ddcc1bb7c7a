/*
 * Returns the same fixed app id string on every call.
 */
package analytics

/**
 * app_id提供者
 */
object AppIdProvider {

    /**
     * 获取app_id
     */
    fun getAppId(): String {
        return "1001"
    }
}
