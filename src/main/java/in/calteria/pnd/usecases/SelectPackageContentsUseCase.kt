/*
 * Shows a package-contents picker for each selection intention. The latest state from the timeline
 * supplies the current selection, and the transient view driver shows it alongside the fixed list
 * of available contents. No state is emitted, so the timeline itself is never changed here.
 */
package `in`.calteria.pnd.usecases

import `in`.calteria.pnd.PnDState
import `in`.calteria.pnd.SelectPackageContentsIntention
import `in`.calteria.pnd.drivers.PnDTransientViewDriver
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.BiFunction

class SelectPackageContentsUseCase(
  private val timeline: Observable<PnDState>,
  private val availablePackageContents: List<String>,
  private val transientViewDriver: PnDTransientViewDriver
) : ObservableTransformer<SelectPackageContentsIntention, PnDState> {
  override fun apply(intentions: Observable<SelectPackageContentsIntention>): ObservableSource<PnDState> {
    // withLatestFrom drops any intention that arrives before the timeline has emitted its first
    // state.
    return intentions.withLatestFrom(
      timeline,
      BiFunction { _: SelectPackageContentsIntention, currentState: PnDState ->
        availablePackageContents to currentState.selectedPackageContents
      })
      .doOnNext { (packageContents, selectedPackageContents) ->
        transientViewDriver.showPackageContents(packageContents, selectedPackageContents)
      }
      .flatMap { Observable.empty<PnDState>() }
  }
}
