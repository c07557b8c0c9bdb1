/*
 * Exposes one Kotlin coroutine lookup that yields the auxiliary config response wrapped in a
 * Result.
 */
package in.calteria.auxServerConfiguration.domain.repository;

import in.calteria.auxServerConfiguration.data.model.AuxConfigResponse;
import in.calteria.base.Result;

import kotlin.coroutines.Continuation;

public interface AuxConfigRepository {
	Object getAuxConfig(Continuation<? super Result<AuxConfigResponse>> continuation);
}
