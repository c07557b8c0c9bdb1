package `in`.calteria.homepage.fragment

import core.DunzoClickAction
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.AdaptedFunctionReference

/**
 * onClick takes two parameters, but only the action is passed; the second uses its default.
 */
private class AttachListenersWidgetClick(owner: Any) : AdaptedFunctionReference(1, owner, HomepageFragment::class.java, "onClick", "onClick(Lin/core/DunzoClickAction;Lkotlin/jvm/functions/Function0;)V", 0), Function1<DunzoClickAction, Unit> { override fun invoke(p1: DunzoClickAction) { (receiver as HomepageFragment).onClick(p1) } }
