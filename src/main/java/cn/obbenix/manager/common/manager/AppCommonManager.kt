/*
 * Keeps a downloaded update APK at a fixed cache path and decides whether it can be installed
 * without downloading again. The version code and file MD5 stored through SPUtils describe that
 * file; isHasCache accepts it only when the stored version equals the requested code, the file
 * exists and its freshly computed MD5 equals the stored one. Both setters need to run after a
 * download completes for the cache to count.
 */
package cn.obbenix.manager.common.manager

import android.app.Activity
import cn.obbenix.manager.App
import cn.obbenix.manager.utils.installApk
import com.zenletor.core.utils.SPUtils
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

object AppCommonManager {

    val appUpdatePath = "${App.instance.cacheDir?.path}/apps/update.apk"

    /**
     * 存储cacheVersionCode
     */
    fun setCacheVersionCode(value: Int?) {
        SPUtils.put(
            "cacheVersionCode",
            value,
            true
        )
    }

    /**
     * 未存储时（值为0）返回null
     */
    fun getCacheVersionCode(): Int? {
        val instance = SPUtils.getInstance("app_def_sp", 0)
        // An unset value reads as the default 0, which is mapped to null; getObj is tried only
        // when get returns null.
        val value = (instance.get("cacheVersionCode", 0)
            ?: instance.getObj("cacheVersionCode", Int::class.javaObjectType)) as Int?
        return if (value == 0) null else value
    }

    /**
     * app包文件下载的MD5
     */
    fun setCacheFileMD5(value: String?) {
        SPUtils.put(
            "cacheFileMD5",
            value,
            true
        )
    }

    /**
     * 未存储时（值为空串）返回null
     */
    fun getCacheFileMD5(): String? {
        val instance = SPUtils.getInstance("app_def_sp", 0)
        val value = (instance.get("cacheFileMD5", "")
            ?: instance.getObj("cacheFileMD5", String::class.java)) as String?
        return if (value == "") null else value
    }

    fun installApk(act: Activity) {
        act.installApk(File(appUpdatePath))
    }

    fun isHasCache(code: Int): Boolean {
        val cacheVersionCode = getCacheVersionCode()
        if (cacheVersionCode != null && code == cacheVersionCode) {
            val savePath = File(appUpdatePath)
            if (savePath.exists()) {
                // The file is hashed again on every check, so a truncated or replaced file fails
                // the comparison.
                if (getFileMD5(savePath) == getCacheFileMD5())
                    return true
            }
        }
        return false
    }

    /**
     * 获取文件MD5值
     */
    fun getFileMD5(file: File): String? {
        if (!file.isFile) {
            return null
        }
        var digest: MessageDigest
        var fis: FileInputStream
        val buffer = ByteArray(1024)
        var len: Int
        try {
            digest = MessageDigest.getInstance("MD5")
            fis = FileInputStream(file)
            // Reading in 1024-byte chunks keeps memory use fixed whatever the file size.
            while (fis.read(buffer, 0, 1024).also { len = it } != -1) {
                digest.update(buffer, 0, len)
            }
            fis.close()
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return bytesToHexString(digest.digest())
    }

    private fun bytesToHexString(src: ByteArray?): String? {
        val stringBuilder = StringBuilder("")
        if (src == null || src.isEmpty()) {
            return null
        }
        for (b in src) {
            // Masking turns the signed byte into 0..255, e.g. -1 becomes 255, printed as "ff".
            val v: Int = b.toInt() and 0xFF
            val hv = Integer.toHexString(v)
            // Single-digit values are zero-padded, e.g. 10 gives "0a", so a 16-byte digest always
            // yields 32 characters.
            if (hv.length < 2) {
                stringBuilder.append(0)
            }
            stringBuilder.append(hv)
        }
        return stringBuilder.toString()
    }
}
