/*
 * An event sink bound to a HomepageFragment: each invoke posts the given HomeEvent through
 * postEvent, which the recorded signature types as Object.
 */
package `in`.calteria.homepage.fragment

import `in`.calteria.homepage.components.HomeEvent
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

private class AttachListenersPostEventTwo(owner: Any) : FunctionReferenceImpl(1, owner, HomepageFragment::class.java, "postEvent", "postEvent(Ljava/lang/Object;)V", 0), Function1<HomeEvent, Unit> { override fun invoke(p1: HomeEvent) { (receiver as HomepageFragment).postEvent(p1) } }
