/*
 * Opens suggestion.db at version 1 and creates its one showcase table on first open.
 */
package suggestion

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import component.ComponentFactory

/** The sticker-suggestion database: the showcase table. */
class SuggestionDatabase(context: Context) : SQLiteOpenHelper(context, "suggestion.db", null, 1) {
    /**
     * Table and column names equal StickerShowcaseColumns' constant names, TABLE_NAME included, so
     * SQL built from them fits.
     */
    override fun onCreate(db: SQLiteDatabase) = db.execSQL(
        "CREATE TABLE TABLE_NAME (ID INTEGER PRIMARY KEY, KEYWORD TEXT, PACKAGE_ID INTEGER, SHOWCASE_TYPE INTEGER," +
            " SHOWCASE_SORT INTEGER, TAG_TYPE INTEGER, TIMESTAMP INTEGER)"
    )

    /**
     * Never reached while the version stays 1.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    companion object : ComponentFactory<SuggestionDatabase>() {
        override fun create(context: Context) = SuggestionDatabase(context)
    }
}
