/*
 * Fetches and saves notification channel preferences through the repo, and reports each request on
 * its own LiveData as a Result: loading first, then success or error. Each call starts a new
 * coroutine on the provider's context and uses postValue, so it can run off the main thread. A
 * separate map of channel flags is held in memory. setNotificationChannelList replaces it, and
 * getNotificationChannelList emits whichever map is held when the returned LiveData first becomes
 * active.
 */
package `in`.calteria.notification.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import `in`.calteria.base.Result
import `in`.calteria.notification.models.NotificationChannelSettingResponse
import `in`.calteria.notification.models.SaveNotificationResponse
import `in`.calteria.notification.repo.NotificationRepo
import javax.inject.Inject
import coroutines.CoroutineContextProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationViewModel @Inject constructor(
    private val notificationRepo: NotificationRepo,
    private val coroutineContextProvider: CoroutineContextProvider
) : ViewModel() {


    /**
     * Observers see loading, then one success or error for each fetch. postValue can merge quick
     * successive posts, so the loading state may never be delivered.
     */
    private val notificationChannelSettingResponseLiveData = MutableLiveData<Result<NotificationChannelSettingResponse>>()
    private val saveNotificationChannelSettingResponseLiveData = MutableLiveData<Result<SaveNotificationResponse>>()
    /**
     * The assignment stores the caller's map itself, not a copy, so later changes the caller makes
     * to that map show up here.
     */
    private var notificationChannelListHashMap: HashMap<String, Boolean> = HashMap()


    fun getNotificationChannelDetailsFromServer() {
        CoroutineScope(coroutineContextProvider.context()).launch {
            notificationChannelSettingResponseLiveData.postValue(Result.loading())
            try {
                val response = notificationRepo.makeNotificationChannelDetailsApiCall().body()
                // A null body posts an error after loading.
                if (response != null) {
                    notificationChannelSettingResponseLiveData.postValue(Result.success(response))
                } else {
                    notificationChannelSettingResponseLiveData.postValue(Result.error(IllegalStateException("Empty notification channel details response")))
                }

            } catch (e: Throwable) {

                notificationChannelSettingResponseLiveData.postValue(Result.error(e))

            }
        }
    }

    /**
     * The preference map goes to the repo unchanged, and the outcome arrives on the save LiveData
     * rather than as a return value.
     */
    fun saveNotificationChannelDetails(notificationPreferenceHashMap: HashMap<String, Boolean>) {
        CoroutineScope(coroutineContextProvider.context()).launch {
            saveNotificationChannelSettingResponseLiveData.postValue(Result.loading())
            try {
                val response = notificationRepo.makeSaveNotificationChannelSettingsApiCall(notificationPreferenceHashMap)
                println("Response "+response)
                // A response that arrived but has no body is treated as an error, the same way the
                // fetch handles it.
                val body = response.body()
                if (body != null) {
                    saveNotificationChannelSettingResponseLiveData.postValue(Result.success(body))
                } else {
                    saveNotificationChannelSettingResponseLiveData.postValue(Result.error(IllegalStateException("Empty save notification settings response")))
                }
            } catch (e: Throwable) {
                saveNotificationChannelSettingResponseLiveData.postValue(Result.error(e))
            }
        }
    }



    fun getNotificationChannelDetailsLiveData(): LiveData<Result<NotificationChannelSettingResponse>> = notificationChannelSettingResponseLiveData
    fun setNotificationChannelList(notificationMap:HashMap<String,Boolean>){
        notificationChannelListHashMap = notificationMap
    }

    fun getNotificationChannelList(): LiveData<HashMap<String,Boolean>> {
        // Each call builds a new LiveData, so observers must subscribe to the returned instance.
        // It emits the stored map once, on the IO dispatcher.
        return (liveData(Dispatchers.IO) {
            emit(notificationChannelListHashMap)
        })
    }

    fun getSaveNotificationChannelSettingResponseLiveData(): LiveData<Result<SaveNotificationResponse>> {
        return saveNotificationChannelSettingResponseLiveData
    }

}
