/*
 * Maps an Addresses value to its tag, as a one-argument function usable wherever a (Addresses) ->
 * CharSequence is expected.
 */
package `in`.calteria.location

import com.calteria.pojo.Addresses
import kotlin.jvm.internal.Lambda

internal object AddressTagLambda :
    Lambda<CharSequence>(1),
    kotlin.jvm.functions.Function1<Addresses, CharSequence> {
        override fun invoke(it: Addresses): CharSequence {
            return it.tag
        }
    }
