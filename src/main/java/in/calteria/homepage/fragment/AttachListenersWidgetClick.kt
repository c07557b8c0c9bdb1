/*
 * An adapted reference to HomepageFragment.onClick: onClick also takes a Function0, but invoke
 * passes only the ScreenAction, so that trailing parameter takes its default value.
 */
package `in`.calteria.homepage.fragment

import app.feedback.action.ScreenAction
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.AdaptedFunctionReference

private class AttachListenersWidgetClick(owner: Any) : AdaptedFunctionReference(1, owner, HomepageFragment::class.java, "onClick", "onClick(Lapp/feedback/action/ScreenAction;Lkotlin/jvm/functions/Function0;)V", 0), Function1<ScreenAction, Unit> { override fun invoke(p1: ScreenAction) { (receiver as HomepageFragment).onClick(p1) } }
