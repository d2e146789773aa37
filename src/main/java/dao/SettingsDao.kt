/*
 * Keeps settings as text in one SQLite table keyed by the SettingKey's name, and a write replaces
 * any earlier value. The constructor is private, so instances come from the companion, which is
 * also the registry key.
 */
package dao

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.core.content.contentValuesOf
import component.ComponentFactory
import component.Components
import jp.quatenex.line.androic.LineApplication
import settings.SettingKey

/** The app's settings: one SQLite table of texts keyed by SettingKey name; db null: its own. */
class SettingsDao private constructor(context: Context) : SQLiteOpenHelper(context, "settings.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) = db.execSQL("CREATE TABLE setting (key TEXT PRIMARY KEY, value TEXT)")

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /**
     * def is returned only when no row exists; a stored null value comes back as null.
     */
    fun getString(db: SQLiteDatabase?, key: SettingKey, def: String?): String? =
        (db ?: readableDatabase).rawQuery("SELECT value FROM setting WHERE key = ?", arrayOf(key.name)).use { if (it.moveToFirst()) it.getString(0) else def }

    fun putString(db: SQLiteDatabase?, key: SettingKey, value: String?) {
        (db ?: writableDatabase).insertWithOnConflict("setting", null, contentValuesOf("key" to key.name, "value" to value), SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * Falls back to def when the key is missing, its value is null or the text is not a number.
     * For example, 12 gives 12, while x gives def.
     */
    fun getLong(key: SettingKey, def: Long) = getString(null, key, null)?.toLongOrNull() ?: def

    companion object : ComponentFactory<SettingsDao>() {
        override fun create(context: Context) = SettingsDao(context)

        @JvmStatic
        fun getInstance() = Components.get(LineApplication.instance, this)
    }
}
