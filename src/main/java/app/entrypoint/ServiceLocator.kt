/*
 * Fetches Hilt entry-point interfaces from a view, activity, fragment or the application. This
 * lets code outside constructor injection reach bindings. Each resolve method hands its owner to
 * EntryPoints.get. The reified inline helpers take the Class from the type argument and call the
 * matching resolve method.
 */
package app.entrypoint

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.Contexts
import kotlin.jvm.JvmStatic

object ServiceLocator {

    @JvmStatic
    fun <T> resolveView(view: View, entryPoint: Class<T>): T =
        EntryPoints.get(view, entryPoint)

    @JvmStatic
    fun <T> resolveActivity(activity: Activity, entryPoint: Class<T>): T =
        EntryPoints.get(activity, entryPoint)

    @JvmStatic
    fun <T> resolveFragment(fragment: Fragment, entryPoint: Class<T>): T =
        EntryPoints.get(fragment, entryPoint)

    /**
     * Any context, even an activity, resolves against the application component via
     * applicationContext.
     */
    @JvmStatic
    fun <T> resolveApplication(context: Context, entryPoint: Class<T>): T =
        EntryPoints.get(Contexts.getApplication(context.applicationContext), entryPoint)

    inline fun <reified T> viewEntryPoint(view: View): T =
        resolveView(view, T::class.java)

    inline fun <reified T> fragmentEntryPoint(fragment: Fragment): T =
        resolveFragment(fragment, T::class.java)

    inline fun <reified T> applicationEntryPoint(context: Context): T =
        resolveApplication(context, T::class.java)

    inline fun <reified T> activityEntryPoint(activity: Activity): T =
        resolveActivity(activity, T::class.java)
}
