/*
 * Filters app events using rules fetched from the app settings: once enabled, it parses the
 * restrictive data setting into per-event lists of parameters to strip and a set of event names to
 * drop. enable must run before the two filter methods do anything, because both return early while
 * enabled is false. loadRules is synchronized and writes the shared rule list and event set that
 * the filters read.
 */
package app.analytics.filter

import androidx.annotation.RestrictTo
import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import java.util.ArrayList
import java.util.HashSet
import kotlin.jvm.JvmStatic
import org.json.JSONObject
import com.facebook.FacebookSdk

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object DeprecatedParamFilter {
    var enabled = false

    /**
     * Holds one rule per event name that is not marked as a deprecated event, and is rebuilt from
     * scratch on each parse of a non-empty setting.
     */
    private val rules: MutableList<DeprecatedEventRule> = ArrayList()

    private val deprecatedEvents: MutableSet<String> = HashSet()

    @JvmStatic
    fun enable() {
        enabled = true
        loadRules()
    }


    @Synchronized
    fun loadRules() {
        try {
            val appId = FacebookSdk.getApplicationId()
            val appSettings = FetchedAppSettingsManager.queryAppSettings(appId, false)
            if (appSettings == null) return
            val rulesArray = appSettings.restrictiveDataSetting
            if (rulesArray != null && rulesArray.length > 0) {
                // Example:
                // {"purchase":{"deprecated_param":["coupon"]},"legacy":{"is_deprecated_event":true}}
                // yields a rule that strips coupon from purchase events and adds legacy to the
                // events that get dropped.
                val json = JSONObject(rulesArray)
                rules.clear()
                val keys = json.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val ruleJson = json.getJSONObject(key)
                    if (null != ruleJson) {
                        val isDeprecatedEvent = ruleJson.optBoolean("is_deprecated_event")
                        if (isDeprecatedEvent) {
                            deprecatedEvents.add(key)
                            continue
                        }
                        val deprecatedParamJson = ruleJson.optJSONArray("deprecated_param")
                        val deprecateParams: MutableList<String> = ArrayList()
                        // An event entry without deprecated_param still gets a rule, with an empty
                        // list, so it strips nothing.
                        val rule = DeprecatedEventRule(key, deprecateParams)
                        if (null != deprecatedParamJson) {
                            rule.deprecateParams = Utility.convertJSONArrayToList(deprecatedParamJson)
                        }
                        rules.add(rule)
                    }
                }
            }
        } catch (ignored: Exception) {
        }
    }

    @JvmStatic
    fun stripDeprecatedParams(parameters: MutableMap<String, String>, eventName: String) {
        if (!enabled) {
            return
        }
        // Keys and rules are copied first, so removing entries from parameters does not disturb
        // the iteration and a concurrent loadRules cannot change the rule list mid-loop.
        val paramKeys = ArrayList(parameters.keys)
        val rulesCopy = ArrayList(rules)
        for (rule in rulesCopy) {
            if (rule.eventName != eventName) {
                continue
            }
            for (paramKey in paramKeys) {
                if (rule.deprecateParams.contains(paramKey)) {
                    parameters.remove(paramKey)
                }
            }
        }
    }

    @JvmStatic
    fun removeDeprecatedEvents(events: MutableList<AppEvent>) {
        if (!enabled) {
            return
        }
        val iterator = events.iterator()
        while (iterator.hasNext()) {
            val event = iterator.next()
            if (deprecatedEvents.contains(event.name)) {
                iterator.remove()
            }
        }
    }

    internal class DeprecatedEventRule(
        var eventName: String,
        var deprecateParams: List<String>
    )
}
