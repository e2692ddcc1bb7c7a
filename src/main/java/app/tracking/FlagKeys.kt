/*
 * Declares one key string, flag, which is the same literal as ChapterKeys.flagKey.
 */
package app.tracking

interface FlagKeys {

    companion object Constants {

        const val flagKey = "flag"
    }
}
