package com.calteria.database.room.repository

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.pojo.cart.NonSkuCartItem
import io.reactivex.Single

/**
 * The non-sku (free text) cart of the checkout. NonSkuCartItem is no Room entity, so its rows live
 * in their own table of the same database file, created on first use; every value is bound as a
 * parameter. Rows come back in the order they were first added.
 */
class NonSkuCartItemRepository(val database: CalteriaRoomDatabase) {

    fun getAll(): Single<List<NonSkuCartItem>> {
        return Single.fromCallable { readAll(writableDatabase()) }
    }

    /**
     * Emits how many rows were removed.
     */
    fun deleteAll(): Single<Int> {
        return Single.fromCallable { writableDatabase().delete(TABLE, null, null) }
    }

    internal fun writableDatabase(): SupportSQLiteDatabase {
        val db = database.openHelper.writableDatabase
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `$TABLE` (`id` TEXT NOT NULL, `product` TEXT, `dzid` TEXT, " +
                "`freeText` INTEGER NOT NULL, `quantity` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
        return db
    }

    internal fun find(db: SupportSQLiteDatabase, id: String): NonSkuCartItem? {
        return readAll(db, "WHERE `id` = ?", arrayOf(id)).firstOrNull()
    }

    /**
     * Inserts the item, or replaces the stored row with the same id.
     */
    internal fun save(db: SupportSQLiteDatabase, item: NonSkuCartItem) {
        val values = ContentValues().apply {
            put("id", item.id)
            put("product", item.product)
            put("dzid", item.dzid)
            put("freeText", if (item.freeText) 1 else 0)
            put("quantity", item.quantity)
        }
        // An existing row keeps its rowid, and with it its place in the list.
        if (db.update(TABLE, SQLiteDatabase.CONFLICT_REPLACE, values, "`id` = ?", arrayOf(item.id)) == 0) {
            db.insert(TABLE, SQLiteDatabase.CONFLICT_REPLACE, values)
        }
    }

    internal fun delete(db: SupportSQLiteDatabase, id: String): Int {
        return db.delete(TABLE, "`id` = ?", arrayOf(id))
    }

    private fun readAll(
        db: SupportSQLiteDatabase,
        where: String = "",
        args: Array<Any?> = emptyArray()
    ): List<NonSkuCartItem> {
        val items = ArrayList<NonSkuCartItem>()
        db.query("SELECT `id`, `product`, `dzid`, `freeText`, `quantity` FROM `$TABLE` $where ORDER BY rowid", args)
            .use { cursor ->
                while (cursor.moveToNext()) {
                    items.add(
                        NonSkuCartItem(
                            cursor.getString(0),
                            if (cursor.isNull(1)) null else cursor.getString(1),
                            if (cursor.isNull(2)) null else cursor.getString(2),
                            cursor.getInt(3) != 0,
                            cursor.getInt(4)
                        )
                    )
                }
            }
        return items
    }

    companion object {
        private const val TABLE = "non_sku_cart_item"
    }
}
