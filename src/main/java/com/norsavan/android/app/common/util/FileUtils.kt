/*
 * Creates directories and files on demand and empties directories. createFile and createDirs build
 * on createOrExistsDir, so an existing entry of the wrong kind makes them return false.
 */
package com.norsavan.android.app.common.util

import java.io.File

/** Directory and file creation and clean-up. */
object FileUtils {
    /** Makes the directory (and parents) unless it exists; false when a file is in the way or it cannot be made. */
    @JvmStatic
    fun createOrExistsDir(dir: File): Boolean = if (dir.exists()) dir.isDirectory else dir.mkdirs()

    @JvmStatic
    fun createDirs(path: String): Boolean = createOrExistsDir(File(path))

    /** Makes the file and its parent directory unless the file exists. */
    @JvmStatic
    fun createFile(file: File): Boolean {
        if (file.exists()) return file.isFile
        val parent = file.parentFile
        if (parent != null && !createOrExistsDir(parent)) return false
        // createNewFile may throw an IOException, which this method passes on to the caller.
        return file.createNewFile()
    }

    /** Deletes everything inside the directory, keeping the directory itself. */
    @JvmStatic
    fun deleteContents(dir: File) {
        // listFiles gives null when dir is not a directory or cannot be read, and then nothing is
        // deleted.
        dir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
