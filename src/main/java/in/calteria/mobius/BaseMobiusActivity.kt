/*
 * Runs a Mobius loop behind an activity. Subclasses supply the update function, an Rx effect
 * handler, the initial model and render. onCreate builds the controller from the model saved in
 * the Bundle, or from initialModel, connects the activity as the view and only then calls setup.
 * The controller starts in onResume, stops in onStop and is disconnected in onDestroy. Its current
 * model is written to the Bundle on save so it can be restored later.
 */
package `in`.calteria.mobius

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import com.spotify.mobius.Connectable
import com.spotify.mobius.Connection
import com.spotify.mobius.MobiusLoop
import com.spotify.mobius.Next
import com.spotify.mobius.Update
import com.spotify.mobius.android.MobiusAndroid
import com.spotify.mobius.extras.Connectables
import com.spotify.mobius.functions.Consumer
import com.spotify.mobius.functions.Function
import com.spotify.mobius.rx2.RxMobius
import `in`.calteria.mobius.architecture.DeferredEventSource
import io.reactivex.Observable
import io.reactivex.ObservableTransformer

abstract class BaseMobiusActivity<M : Parcelable, E, F> :
    AppCompatActivity(),
    Connectable<M, E> {

    companion object {
        private const val KEY_MODEL = "model"
    }

    /**
     * effectHandler() is called when the loop applies this transformer, not when the activity is
     * constructed.
     */
    private val loop: MobiusLoop.Builder<M, E, F> by lazy(LazyThreadSafetyMode.NONE) {
        val update = Update<M, E, F> { model, event -> this.updateFunction(model, event) }
        val control = ObservableTransformer<F, E> { f: Observable<F> -> f.compose(effectHandler()) }
        RxMobius.loop(update, control).eventSource(eventSource)
    }

    private lateinit var controller: MobiusLoop.Controller<M, E>
    val eventSource: DeferredEventSource<E> by lazy(LazyThreadSafetyMode.NONE) {
        DeferredEventSource<E>()
    }

    abstract fun effectHandler(): ObservableTransformer<F, E>

    abstract fun updateFunction(model: M, event: E): Next<M, F>

    abstract fun initialModel(): M

    abstract fun setup()

    abstract fun setupViewBinding()

    /**
     * This connection renders each model and never uses output, so it sends no events; events
     * reach the loop through eventSource.
     */
    override fun connect(output: Consumer<E>): Connection<M> {
        return object : Connection<M> {
            override fun accept(value: M) {
                render(value)
            }

            override fun dispose() {}
        }
    }

    abstract fun render(model: M)

    open fun parseIntentContents() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupViewBinding()
        parseIntentContents()
        // parseIntentContents has already run, so initialModel, which resolveDefaultModel may call
        // here, can use the values it parsed.
        controller = MobiusAndroid.controller(loop, resolveDefaultModel(savedInstanceState))
        controller.connect(Connectables.contramap(identity(), this))
        setup()
    }

    override fun onDestroy() {
        controller.disconnect()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The isRunning checks keep start and stop from being called twice across repeated resume
        // and stop callbacks.
        if (!controller.isRunning) controller.start()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_MODEL, controller.model)
    }

    override fun onStop() {
        if (controller.isRunning) controller.stop()
        super.onStop()
    }

    @Suppress("UNCHECKED_CAST")
    private fun resolveDefaultModel(savedInstanceState: Bundle?): M {
        // A null Bundle or a missing stored model falls back to initialModel(); API 33 and later
        // use the typed getParcelable overload.
        return (savedInstanceState?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(KEY_MODEL, Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelable<Parcelable>(KEY_MODEL)
            }
        } as? M) ?: initialModel()
    }

    private fun identity(): Function<M, M> {
        return Function { t -> t }
    }
}
