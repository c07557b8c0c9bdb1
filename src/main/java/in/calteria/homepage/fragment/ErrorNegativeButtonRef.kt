/*
 * Gets the negative button for a server error by calling getErrorNegativeButton on the owning
 * HomepageFragment; the result is nullable and is returned unchanged, so callers must handle a
 * missing button.
 */
package `in`.calteria.homepage.fragment

import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.ServerErrorResponse
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

private class ErrorNegativeButtonRef(owner: Any) : FunctionReferenceImpl(1, owner, HomepageFragment::class.java, "getErrorNegativeButton", "getErrorNegativeButton(Lin/calteria/errors/ServerErrorResponse\$ServerError;)Lin/calteria/errors/ActionButton;", 0), Function1<ServerErrorResponse.ServerError, ActionButton?> { override fun invoke(p1: ServerErrorResponse.ServerError): ActionButton? { return (receiver as HomepageFragment).getErrorNegativeButton(p1) } }
