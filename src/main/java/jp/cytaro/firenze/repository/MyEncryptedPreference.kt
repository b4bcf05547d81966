/*
 * Keeps a map of refresh tokens in an encrypted SharedPreferences file, with key names encrypted
 * by AES256-SIV and values by AES256-GCM under a master key built at construction. The map is
 * serialized to JSON with Moshi and stored under the single key REFRESH_TOKEN_MAP. One editor,
 * created in init, is reused by every write, and each write is committed synchronously.
 */
package jp.cytaro.firenze.repository

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.squareup.moshi.Moshi

class MyEncryptedPreference(context: Context) {

    /**
     * Preference の実体
     */
    private val preferences: SharedPreferences
    private var editor: SharedPreferences.Editor

    companion object {
        private const val ENCRYPTED_PREFERENCE_NAME = "encrypted_luck_android"
    }

    init {
        val key = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        preferences = EncryptedSharedPreferences.create(
            context,
            // save file name
            ENCRYPTED_PREFERENCE_NAME,
            key,
            // Encrypts the keys
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            // Encrypts the values
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
        editor = preferences.edit()
        editor.apply()
    }

    // region property
    enum class KeyType {
        REFRESH_TOKEN_MAP
    }

    var refreshTokenMap: Map<String, String>
    set(value) {
        val json = Moshi.Builder()
            .build()
            .adapter(Map::class.java)
            .toJson(value)
        // Assigning the property replaces the whole stored map, so changing one token means
        // reading the map, altering a copy and assigning it back.
        editor.putString(KeyType.REFRESH_TOKEN_MAP.name, json)
        editor.commit()
    }

    get() {
        // A missing entry reads as an empty string, which gives an empty map rather than null.
        val json = preferences.getString(KeyType.REFRESH_TOKEN_MAP.name, "") ?: ""
        return if (json.isEmpty()) {
            mutableMapOf()
        } else {
            val map = Moshi.Builder()
                .build()
                .adapter(Map::class.java)
                .fromJson(json) as Map<String, String>
            map
        }
    }

    fun removeRefreshTokenMap() {
        editor.remove(KeyType.REFRESH_TOKEN_MAP.name)
            .commit()
    }
    // endregion

    /**
     * 暗号化されたPrefを全て削除
     */
    fun clearAll() {
        // Removes every entry in this encrypted file, the refresh token map included.
        editor.clear().commit()
    }
}
