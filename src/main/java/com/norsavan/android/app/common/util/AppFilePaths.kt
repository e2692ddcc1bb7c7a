/*
 * Builds the app's storage paths as strings by picking a base directory and appending named
 * segments beneath it. ROOT_TYPE_INTERNAL always uses the app's internal files or cache directory,
 * while any other type uses the external one when storage is mounted and the internal one
 * otherwise. getFilesSubPath and getCacheSubDir put ROOT_DIR_NAME in front of the given segments
 * and hand the joining to PathBuilder. Most public getters are one-line calls to those two.
 * Per-user paths read the user id from UserSession on every call.
 */
package com.norsavan.android.app.common.util

import app.account.UserSession
import android.content.Context
import android.os.Environment
import android.text.TextUtils
import com.norsavan.android.app.application.MyApplication
import storage.AppDirProvider
import java.io.File
import java.io.IOException

object AppFilePaths {
    const val ROOT_TYPE_ONE = 1
    const val ROOT_TYPE_INTERNAL = 2
    const val ROOT_TYPE_DEFAULT = 3

    const val ROOT_DIR_NAME = "yuanju"
    const val BOOK_DIR = "book"
    const val DIR_CACHE = "dirCache"
    const val COVER_DIR = "cover"
    const val CACHE_SUFFIX = ".cache"
    const val BOOKS_DIR = "books"
    const val COMIC_BOOKS_DIR = "comic_books"
    const val VIDEO_FILES_DIR = "video"
    const val VIDEO_SNAPSHOT_DIR = "video_snapshot"
    const val VIDEO_BLUR_SNAPSHOT_DIR = "video_blur_snapshot"
    const val LOCAL_BOOKS_DIR = "local_books"
    const val COVERS_DIR = "covers"
    const val IMAGES_DIR = "images"
    const val FONT_DIR = "font"
    const val HOTFIX_DIR = "hotfix"
    const val PATCH_DIR = "patch"
    const val DOWNLOAD_DIR = "download"
    const val LOG_DIR = "log"
    const val BEHAVIOR_DIR = "behavior"
    const val ERROR_DIR = "error"
    const val APP_DIR = "app"
    const val ADVERT_DIR = "advert"
    const val NETWORK_DIR = "network"
    const val CACHE_DIR = "cache"
    const val TMP_DIR = "tmp"
    const val USER_CACHE = "userCache"
    const val PRE_LOAD_PHOTOS_DIR = "preLoadPhotos"
    const val TEST_DIR = "test"
    const val AD_DIR = "ad"
    const val VIDEO_DIR = "video"
    const val PLUG_DIR = "plug"
    const val DOWNLOAD_IMG_DIR = "download_img"

    fun rootDirName(): String = ROOT_DIR_NAME

    /**
     * Plain string concatenation with no separator inserted, so callers pass File.separator or "/"
     * as their own elements; joinPaths("a", "/", "b") gives "a/b".
     */
    private fun joinPaths(base: String, vararg paths: String): String {
        var result = base
        for (path in paths) {
            result += path
        }
        return result
    }

    /**
     * Gives the internal files directory with a trailing separator, and falls back to
     * AppDirProvider.getAppFileDir() only when that directory comes back null.
     */
    fun getFilesDirPath(): String {

        return this.getFilesDirByType(ROOT_TYPE_INTERNAL)?.let {
            joinPaths(it.path, File.separator)
        } ?: AppDirProvider.getAppFileDir()
    }

    /**
     * With an empty bookId the sub-path is just dirCache; with "42" it becomes "dirCache/42",
     * which is placed under the network folder of the internal root.
     */
    fun getNetworkBookDir(bookId: String): String {
        var subDir: String = DIR_CACHE
        if (!TextUtils.isEmpty(bookId)) {
            subDir = joinPaths(joinPaths(DIR_CACHE, "/"), bookId)
        }
        return this.getFilesSubPath(arrayOf(NETWORK_DIR, subDir), ROOT_TYPE_INTERNAL)
    }

