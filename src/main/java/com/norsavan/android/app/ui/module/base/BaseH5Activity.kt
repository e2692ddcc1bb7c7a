package com.norsavan.android.app.ui.module.base

import android.text.TextUtils
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import com.norsavan.android.app.common.util.UriFileUtils
import com.norsavan.android.app.ui.module.base.viewmodel.BaseViewModel
import java.io.File
import java.util.Locale
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * Every photo pick ends in uploadResult with success and a file, error, or cancel. The default
 * handler does nothing.
 */
abstract class BaseH5Activity<VB : ViewBinding, VM : BaseViewModel> : BaseActivity<VB, VM>() {
    val successValue = "success"
    val errorValue = "error"
    val cancelValue = "cancel"
    var result: String = ""
    // Launcher that picks content and compresses the selected image before reporting the result
    val photoPickerLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                Log.d("PhotoPicker", "Selected URI: $uri")
                try {
                    // Convert the content URI to a file path using UriFileUtils
                    val inputPath = UriFileUtils.getFilePath(this, uri)
                    Luban.with(this)
                        .load(inputPath)
                        .ignoreBy(100)
                        .setTargetDir(getCompressDir())
                        .filter { path ->
                            !TextUtils.isEmpty(path) && !path.lowercase(Locale.getDefault())
                                .contains(".gif")
                        }
                        .setCompressListener(LubanCompressListener(this)).launch()
                } catch (e: Exception) {
                    e.printStackTrace()
                    uploadResult(errorValue) // Report error for file path exception
                }
            } else {
                Log.d("PhotoPicker", "No media selected")
                uploadResult(cancelValue) // Report cancel when nothing is selected
            }
        }

    private fun getCompressDir(): String {
        // Kept in app-private storage. mkdirs returning false for an existing directory is
        // harmless.
        val dir = "${this.filesDir.path}/Luban/image/"
        File(dir).mkdirs()  // Ensure directory exists
        return dir
    }

    private class LubanCompressListener(private val activity: BaseH5Activity<*, *>) : OnCompressListener {
        override fun onStart() {
            // Nothing to do before compression
        }

        override fun onSuccess(file: File?) {
            Log.e("Luban_onSuccess", "${file?.absolutePath}___${file?.name}") // Log file path and name
            // A null file produces no report at all.
            file?.let {
                activity.uploadResult(activity.successValue, it) // Report success with the compressed file
            }
        }

        override fun onError(e: Throwable) {
            activity.uploadResult(activity.errorValue) // Report error for compression failure
        }
    }

    open fun uploadResult(result: String, file: File? = null){

    }

}
