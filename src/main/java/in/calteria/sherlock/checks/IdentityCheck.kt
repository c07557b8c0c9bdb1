package `in`.calteria.sherlock.checks

import `in`.calteria.sherlock.Check
import pf.u_2

class IdentityCheck(private val userId: String?, private val advertisingId: String?) : Check<IdentityResult> {

  override fun getName() = NAME

  /**
   * Never fails. The result is built from the constructor values as given, including nulls.
   */
  override fun perform(): u_2<IdentityResult> = u_2.n(IdentityResult.passed(userId, advertisingId))

  companion object {
    const val NAME = "identity"
  }
}
