/*
 * Base activity that runs a Mobius loop for the screen's lifetime, with subclasses supplying the
 * model, update, Rx effect handler and rendering. onCreate builds the controller from the saved or
 * initial model and connects the activity as its view. onResume starts the loop, onStop stops it
 * and onDestroy disconnects it. Each model the loop emits goes to render, and the model is saved
 * under one bundle key across recreation.
 */
package `in`.calteria.errors

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import com.spotify.mobius.Connectable
import com.spotify.mobius.Connection
import com.spotify.mobius.First
import com.spotify.mobius.Init
import com.spotify.mobius.MobiusLoop.Controller
import com.spotify.mobius.Update
import com.spotify.mobius.android.MobiusAndroid
import com.spotify.mobius.extras.Connectables
import com.spotify.mobius.functions.Consumer
import com.spotify.mobius.functions.Function
import com.spotify.mobius.rx2.RxMobius
import `in`.calteria.extensions.isNotNull
import `in`.calteria.mobius.architecture.DeferredEventSource
import kotlin.LazyThreadSafetyMode.NONE
import io.reactivex.ObservableTransformer

abstract class BaseMobiusActivity2<M : Parcelable, E, out F> :
  AppCompatActivity(),
  Connectable<M, E> {

  /**
   * Created lazily without synchronization, so first access must happen on a single thread;
   * createLoop hands it to the loop as its event source.
   */
  val eventSource: DeferredEventSource<E> by lazy(NONE) { DeferredEventSource<E>() }

  /**
   * Assigned in onCreate; the lifecycle methods and getViewModel throw if they run before that
   * assignment.
   */
  private lateinit var controller: Controller<M, E>

  // <editor-fold desc="Setup">
  abstract fun beforeSuperCreate()

  private fun resolveDefaultModel(savedInstanceState: Bundle?): M {
    val default = savedInstanceState?.run {
      when {
        // From TIRAMISU onward the class-typed getParcelable overload is used, and older versions
        // fall back to the untyped one.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelable(KEY_MODEL, Parcelable::class.java)
        else -> getParcelable<Parcelable>(KEY_MODEL)
      }
    }
    // A null bundle or a missing key yields null here, so initialModel supplies the first model.
    return default as? M ?: initialModel()
  }

  @CallSuper
  open fun restoreStates(savedInstanceState: Bundle?) {
  }

  abstract fun setup()
  open fun init(): Init<M, @UnsafeVariance F> = Init<M, F> { model -> First.first(model) }
  abstract fun initialModel(): M
  abstract fun effectHandler(): ObservableTransformer<@UnsafeVariance F, E>
  abstract fun update(): Update<M, E, @UnsafeVariance F>

  open fun parseIntentContents() {}
  // </editor-fold>

  // <editor-fold desc="Loop Creator">
  private fun createController(
    effectHandler: ObservableTransformer<@UnsafeVariance F, E>,
    model: M
  ): Controller<M, E> = MobiusAndroid.controller(createLoop(effectHandler), model)

  private fun createLoop(effectHandler: ObservableTransformer<@UnsafeVariance F, E>) =
    RxMobius.loop(
      update(),
      effectHandler
    ).init(init()).eventSource(eventSource)

  // </editor-fold>

  // <editor-fold desc="Lifecycle">
  @CallSuper
  override fun onCreate(savedInstanceState: Bundle?) {
    beforeSuperCreate()
    super.onCreate(savedInstanceState)
    restoreStates(savedInstanceState)
    setupViewBinding()
    parseIntentContents()
    // Intent contents are parsed before this, so initialModel can rely on what parseIntentContents
    // read.
    val model = resolveDefaultModel(savedInstanceState)
    controller = createController(effectHandler(), model)
    // The identity mapping passes each model from the loop unchanged to connect's Connection,
    // which calls render.
    controller.connect(Connectables.contramap(identity(), this))
    setup()
    if (isNotNull(savedInstanceState)) recreatedActivity(model)
  }

  abstract fun logTag(): String

  /**
   * Called when the activity is created again from a saved instance state.
   */
  abstract fun recreatedActivity(model: M)

  abstract fun setupViewBinding()

  override fun onDestroy() {
    controller.disconnect()
    super.onDestroy()
  }

  override fun onResume() {
    super.onResume()
    // The running checks here and in onStop keep start and stop paired across repeated lifecycle
    // callbacks.
    if (!controller.isRunning) controller.start()
  }

  @CallSuper
  override fun onSaveInstanceState(savedInstanceState: Bundle) {
    // Stores the current model so resolveDefaultModel can restore it after recreation.
    savedInstanceState.putParcelable(KEY_MODEL, controller.model)
    super.onSaveInstanceState(savedInstanceState)
  }

  override fun onStop() {
    if (controller.isRunning) controller.stop()
    super.onStop()
  }
  // </editor-fold>
  open fun getViewModel(): M = controller.model

  /**
   * The output consumer is never used, so events reach the loop only through eventSource.
   */
  override fun connect(output: Consumer<E>): Connection<M> = object : Connection<M> {
    override fun accept(value: M) {
      render(value)
    }

    override fun dispose() {
    }
  }

  private fun identity() = Function<M, M> { it }

  abstract fun render(model: M)

  companion object {
    private const val KEY_MODEL = "activity_model"
  }
}
