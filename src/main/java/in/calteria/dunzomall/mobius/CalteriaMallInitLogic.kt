/*
 * Starts the mall loop with three effects: loading the mall fragment, setting up the global cart,
 * and observing live cart items.
 */
package `in`.calteria.dunzomall.mobius

import com.spotify.mobius.First
import com.spotify.mobius.Init
import cart.EmptyStoreEffects
import cart.ObserveLiveCartItemsEffect

object CalteriaMallInitLogic : Init<MallModel, MallEffect> {

  /**
   * The first model is model.mallPage, not the model passed in. Because the effects form a set,
   * this code fixes no order among them.
   */
  override fun init(model: MallModel): First<MallModel, MallEffect> {
    return First.first(model.mallPage,
      setOf<MallEffect>(LoadMallFragment(model.screenData),
        EmptyStoreEffects,
        ObserveLiveCartItemsEffect()))
  }
}
