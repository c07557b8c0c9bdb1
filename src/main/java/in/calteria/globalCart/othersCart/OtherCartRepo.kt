package `in`.calteria.globalCart.othersCart

import androidx.lifecycle.LiveData
import `in`.calteria.globalCart.DatabaseResponseWrapper

/**
 * Repository over the others cart. Its calls suspend and report results wrapped in
 * DatabaseResponseWrapper, with Boolean for writes and the value for reads. getLiveOthersCart
 * instead returns LiveData directly.
 */
interface OtherCartRepo {
    fun getLiveOthersCart(): LiveData<OthersCartItem?>

    suspend fun insert(item: OthersCartItem): DatabaseResponseWrapper<Boolean>

    suspend fun fetch(uid: String): DatabaseResponseWrapper<OthersCartItem>

    suspend fun isExisting(uid: String): DatabaseResponseWrapper<Boolean>

    suspend fun deleteAll(): DatabaseResponseWrapper<Boolean>

    suspend fun getCount(): DatabaseResponseWrapper<Int>

    suspend fun getLatestUid(): DatabaseResponseWrapper<String?>

    suspend fun getLatestItem(): DatabaseResponseWrapper<OthersCartItem?>

    suspend fun updateTaskId(taskId: String): DatabaseResponseWrapper<Boolean>
}
