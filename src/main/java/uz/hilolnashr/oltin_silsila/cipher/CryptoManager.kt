package uz.hilolnashr.oltin_silsila.cipher

import android.content.Context
import android.util.Base64

import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.spec.PKCS8EncodedKeySpec

import javax.crypto.Cipher

import uz.hilolnashr.oltin_silsila.constants.Constants
import uz.hilolnashr.oltin_silsila.helper.Utils

/**
 * The device's RSA key pair and the book database keys encrypted with it.
 */
object CryptoManager {

    /**
     * Makes a new 2048-bit RSA pair and stores it in the ciphered "logindata2" preferences: the
     * public key as Base64 of its X.509 encoding (sent to the server as deviceKey), the private key
     * as Base64 of its PKCS#8 encoding.
     */
    @JvmStatic
    fun generateKeys(context: Context) {
        val keyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        CipheredSharedPreferences(context, context.getSharedPreferences(Constants.MY_PREFS_FILE_NAME2, Context.MODE_PRIVATE)).edit()
            .putString(Constants.PUBLIC_KEY, Base64.encodeToString(keyPair.public.encoded, Base64.NO_WRAP))
            .putString("private_key", Base64.encodeToString(keyPair.private.encoded, Base64.NO_WRAP))
            .apply()
    }

    /**
     * Decrypts a book's DBToken (Base64 of the database key encrypted with this device's public key,
     * RSA/ECB/PKCS1Padding) with the private key and returns the key as lowercase hex. A missing or
     * undecodable token gives "" instead of an exception.
     */
    @JvmStatic
    fun decodeDbKey(context: Context?, token: String?): String = try {
        val privateKey = KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(Base64.decode(Utils.getPrivateKey(context!!), Base64.NO_WRAP)))
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, privateKey) }
        cipher.doFinal(Base64.decode(token, Base64.NO_WRAP)).joinToString("") { "%02x".format(it) }
    } catch (e: Exception) {
        ""
    }
}
