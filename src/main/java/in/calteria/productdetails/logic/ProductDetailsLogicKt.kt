package `in`.calteria.productdetails.logic

import com.spotify.mobius.Next

/**
 * Chains [after] onto this Next: [after] receives this Next's model (if any), and the result
 * carries the latest model together with the effects of both.
 */
fun <M, E> Next<M, E>.then(after: (M?) -> Next<M, E>): Next<M, E> {
    var modelA: M? = null

    var modelB: M? = null

    ifHasModel {
        modelA = it
    }

    after(modelA).run {
        ifHasModel {
            modelB = it
        }

        // No change only when neither side produced a model or any effects.
        return if (modelA == null && modelB == null && !hasEffects() && !this@then.hasEffects()) {
            Next.noChange<M, E>()
        } else {
            val effectsA = this@then.effects()

            val effectsB = this.effects()

            val fx = effectsA + effectsB

            when {
                modelA != null -> {
                    // The later model wins; modelA is kept only when after returns none, for
                    // example A gives M1 and after gives none, resulting in M1 with both effect
                    // sets.
                    Next.next(modelB ?: modelA, fx)
                }
                modelB != null -> {
                    Next.next(modelB, fx)
                }
                else -> {
                    // Neither side changed the model, so only the merged effects are dispatched.
                    Next.dispatch(fx)
                }
            }
        }
    }
}
