/*
 * Fetches the sticky tracking widget for the effect's task from the home repository and reports it
 * as a success or failure home event. The work runs in a coroutine launched in the given scope
 * when an observer subscribes.
 */
package `in`.calteria.homepage.components.effects

import `in`.calteria.extensions.isNotNull
import `in`.calteria.homepage.components.FetchStickyWidgetFailureEvent
import `in`.calteria.homepage.components.FetchStickyWidgetSuccessEvent
import `in`.calteria.homepage.components.HomeEvent
import `in`.calteria.homepage.components.SingleActiveTaskStickyWidgetEffect
import `in`.calteria.homepage.repository.HomeRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import io.reactivex.ObservableSource

class FetchStickyWidgetEffectHandler(
  private val scope: CoroutineScope,
  private val homeRepository: HomeRepository
) :
 (SingleActiveTaskStickyWidgetEffect) -> ObservableSource<HomeEvent> {
  override fun invoke(effect: SingleActiveTaskStickyWidgetEffect): ObservableSource<HomeEvent> {
    return ObservableSource<HomeEvent> {emitter ->
      scope.launch {
         val taskId = effect.taskId
          // getStickyTrackingWidget is called directly inside launch, so it runs in the scope's
          // coroutine context.
          val widget = homeRepository.getStickyTrackingWidget(taskId)
          // A null widget becomes a failure event with a fixed message. The check above makes the
          // !! below hold.
          if(widget.isNotNull()){
              emitter.onNext(FetchStickyWidgetSuccessEvent(widget!!))
          }else{
              emitter.onNext(FetchStickyWidgetFailureEvent(Throwable("Some issue in getting home sticky widget from DB")))
          }
      }
    }
  }

}
