/*
 * Gets the positive button for a server error through getErrorPositiveActionButton on the owning
 * HomepageFragment; the nullable result is returned unchanged, so callers must handle the case
 * with no button.
 */
package `in`.calteria.homepage.fragment

import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.ServerErrorResponse
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

private class ErrorPositiveButtonRef(owner: Any) : FunctionReferenceImpl(1, owner, HomepageFragment::class.java, "getErrorPositiveActionButton", "getErrorPositiveActionButton(Lin/calteria/errors/ServerErrorResponse\$ServerError;)Lin/calteria/errors/ActionButton;", 0), Function1<ServerErrorResponse.ServerError, ActionButton?> { override fun invoke(p1: ServerErrorResponse.ServerError): ActionButton? { return (receiver as HomepageFragment).getErrorPositiveActionButton(p1) } }
