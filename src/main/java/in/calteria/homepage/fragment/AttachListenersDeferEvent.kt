/*
 * Forwards each HomeScreenDeferEvent to notifyEvent on the HomeScreenDeferLoginController passed
 * as owner; the owner must be that controller, or invoke throws ClassCastException.
 */
package `in`.calteria.homepage.fragment

import `in`.calteria.defer.HomeScreenDeferEvent
import `in`.calteria.defer.HomeScreenDeferLoginController
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

private class AttachListenersDeferEvent(owner: Any) : FunctionReferenceImpl(1, owner, HomeScreenDeferLoginController::class.java, "notifyEvent", "notifyEvent(Lin/calteria/defer/HomeScreenDeferEvent;)V", 0), Function1<HomeScreenDeferEvent, Unit> { override fun invoke(p1: HomeScreenDeferEvent) { (receiver as HomeScreenDeferLoginController).notifyEvent(p1) } }
