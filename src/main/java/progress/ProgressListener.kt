/*
 * Receives per-URL download progress: a finished flag, a percent and byte counts.
 */
package progress

interface ProgressListener {
    fun onProgress(url: String?, finish: Boolean, percent: Int, downloaded: Long, total: Long)
}
