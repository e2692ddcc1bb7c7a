/*
 * Gives two storage paths as strings, recomputed on every access; the files directory is read from
 * splitties' appCtx, which must already be set.
 */
package storage

import android.os.Environment
import splitties.init.appCtx
import java.io.File

/** Storage roots: the shared external storage root and this app's internal files directory. */
object AppDirProvider {
    @Suppress("DEPRECATION")
    @JvmStatic
    val rootPath: String
        get() = Environment.getExternalStorageDirectory().path

    /** The app's files directory with a trailing separator. */
    @JvmStatic
    fun getAppFileDir(): String = appCtx.filesDir.path + File.separator
}
