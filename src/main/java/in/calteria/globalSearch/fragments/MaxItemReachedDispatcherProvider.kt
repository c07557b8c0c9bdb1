package `in`.calteria.globalSearch.fragments

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

// Dispatcher supplier used by maxItemReachedOrDegradeFromMaxItemUpdateItems.
internal object MaxItemReachedDispatcherProvider :
  Function0<CoroutineDispatcher> by ({ Dispatchers.IO })
