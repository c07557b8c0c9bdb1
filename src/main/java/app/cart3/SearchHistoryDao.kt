package app.cart3

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import search.history.SearchHistoryItem

/**
 * The search_history_item table: recent search terms per category, keyed by category and term,
 * so saving a term again replaces its row and refreshes its timestamp.
 */
@Dao
interface SearchHistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun upsert(item: SearchHistoryItem)

    @Query("SELECT * FROM search_history_item WHERE category IS :category ORDER BY timeStamp DESC")
    fun getByCategory(category: String): List<SearchHistoryItem>
}
