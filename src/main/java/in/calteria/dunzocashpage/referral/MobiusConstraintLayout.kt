/*
 * Hosts a Mobius loop inside a ConstraintLayout; subclasses supply the update function, Rx effect
 * handler, initial model and rendering. A controller is built each time the view attaches,
 * starting from the last rendered or restored model. It is connected to the view itself and
 * started after setup(); detaching stops and disconnects it. The current model is saved into a
 * Bundle alongside the layout's own state, and read back from it on restore.
 */
package `in`.calteria.dunzocashpage.referral

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.spotify.mobius.Connectable
import com.spotify.mobius.Connection
import com.spotify.mobius.First
import com.spotify.mobius.MobiusLoop
import com.spotify.mobius.Next
import com.spotify.mobius.android.MobiusAndroid
import com.spotify.mobius.extras.Connectables
import com.spotify.mobius.functions.Consumer
import com.spotify.mobius.functions.Function
import com.spotify.mobius.rx2.RxMobius
import io.reactivex.ObservableTransformer
import `in`.calteria.mobius.architecture.DeferredEventSource
import kotlin.LazyThreadSafetyMode.NONE

abstract class MobiusConstraintLayout<M : Parcelable, E, F> : ConstraintLayout, Connectable<M, E> {
  companion object {
    private const val KEY_VIEW_STATE = "view_state"
    private const val KEY_MODEL = "model"
  }
  abstract fun render(model: M)
  abstract fun effectHandler(): ObservableTransformer<F, E>
  abstract fun updateFunction(model: M, event: E): Next<M, F>

  fun initFunction(model: M) = First.first<M, F>(model)

  /**
   * Events reach the loop only through this source, because the Connection returned by connect
   * does not use its output consumer.
   */
  val eventSource by lazy(NONE) { DeferredEventSource<E>() }
  abstract fun initialModel(): M

  /**
   * Built once, on first attach; its init step goes through initFunction, starting from
   * initialModel() with no effects.
   */
  private val loop: MobiusLoop.Builder<M, E, F> by lazy(NONE) {
    RxMobius.loop<M, E, F>(
      { model, event -> updateFunction(model, event) },
      { effects -> effects.compose(effectHandler()) }
    )
      .init({ _ -> initFunction(initialModel()) })
      .eventSource(eventSource)
  }
 
  override fun connect(output: Consumer<E>): Connection<M> {
    return object :Connection<M>{
      override fun accept(value: M) {
        // Remembered so that a reattach or a saved state resumes from the last rendered model.
        model = value
        render(value)
      }

      override fun dispose() {

      }
    }
  }

  private lateinit var model: M

  private lateinit var controller: MobiusLoop.Controller<M, E>

  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  )

  private fun identity(): Function<M, M> {
    return Function { m -> m }
  }

  abstract fun setup()

  public override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Prefers the model last rendered or restored, and falls back to initialModel() on first
    // attach.
    val modelToUse = if (this::model.isInitialized) model else initialModel()
    controller =
      MobiusAndroid.controller<M, E, F>(loop, modelToUse)
      controller.connect(Connectables.contramap(identity(), this))
    // setup runs after the view is connected and before the loop starts.
    setup()
      controller.start()
  }

  public override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
      // Stop must precede disconnect, since Mobius refuses to disconnect a running controller.
      controller.stop()
      controller.disconnect()
  }

  @Suppress("UNCHECKED_CAST")
  public override fun onRestoreInstanceState(state: Parcelable) {
    state as Bundle
    super.onRestoreInstanceState(
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        state.getParcelable(KEY_VIEW_STATE, Parcelable::class.java)
      } else
        state.getParcelable<Parcelable>(KEY_VIEW_STATE)
    )
      // The model is required, and the !! throws if the bundle lacks it; onSaveInstanceState
      // always writes one, falling back to initialModel().
      val restored = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        state.getParcelable(KEY_MODEL, Parcelable::class.java)
      else
        state.getParcelable<Parcelable>(KEY_MODEL))!! as M
    model = restored
    // replaceModel is only accepted by a stopped controller; with no controller yet, the stored
    // model is used on the next attach.
    if (this::controller.isInitialized && !controller.isRunning) {
      controller.replaceModel(restored)
    }
  }

  public override fun onSaveInstanceState(): Parcelable {
    return Bundle().apply {
      putParcelable(KEY_VIEW_STATE, super.onSaveInstanceState())
      putParcelable(KEY_MODEL, if (this@MobiusConstraintLayout::model.isInitialized) model else initialModel())
    }
  }
}
