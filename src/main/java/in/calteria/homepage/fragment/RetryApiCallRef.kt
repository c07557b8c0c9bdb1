/*
 * A zero-argument reference that runs retryApiCall on the owning HomepageFragment each time it is
 * invoked and returns nothing.
 */
package `in`.calteria.homepage.fragment

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

private class RetryApiCallRef(owner: Any) : FunctionReferenceImpl(0, owner, HomepageFragment::class.java, "retryApiCall", "retryApiCall()V", 0), Function0<Unit> { override fun invoke() { (receiver as HomepageFragment).retryApiCall() } }
