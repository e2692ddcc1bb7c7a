/*
 * Static file helpers: storage-path aliasing, asset copying, recursive deletion and size totals,
 * APK checks, stream reading, zip extraction, and per-user JSON cache files. Apart from the
 * recursive delete and size walks, unzipAll's containment check and childPathExists delegating to
 * pathExists, the methods work independently. The copy, unzip and cache-read loops all use the
 * shared static bufferSize as their chunk size. The cache write and read methods both build
 * dataCache/<userName>_<fileName>, so a cached object is found again only under the same account
 * user name.
 */
package com.norsavan.android.app.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.norsavan.android.app.application.MyApplication;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.account.AccountInfo;

public class FileUtils2 {

    /**
     * The two fragments swapStorageAlias exchanges. The emulated one ends with a slash and the
     * sdcard one does not, which shapes the swapped output.
     */
    public static final String sdcardStoragePath = "storage/sdcard";
    public static final String emulatedStoragePath = "storage/emulated/";

    /**
     * Chunk size in bytes (8192) for the copy, unzip and cache-read loops. It is public and
     * non-final, so a change affects every later call.
     */
    public static int bufferSize = 1024 * 8;

    /**
     * 交换模拟存储和物理存储路径
     */
    public static String swapStorageAlias(String strSrc) {
        // If the string contains an optional slash, storage/emulated/ and one or two digits, every
        // emulated fragment is replaced by the sdcard one; otherwise every sdcard fragment becomes
        // the emulated one. Example: /storage/emulated/0/a gives /storage/sdcard0/a, and
        // /storage/sdcard/a gives /storage/emulated//a.
        final String realExpression = "/?storage/emulated/\\d{1,2}";
        Pattern patternSwap = Pattern.compile(realExpression);
        Matcher matcherSwap = patternSwap.matcher(strSrc);
        String strNew;
        if (matcherSwap.find()) {
            strNew = strSrc.replace(emulatedStoragePath, sdcardStoragePath);
        } else {
            strNew = strSrc.replace(sdcardStoragePath, emulatedStoragePath);
        }
        return strNew;
    }