    /**
     * Nests the current user's id under userCache and then, if given, the bookId; user "u1" and
     * book "42" give "userCache/u1/42" below the network folder.
     */
    fun getUserBookDir(bookId: String): String {
        var userPath = joinPaths(joinPaths(USER_CACHE, File.separator), UserSession.getInstance().getUserId())
        if (!TextUtils.isEmpty(bookId)) {
            userPath = joinPaths(joinPaths(userPath, File.separator), bookId)
        }
        return this.getFilesSubPath(arrayOf(NETWORK_DIR, userPath), ROOT_TYPE_INTERNAL)
    }

    /**
     * Only ROOT_TYPE_INTERNAL is matched explicitly, so ROOT_TYPE_ONE, ROOT_TYPE_DEFAULT and any
     * unknown number all take the external-if-mounted branch; externalCacheDir can still be null,
     * hence the nullable result.
     */
    fun getCacheDirByType(type: Int = ROOT_TYPE_DEFAULT): File? {
        return when (type) {
            ROOT_TYPE_INTERNAL -> getAppContext().cacheDir
            else -> if (isExternalStorageMounted()) {
                getAppContext().externalCacheDir
            } else {
                getAppContext().cacheDir
            }
        }
    }


    /**
     * The subs follow ROOT_DIR_NAME in order, so arrayOf(TMP_DIR) yields the tmp folder inside the
     * root-named folder of the chosen cache directory, and a null base is passed on as it is.
     */
    fun getCacheSubDir(subs: Array<String>, type: Int = ROOT_TYPE_DEFAULT): String {
        val rootDir = this.getCacheDirByType(type)
        val arr = arrayOf<String>(rootDirName()) + subs
        return PathBuilder.joinFilePath(rootDir, *arr)

    }

    fun getCameraDir(): String {
        val cameraDir =
            PathBuilder.joinPath(AppDirProvider.rootPath + "/" + Environment.DIRECTORY_DCIM + "/Camera")
        return cameraDir
    }

    /**
     * Mirrors getCacheDirByType over the files directories: filesDir for ROOT_TYPE_INTERNAL,
     * otherwise getExternalFilesDir(null) when storage is mounted, which can return null.
     */
    fun getFilesDirByType(type: Int = ROOT_TYPE_DEFAULT): File? {
        return when (type) {
            ROOT_TYPE_INTERNAL -> getAppContext().filesDir
            else -> if (isExternalStorageMounted()) {
                getAppContext().getExternalFilesDir(null)
            } else {
                getAppContext().filesDir
            }
        }
    }

    /**
     * When addSeparatorAtEnd is true a trailing File.separator is appended after PathBuilder joins
     * the segments; otherwise an empty string is appended and the path is unchanged.
     */
    fun getFilesSubPath(subs: Array<String>, type: Int = ROOT_TYPE_DEFAULT, addSeparatorAtEnd: Boolean = false): String {
        val rootDir = this.getFilesDirByType(type)
        val arr = arrayOf<String>(rootDirName()) + subs
        val path = PathBuilder.joinFilePath(rootDir, *arr)
        return joinPaths(path, if (addSeparatorAtEnd) File.separator else "")
    }

    fun getAppContext(): Context = MyApplication.getGlobalContext()

    /**
     * Same layout as getVideoSnapshotDir but under the blur snapshot folder; the !! is reached
     * only after TextUtils.isEmpty has ruled out null.
     */
    fun getBlurSnapshotDir(chapterId: String?): String {
        var userPath = joinPaths(joinPaths(USER_CACHE, File.separator), UserSession.getInstance().getUserId())
        if (!TextUtils.isEmpty(chapterId)) {
            userPath = joinPaths(joinPaths(userPath, File.separator), chapterId!!)
        }
        return getFilesSubPath(arrayOf(VIDEO_BLUR_SNAPSHOT_DIR, userPath), ROOT_TYPE_INTERNAL)
    }

    fun getVideoSnapshotDir(chapterId: String?): String {
        var userPath = joinPaths(joinPaths(USER_CACHE, File.separator), UserSession.getInstance().getUserId())
        if (!TextUtils.isEmpty(chapterId)) {
            userPath = joinPaths(joinPaths(userPath, File.separator), chapterId!!)
        }
        return getFilesSubPath(arrayOf(VIDEO_SNAPSHOT_DIR, userPath), ROOT_TYPE_INTERNAL)
    }

    fun noOp() {

    }

    /**
     * True only for the read-write mounted state; a read-only mount makes the root-type helpers
     * fall back to internal storage.
     */
    fun isExternalStorageMounted(): Boolean {
        return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
    }

