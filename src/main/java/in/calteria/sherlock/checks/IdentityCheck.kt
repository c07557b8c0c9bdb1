/*
 * Wraps the user and advertising ids given at construction into an IdentityResult that always
 * passes. It is emitted at once through Single.just, without inspecting the ids.
 */
package `in`.calteria.sherlock.checks

import `in`.calteria.sherlock.Check
import io.reactivex.Single

class IdentityCheck(private val userId: String?, private val advertisingId: String?) : Check<IdentityResult> {

  override val name = NAME

  override fun perform(): Single<IdentityResult> = Single.just(IdentityResult.passed(userId, advertisingId))

  companion object {
    const val NAME = "identity"
  }
}
