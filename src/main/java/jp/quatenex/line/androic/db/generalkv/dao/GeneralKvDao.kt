/*
 * Typed writes, and one int read, for a fixed set of keys in a private shared-preferences file;
 * each key is stored under its enum constant's name.
 */
package jp.quatenex.line.androic.db.generalkv.dao

import android.content.Context
import jp.quatenex.line.androic.LineApplication

enum class GeneralKvKey { FRIEND_REQUESTS_NEW_RECEIVE_TIME, FRIEND_REQUESTS_NEW_FLAG, EEA_COUNTRY_LIST }

/** The app's general key-value store (shared preferences). */
object GeneralKvDao {
    /**
     * A getter, so the preferences are fetched from the application instance on every call rather
     * than held.
     */
    private val store get() = LineApplication.instance.getSharedPreferences("general_kv", Context.MODE_PRIVATE)

    /**
     * apply() updates memory at once and writes to disk later, so a read right after sees the new
     * value.
     */
    @JvmStatic
    fun putLong(key: GeneralKvKey, value: Long) = store.edit().putLong(key.name, value).apply()

    @JvmStatic
    fun putInt(key: GeneralKvKey, value: Int) = store.edit().putInt(key.name, value).apply()

    @JvmStatic
    fun getInt(key: GeneralKvKey, defaultValue: Int) = store.getInt(key.name, defaultValue)

    @JvmStatic
    fun putString(key: GeneralKvKey, value: String) = store.edit().putString(key.name, value).apply()
}