    /**
     * 外部存储已挂载（含只读）
     */
    fun isExternalStorageReadable(): Boolean {
        return listOf(Environment.MEDIA_MOUNTED, Environment.MEDIA_MOUNTED_READ_ONLY)
            .contains(Environment.getExternalStorageState())
    }

    /**
     * 临时目录下的文件路径
     * @param filename
     */
    fun getTmpFilePath(filename: String): String {
        // Puts filename inside getTmpDir(), which resolves through the default root type, so it
        // lands in external cache when storage is mounted.
        return getTmpDir() + File.separator  + filename
    }

    private fun fileExists(targetPath: String?): Boolean {
        return File(targetPath).exists()
    }

    /**
     * 创建临时文件
     */
    @Throws(IOException::class)
    fun createTempCacheFile(): File {
        // Created directly in the internal cacheDir, not under ROOT_DIR_NAME, with a "td_tmp_"
        // prefix and createTempFile's default ".tmp" suffix because the suffix is null.
        return File.createTempFile("td_tmp_", null, getAppContext().cacheDir)
    }

    /**
     * 在外部文件目录的子目录下创建临时文件
     */
    @Throws(IOException::class)
    fun createExternalTempFile(dir: String? = null): File {
        // A null dir maps to an empty child name, so the file goes straight into the external
        // files directory; the directory goes through FileUtils.createOrExistsDir first because
        // createTempFile throws IOException when it is missing.
        val dirFile = File(getAppContext().getExternalFilesDir(null), dir ?: "")
        FileUtils.createOrExistsDir(dirFile)
        return File.createTempFile("td_tmp_", null, dirFile)
    }

    /**
     * 外部的缓存目录
     */
    @JvmStatic
    fun getExternalCacheDir2(): File? = getAppContext().externalCacheDir

    /**
     * 外部的文件目录
     */
    @JvmStatic
    fun getExternalFilesDir2(type: String?): File? = getAppContext().getExternalFilesDir(type)

    /**
     * 获取图片文件夹
     */
    fun getPicturesDir(): String {
        val pictrueDir = PathBuilder.joinFilePath(
            getExternalFilesDir2(
                Environment.DIRECTORY_PICTURES
            )
        )
        return pictrueDir
    }

    /**
     *
     * 获取hotfix patch的根目录
     */
    fun getHotfixRootDir(): String {
        // The hotfix/patch/30/ segment is built as one string with its own separators and passed
        // as a single sub-entry, under the default root type rather than internal.
        val tinkDirStr =
            joinPaths(HOTFIX_DIR, File.separator, PATCH_DIR, File.separator, "30", File.separator)
        return getFilesSubPath(arrayOf(tinkDirStr))
    }

    /**
     * 获取DotCacheDir的根目录
     */
    fun getDotCacheDir(): String {
        return getFilesSubPath(arrayOf(CACHE_SUFFIX), ROOT_TYPE_INTERNAL, true)
    }

    /**
     * 获取下载目录
     */
    fun  getDownloadsDirPath(): String? {
        val downloadDir: File? =
           Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        return downloadDir?.path
    }

    /**
     * 存放封面的文件夹
     */
    fun getCoverDir(): String {
        return getCacheSubDir( arrayOf(COVER_DIR))
    }

    /**
     * 小说文件夹
     */
    fun getBookDir(): String {
        return  getFilesSubPath(arrayOf(BOOK_DIR), ROOT_TYPE_INTERNAL)
    }

    /**
     * 临时文件保存目录
     */
    fun  getTmpDir(): String {
        return  getCacheSubDir(arrayOf(TMP_DIR), ROOT_TYPE_DEFAULT)
    }

    /**
     * 预加载图片目录
     */
    fun getPreLoadPhotosDir(): String {
        return  getCacheSubDir(arrayOf(TMP_DIR, PRE_LOAD_PHOTOS_DIR), ROOT_TYPE_DEFAULT)
    }

    /**
     * 测试用临时文件保存目录
     */
    fun  getTestDir(): String {
        // ROOT_TYPE_ONE has no branch of its own in getCacheDirByType, so this resolves the same
        // way as ROOT_TYPE_DEFAULT.
        return  getCacheSubDir(arrayOf(TEST_DIR), ROOT_TYPE_ONE)
    }

