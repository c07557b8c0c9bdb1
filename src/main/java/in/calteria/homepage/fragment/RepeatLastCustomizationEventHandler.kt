/*
 * Wraps a HomepageFragment as a one-argument function that hands each HomeEvent to the fragment's
 * postEvent.
 */
package `in`.calteria.homepage.fragment

import `in`.calteria.homepage.components.HomeEvent
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class RepeatLastCustomizationEventHandler(
  me: Any?
) : FunctionReferenceImpl(1, me, HomepageFragment::class.java, "postEvent", "postEvent(Ljava/lang/Object;)V", 0),
  Function1<HomeEvent, Unit> {
  /**
   * The receiver cast throws if the bound object isn't a HomepageFragment.
   */
  override fun invoke(homeEvent: HomeEvent) =
      (receiver as HomepageFragment).postEvent(homeEvent)
}
