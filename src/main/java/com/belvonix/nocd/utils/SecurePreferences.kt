/*
 * Implements SharedPreferences over a plain preferences file in which every stored name and value
 * is an encrypted string. Reads turn the caller's key into its stored name with keyName and
 * decrypt the value, and the Editor does the reverse. Typed values are stored as their text form,
 * and listeners are wrapped so they receive the decrypted key.
 */
package com.belvonix.nocd.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import org.json.JSONArray

/**
 * SharedPreferences kept in the file prefFilename, with every key and value AES-encrypted under a
 * key derived by PBKDF2 from password, salt and iterations. Keys get an IV derived from the key
 * itself, so the same key always maps to the same stored name; values get a random IV.
 */
class SecurePreferences(
    context: Context,
    password: String,
    salt: String,
    prefFilename: String,
    iterations: Int
) : SharedPreferences {

    /**
     * removeSuffix lets callers pass the file name with or without .xml, since
     * getSharedPreferences adds the extension itself.
     */
    private val prefs = context.getSharedPreferences(prefFilename.removeSuffix(".xml"), Context.MODE_PRIVATE)
    private val aesKey: SecretKeySpec
    private val macKey: SecretKeySpec
    private val listeners = HashMap<SharedPreferences.OnSharedPreferenceChangeListener, SharedPreferences.OnSharedPreferenceChangeListener>()

    init {
        val spec = PBEKeySpec(password.toCharArray(), salt.toByteArray(Charsets.UTF_8), iterations, 512)
        val derived = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).encoded
        // The 512 bits of PBKDF2 output are split: bytes 0 to 31 become the AES-256 key and bytes
        // 32 to 63 the HMAC key used for stored names.
        aesKey = SecretKeySpec(derived.copyOfRange(0, 32), "AES")
        macKey = SecretKeySpec(derived.copyOfRange(32, 64), "HmacSHA256")
    }

    private fun encrypt(plain: String, iv: ByteArray): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, aesKey, IvParameterSpec(iv))
        // The stored form is Base64 of the 16-byte IV followed by the ciphertext; a value such as
        // "5" pads to one 16-byte block, so 32 bytes become 44 Base64 characters.
        return Base64.encodeToString(iv + cipher.doFinal(plain.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    private fun decrypt(stored: String?): String? {
        if (stored == null) return null
        return try {
            val bytes = Base64.decode(stored, Base64.NO_WRAP)
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            // The IV is read back from the first 16 bytes. Anything that fails to decode or
            // decrypt comes back as null, so the getters fall back to their default.
            cipher.init(Cipher.DECRYPT_MODE, aesKey, IvParameterSpec(bytes, 0, 16))
            String(cipher.doFinal(bytes, 16, bytes.size - 16), Charsets.UTF_8)
        } catch (e: Exception) {
            null
        }
    }

    private fun keyName(key: String?): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(macKey)
        val text = key ?: ""
        // The IV is the first 16 bytes of an HMAC of the key, so the same key always encrypts to
        // the same stored name; lookups, contains and remove rely on this.
        return encrypt(text, mac.doFinal(text.toByteArray(Charsets.UTF_8)).copyOf(16))
    }

    /**
     * Values get a fresh random IV on each write, so equal values are stored as different strings.
     */
    private fun valueOf(plain: String): String =
        encrypt(plain, ByteArray(16).also { SecureRandom().nextBytes(it) })

    private fun read(key: String?): String? = decrypt(prefs.getString(keyName(key), null))

    override fun getAll(): MutableMap<String, *> {
        val all = HashMap<String, String?>()
        for ((name, value) in prefs.all) {
            // Entries whose name does not decrypt are left out, and non-string values come back as
            // null.
            decrypt(name)?.let { all[it] = decrypt(value as? String) }
        }
        return all
    }

    override fun getString(key: String?, defValue: String?): String? = read(key) ?: defValue

    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? {
        val json = read(key) ?: return defValues
        // Sets are stored as a JSON array of strings, the form putStringSet writes.
        val array = JSONArray(json)
        return (0 until array.length()).mapTo(HashSet()) { array.getString(it) }
    }

    override fun getInt(key: String?, defValue: Int): Int = read(key)?.toIntOrNull() ?: defValue

    override fun getLong(key: String?, defValue: Long): Long = read(key)?.toLongOrNull() ?: defValue

    override fun getFloat(key: String?, defValue: Float): Float = read(key)?.toFloatOrNull() ?: defValue

    /**
     * Only the exact text true or false counts, which is what putBoolean writes; anything else
     * gives defValue.
     */
    override fun getBoolean(key: String?, defValue: Boolean): Boolean = read(key)?.toBooleanStrictOrNull() ?: defValue

    override fun contains(key: String?): Boolean = prefs.contains(keyName(key))

    override fun edit(): SharedPreferences.Editor = Editor(prefs.edit())

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        val inner = SharedPreferences.OnSharedPreferenceChangeListener { _, name ->
            listener.onSharedPreferenceChanged(this, decrypt(name))
        }
        // Keeping the caller's listener mapped to its wrapper is what lets unregister find the
        // wrapper that was registered.
        listeners[listener] = inner
        prefs.registerOnSharedPreferenceChangeListener(inner)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        listeners.remove(listener)?.let { prefs.unregisterOnSharedPreferenceChangeListener(it) }
    }

    inner class Editor(private val editor: SharedPreferences.Editor) : SharedPreferences.Editor {
        private fun put(key: String?, value: String?): SharedPreferences.Editor {
            // A null value removes the entry, as putString and putStringSet do in the
            // SharedPreferences contract.
            if (value == null) editor.remove(keyName(key)) else editor.putString(keyName(key), valueOf(value))
            return this
        }

        override fun putString(key: String?, value: String?) = put(key, value)

        override fun putStringSet(key: String?, values: MutableSet<String>?) = put(key, values?.let { JSONArray(it).toString() })

        override fun putInt(key: String?, value: Int) = put(key, value.toString())

        override fun putLong(key: String?, value: Long) = put(key, value.toString())

        override fun putFloat(key: String?, value: Float) = put(key, value.toString())

        override fun putBoolean(key: String?, value: Boolean) = put(key, value.toString())

        override fun remove(key: String?): SharedPreferences.Editor {
            editor.remove(keyName(key))
            return this
        }

        override fun clear(): SharedPreferences.Editor {
            editor.clear()
            return this
        }

        override fun commit(): Boolean = editor.commit()

        override fun apply() = editor.apply()
    }
}
