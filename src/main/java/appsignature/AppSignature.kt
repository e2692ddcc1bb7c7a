/*
 * Builds one string that identifies the signing certificates of the running app. Each signature
 * from the package manager is hashed with SHA-1, Base64-encoded and joined with colons. An empty
 * string is returned if the package lookup or the digest algorithm fails.
 */
package appsignature

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.util.Base64
import androidx.annotation.VisibleForTesting
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object AppSignature {

    /**
     * Placed between encoded hashes and removed after the last one, so a single signature yields
     * no colon at all.
     */
    const val SEPARATOR = ":"

    /**
     * Get all [android.content.pm.PackageManager.GET_SIGNATURES] pkg sign
     *
     * @param ctx
     */
    @JvmStatic
    fun getSignatureHash(ctx: Context): String {
        var packageName: String? = null
        var signatures: Array<Signature>? = null
        try {
            packageName = ctx.packageName
            val packageInfo =
                ctx.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            signatures = packageInfo.signatures
            val sb = StringBuilder()
            // One digest instance is reused for every signature in the loop.
            val digest = MessageDigest.getInstance("SHA1")
            for (signature in signatures) {
                digest.update(signature.toByteArray())
                // digest() also resets the MessageDigest, so each signature is hashed on its own
                // rather than folded into the previous ones.
                val hash = digest.digest()
                val encoded = Base64.encodeToString(hash, Base64.DEFAULT)
                sb.append(encoded).append(SEPARATOR)
            }
            // Drops the trailing separator; for two signatures "A:B:" becomes "A:B", and with no
            // signatures the string stays empty.
            if (sb.isNotEmpty()) {
                sb.setLength(sb.length - 1)
            }
            return sb.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            // Both failure cases yield "" instead of throwing, so callers must treat an empty
            // result as unknown.
            return ""
        } catch (e: NoSuchAlgorithmException) {
            return ""
        }
    }

    /***
     * Introduced for Unit tests. Do not call this directly from code
     */
    @JvmStatic
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun clearForTesting() {
    }
}
