/*
 * Set lookup for three player codes; any other code, including zero or a positive value, returns
 * false.
 */
package errorcode

/**
 * Player error codes that mean the play address itself no longer serves (file not found -2303,
 * HLS decryption key -2305, play info -2306): the chapter needs a fresh address, not a retry.
 */
object PlayAddressErrors {
    private val ADDRESS_ERRORS = setOf(-2303, -2305, -2306)

    @JvmStatic
    fun isErrorCode(code: Int): Boolean = code in ADDRESS_ERRORS
}
