/*
 * Asks the system media scanner to index one path. Construction connects, the connected callback
 * submits the scan, and the completion callback disconnects and then notifies the optional
 * listener.
 */
package app.media

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri

class MediaScanner(context: Context?, path: String, listener: ScanListener?) : MediaScannerConnection.MediaScannerConnectionClient {

    @JvmField
    val path: String = path
    @JvmField
    val listener: ScanListener? = listener
    @JvmField
    val scanner: MediaScannerConnection = MediaScannerConnection(context, this)

    init {
        scanner.connect()
    }

    override fun onScanCompleted(path: String, uri: Uri?) {
        // Disconnecting comes first, so the connection is released even when no listener was
        // given.
        scanner.disconnect()
        if (listener != null) {
            listener.onScanned()
        }
    }

    override fun onMediaScannerConnected() {
        this.scanner.scanFile(this.path, null)
    }

    interface ScanListener {
        fun onScanned()
    }
}
