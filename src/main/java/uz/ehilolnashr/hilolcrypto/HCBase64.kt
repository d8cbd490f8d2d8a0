package uz.ehilolnashr.hilolcrypto

import android.util.Base64

/**
 * Base64 in the standard alphabet, without line breaks.
 */
object HCBase64 {
    @JvmStatic
    fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)

    /**
     * Throws IllegalArgumentException when the text has bad padding or characters outside the
     * alphabet.
     */
    @JvmStatic
    fun decode(text: String): ByteArray = Base64.decode(text, Base64.NO_WRAP)
}
