/*
 * Fixed label strings that BDBehaviorUtils places in event parameters, such as launch type and
 * push status.
 */
package analytics

object BehaviorLabels {
    const val PUSH_ON = "push_开启"
    const val PUSH_OFF = "push_关闭"
    const val COLD_START = "冷启动"
    const val HOT_START = "热启动"
    const val GOOGLE = "google"
    const val FACEBOOK = "facebook"
    const val ANONYMOUS = "匿名"
    const val EXIT_READING_MANUAL = "主动退出阅读"
    const val HOME = "home"
}