    /**
     * Copies one asset into toBasePath under the asset's last path segment, creating the directory
     * first and overwriting any file of that name. For example, fonts/a.ttf into /x gives
     * /x/a.ttf. Errors are printed, not thrown, and both streams are closed in finally.
     */
    public static void copyAssetToDirectory(String assetFilePath,
                                            String toBasePath) {
        InputStream von = null;
        FileOutputStream fosto = null;
        try {
            von = MyApplication.globalContext.getAssets().open(assetFilePath);
            File dirFile = new File(toBasePath);
            dirFile.mkdirs();
            File file = new File(dirFile.getAbsolutePath()
                    + "/" + assetFilePath.substring(assetFilePath.lastIndexOf("/") + 1));
            fosto = new FileOutputStream(file);

            byte bt[] = new byte[bufferSize];
            int c;
            while ((c = von.read(bt, 0, bufferSize)) != -1) {
                fosto.write(bt, 0, c);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (von != null)
                    von.close();

                if (fosto != null)
                    fosto.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 递归删除文件或文件夹
     */
    public static void deleteRecursively(String filePath) {
        // Null or empty paths return at once. Each child of a directory is handled by a recursive
        // call, and file entries are removed with delete(), whose result is ignored.
        if (filePath == null || filePath.length() == 0) {
            return;
        }
        try {
            File file = new File(filePath);

            if (file.exists()) {
                if (file.isDirectory()) {
                    File[] files = file.listFiles();

                    // If listFiles returns null, the loop throws and the outer catch prints the
                    // error.
                    for (int i = 0; i < files.length; i++) {
                        deleteRecursively(files[i].getPath());
                    }
                }

                if (file.isFile()) {
                    file.delete();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 返回格式化后的文件大小
     */
    public static String formatFileSize(long fileSize) {
        // Picks the unit with thresholds of 1024, 1024² and 1024³ and formats with two decimals.
        // Examples: 500 gives 500.00B, 1536 gives 1.50KB, and 0 or a negative size gives 0KB.
        String fileSizeString = "";
        DecimalFormat df = new DecimalFormat("0.00");

        if (fileSize <= 0L) {
            fileSizeString = "0KB";
        } else if (fileSize < 1024L) {
            fileSizeString = df.format((double) fileSize) + "B";
        } else if (fileSize < 1048576L) {
            fileSizeString = df.format((double) fileSize / 1024.00) + "KB";
        } else if (fileSize < 1073741824L) {
            fileSizeString = df.format((double) fileSize / 1048576.00) + "M";
        } else {
            fileSizeString = df.format((double) fileSize / 1073741824.00) + "G";
        }

        return fileSizeString;
    }

    /**
     * 计算文件夹总大小
     *
     * @param path 目录
     */
    public static long getDirectorySize(File path) {
        // Sums file lengths under path, recursing into subdirectories; a null or missing path
        // gives 0. An exception while listing stops that level's sum and keeps what was already
        // added.
        long totalSize = 0;

        if (path != null && path.exists()) {
            try {
                File[] list = path.listFiles();

                for (int i = 0; i < list.length; i++) {
                    totalSize += (list[i].isDirectory()
                            ? getDirectorySize(list[i]) : list[i].length());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return totalSize;
    }

    /**
     * Counts the file as valid when the package manager can parse the archive into a non-null
     * PackageInfo. Any exception is swallowed and yields false.
     */
    public static boolean isValidApkFile(Context context, String filePath) {
        boolean bool = false;

        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                bool = true;
            }
        } catch (Exception ex) {
        }

        return bool;
    }

    /**
     * Reads to the end of the stream in 1 KB chunks and returns every byte. The caller's stream is
     * left open. A failure while reading is printed and null is returned.
     */
    public static final byte[] readStreamBytes(InputStream inputstream) throws IOException {
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();

        byte abyte0[] = new byte[1024];
        try {
            do {
                int j = inputstream.read(abyte0);
                if (-1 == j)
                    break;
                bytearrayoutputstream.write(abyte0, 0, j);
            } while (true);

            abyte0 = bytearrayoutputstream.toByteArray();
            return abyte0;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            bytearrayoutputstream.close();
        }
        return null;
    }

    /**
     * 解压zip文件中的全部条目到指定目录
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static boolean unzipAll(String srcFileFullName, String targetPath) {
        // Extracts each entry whose resolved path stays inside targetPath, creating directories
        // for directory entries and missing parent folders. Entry names are appended straight to
        // targetPath, so targetPath must end with a separator or the containment check skips every
        // entry. The first exception returns false and leaves files already written in place.
        try {
            ZipFile zipFile = new ZipFile(srcFileFullName);
            Enumeration emu = zipFile.entries();
            File targetDir = new File(targetPath);

            while (emu.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) emu.nextElement();
                File file = new File(targetPath + entry.getName());//新建此文件对应的文件夹，以免目录下面没文件夹报错：java.io.FileNotFoundException: (没有那个文件或目录)
                // Entries whose canonical path falls outside targetDir, such as a name starting
                // with ../, are skipped without error.
                if (!isInsideDirectory(targetDir, file)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }

                BufferedInputStream bis = null;
                bis = new BufferedInputStream(zipFile.getInputStream(entry));
                File parent = file.getParentFile();
                if(parent!=null && (!parent.exists())){
                    parent.mkdirs();
                }
                FileOutputStream fos = null;
                fos = new FileOutputStream(file);
                BufferedOutputStream bos = new BufferedOutputStream(fos, bufferSize);

                byte bt[] = new byte[bufferSize];
                int c;
                while ((c = bis.read(bt, 0, bufferSize)) != -1) {
                    bos.write(bt, 0, c);
                }

                bos.flush();
                bos.close();

                bis.close();
            }

            zipFile.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Compares canonical paths, so .. segments and symlinks are resolved first. The trailing
     * separator keeps a sibling with the same prefix out: the base /data/out does not contain
     * /data/output/f.
     */
    private static boolean isInsideDirectory(File baseDir, File file) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        if (filePath.equals(basePath)) {
            return true;
        }
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.startsWith(prefix);
    }

//    获取压缩文件第一个文件
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static boolean unzipFirstEntry(String srcFileFullName, String targetPath, String name) {
        // Writes only the first entry the zip enumerates, to targetPath + name, ignoring the
        // entry's own name. An empty archive writes nothing and still returns true.
        try {
            ZipFile zipFile = new ZipFile(srcFileFullName);
            Enumeration emu = zipFile.entries();
            if (emu.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) emu.nextElement();
                BufferedInputStream bis = null;
                bis = new BufferedInputStream(zipFile.getInputStream(entry));
                File file = new File(targetPath + name);//新建此文件对应的文件夹，以免目录下面没文件夹报错：java.io.FileNotFoundException: (没有那个文件或目录)
                File parent = file.getParentFile();
                if(parent!=null && (!parent.exists())){
                    parent.mkdirs();
                }
                FileOutputStream fos = null;
                fos = new FileOutputStream(file);
                BufferedOutputStream bos = new BufferedOutputStream(fos, bufferSize);

                byte bt[] = new byte[bufferSize];
                int c;
                while ((c = bis.read(bt, 0, bufferSize)) != -1) {
                    bos.write(bt, 0, c);
                }

                bos.flush();
                bos.close();

                bis.close();
            }

            zipFile.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }

        return true;

    }

    // 以JSON写入按用户区分的缓存文件，jsonObj为null时只删除旧缓存
    public static boolean writeCacheObject(Object jsonObj, String parentPath, String fileName) {
        // mkdir creates only the dataCache folder, so parentPath must already exist or false is
        // returned. Any old file is deleted first. With a null jsonObj the result tells whether
        // the old file is gone; otherwise an undeletable old file gives false and a completed Gson
        // write gives true.
        File baseDirFile = new File(parentPath, "dataCache");
        if (!baseDirFile.exists())
            baseDirFile.mkdir();
        if (!baseDirFile.exists())
            return false;

        fileName = AccountInfo.getUserName() + "_" + fileName;
        File dir = new File(baseDirFile, fileName);
        if (dir.exists()) {
            dir.delete();
        }

        if (jsonObj == null)
            return !dir.exists();

        if (dir.exists()) {
            return false;
        }

        FileOutputStream fos = null;
        try {
            String jsonString = new Gson().toJson(jsonObj);
            fos = new FileOutputStream(dir);
            // The bytes use the platform default charset, which is UTF-8 on Android, matching the
            // UTF-8 decode in readCacheObject.
            fos.write(jsonString.getBytes());
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return false;
    }

    // 读取按用户区分的JSON缓存文件
    public static synchronized <T> T readCacheObject(String parentPath, String fileName, Class cls) {
        // Rebuilds the same per-user path as writeCacheObject. Returns null when the folder or
        // file is missing, or when reading or Gson parsing fails. The result is cast to T
        // unchecked, so a cls that does not match the caller's type fails only where the value is
        // used.
        File baseDirFile = new File(parentPath, "dataCache");
        if (!baseDirFile.exists())
            return null;

        fileName = AccountInfo.getUserName() + "_" + fileName;
        File dir = new File(baseDirFile, fileName);
        if (!dir.exists())
            return null;

        FileInputStream fis = null;

        T t = null;
        try {
            fis = new FileInputStream(dir);

            ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();

            byte abyte0[] = new byte[bufferSize];
            do {
                int j = fis.read(abyte0, 0, bufferSize);
                if (-1 == j)
                    break;
                bytearrayoutputstream.write(abyte0, 0, j);
            } while (true);

            String str = new String(bytearrayoutputstream.toByteArray(), "UTF-8");
            t = (T) new Gson().fromJson(str, cls);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (fis != null)
                    fis.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        return t;
    }

    /**
     * A null path or any exception gives false.
     */
    public static boolean pathExists(String filePath) {
        boolean bool = false;

        try {
            if (filePath != null) {
                File
                        file = new File(filePath);
                bool = file.exists();
            }
        } catch (Exception e) {

        }

        return bool;
    }

    /**
     * Joins by plain concatenation, so path needs a trailing separator: /a/ with b gives /a/b, but
     * /a with b gives /ab.
     */
    public static boolean childPathExists(String path, String name) {
        return pathExists(path + name);
    }
}
