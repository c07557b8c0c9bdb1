/*
 * Works like the other item-click reference: invoke hands the HomeScreenAction to onItemClicked on
 * the owning HomepageFragment, and any other owner type fails with ClassCastException.
 */
package `in`.calteria.homepage.fragment

import `in`.calteria.home.action.HomeScreenAction
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

private class AttachListenersItemClickTwo(owner: Any) : FunctionReferenceImpl(1, owner, HomepageFragment::class.java, "onItemClicked", "onItemClicked(Lin/calteria/home/action/HomeScreenAction;)V", 0), Function1<HomeScreenAction, Unit> { override fun invoke(p1: HomeScreenAction) { (receiver as HomepageFragment).onItemClicked(p1) } }
