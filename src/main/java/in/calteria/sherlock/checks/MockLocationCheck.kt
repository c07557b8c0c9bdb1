/*
 * Reads the system mock-location setting once per subscription and emits a passed result only when
 * the setting is exactly "0".
 */
package `in`.calteria.sherlock.checks

import android.content.Context
import android.provider.Settings
import `in`.calteria.sherlock.Check
import io.reactivex.Single

internal class MockLocationCheck(private val context: Context) : Check<MockLocationResult> {

    override val name: String
        get() = NAME

    override fun perform(): Single<MockLocationResult> {
        return Single.create { emitter ->
            val isMockLocationOn = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ALLOW_MOCK_LOCATION
            )
            // A null value, returned when the setting is absent, or any other string counts as
            // mock location allowed and yields the failed result.
            if (isMockLocationOn == "0") {
                emitter.onSuccess(MockLocationResult.passed())
            } else {
                emitter.onSuccess(MockLocationResult.failed())
            }
        }
    }

    companion object {
        const val NAME = "mock_location"
    }
}