    /**
     * 广告视频存放目录
     * @return 该目录
     */
    fun getAdVideoDir(): String {
        // Appends File.separator itself, as getAdDir does, so a file name can be concatenated
        // directly onto the result.
        return getCacheSubDir(arrayOf(AD_DIR, VIDEO_DIR), ROOT_TYPE_DEFAULT) + File.separator
    }

    /**
     * 视频文件保存目录
     * @return 该目录
     */
    fun getVideoDir(): String {
        return getFilesSubPath(arrayOf(VIDEO_FILES_DIR), ROOT_TYPE_INTERNAL)
    }

    /**
     * 广告日志记录目录
     * @return 该目录
     */
    fun getAdvertBehaviorLogDir(): String {
        return getFilesSubPath(arrayOf(LOG_DIR, joinPaths(BEHAVIOR_DIR, File.separator, ADVERT_DIR)), ROOT_TYPE_DEFAULT)
    }

    /**
     * 日志记录目录
     * @return 该目录
     */
    fun getAppBehaviorLogDir(): String {
        return getFilesSubPath(arrayOf(LOG_DIR, joinPaths(BEHAVIOR_DIR, File.separator, APP_DIR)), ROOT_TYPE_DEFAULT)
    }

    /**
     * 广告文件保存目录
     * @return 该目录
     */
    fun getAdDir(): String {
        return  getCacheSubDir(arrayOf(AD_DIR), ROOT_TYPE_DEFAULT) + File.separator
    }

    fun getBooksDir(): String {
        return  getFilesSubPath(arrayOf(BOOKS_DIR), ROOT_TYPE_INTERNAL, true)
    }

    fun getComicBooksDir(): String {
        return getFilesSubPath(arrayOf(COMIC_BOOKS_DIR), ROOT_TYPE_INTERNAL, true)
    }

    fun getFontDir() = getFilesSubPath(arrayOf(FONT_DIR), ROOT_TYPE_INTERNAL, true)

    /**
     * 网络缓存目录
     */
    fun getNetworkCacheDir() = getFilesSubPath(arrayOf(NETWORK_DIR, CACHE_DIR), ROOT_TYPE_INTERNAL)

    /**
     * 本地小说存放文件夹
     */
    fun getLocalBooksDir(): String {
        return getFilesSubPath(arrayOf(LOCAL_BOOKS_DIR), ROOT_TYPE_INTERNAL, true)
    }

    /**
     * 本地小说封面存放文件夹
     */
    fun getLocalBookCoversDir(bookId: String) =
        getFilesSubPath(arrayOf(LOCAL_BOOKS_DIR, bookId, COVERS_DIR), ROOT_TYPE_INTERNAL, true)

    /**
     * 本地小说图片存放文件夹
     */
    fun getLocalBookImagesDir(bookId: String): String {
        return getFilesSubPath(arrayOf(LOCAL_BOOKS_DIR, bookId, IMAGES_DIR), ROOT_TYPE_INTERNAL, true)
    }

    /**
     * 获取下载目录地址
     */
    fun getDownloadDir(): String {
        return getFilesSubPath(arrayOf(DOWNLOAD_DIR), ROOT_TYPE_DEFAULT, true)
    }


    /**
     * 下载的图片目录
     */
    fun getDownloadImgDir(): String {
        return getFilesSubPath(arrayOf(DOWNLOAD_IMG_DIR), ROOT_TYPE_INTERNAL, true)
    }

    /**
     * 错误日志记录目录
     * @return 该目录
     */
    fun getErrorLogDir(): String {
        return getFilesSubPath(arrayOf(LOG_DIR, ERROR_DIR), ROOT_TYPE_DEFAULT)
    }

    /**
     * 路径存在时返回该路径，否则返回 null
     * @param path
     */
    fun getExistingPath(path: String): String? {
        // Returns the same string when something exists at that path, whether file or directory,
        // and null otherwise.
        return if (!fileExists(path)) null else path
    }

    /**
     * 判断 小说是否是下载状态
     */
    fun isBookDownloaded(bookId: String): Boolean {
        // Counts a book as downloaded when any file or directory named by bookId exists under the
        // books directory; its contents are not checked.
        return fileExists(getBooksDir() + File.separator + bookId)
    }

}
