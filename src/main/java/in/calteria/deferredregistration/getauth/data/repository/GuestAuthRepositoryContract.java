/*
 * Hides how guest authentication is fetched: callers pass a request and suspend until they get an
 * in.calteria.base Result that wraps the GuestAuthResponse, with no HTTP types exposed.
 */
package in.calteria.deferredregistration.getauth.data.repository;

import in.calteria.base.Result;
import in.calteria.deferredregistration.getauth.data.model.GuestAuthResponse;
import in.calteria.deferredregistration.getauth.domain.GuestAuthRequest;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;

public interface GuestAuthRepositoryContract {
    public Object getGuestAuth(@NotNull GuestAuthRequest request, @NotNull Continuation<? super Result<GuestAuthResponse>> continuation);
}
