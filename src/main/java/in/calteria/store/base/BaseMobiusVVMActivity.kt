package `in`.calteria.store.base

import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import com.spotify.mobius.Mobius
import com.spotify.mobius.android.MobiusLoopViewModel
import com.spotify.mobius.rx2.RxConnectables

/**
 * Activity that runs a Mobius loop in a [MobiusLoopViewModel]: the loop is built from [update],
 * [init] and [effectHandler], starts from [initialModel], and every model it emits that differs from
 * the last one goes to [render] (a render that hands an unchanged value back to the loop ends there).
 * Events go into the loop through [postEvent].
 */
abstract class BaseMobiusVVMActivity<M : Parcelable, E, F, V> : AppCompatActivity(),
    BaseMobiusProvider<M, E, F, V>, MobiusMethods<M, E, F, V>, EventDispatcher<E> {

    lateinit var viewModel: MobiusLoopViewModel<M, E, F, V>

    /**
     * Order matters: setup() runs before super.onCreate(), the view binding is set up before the
     * extras are parsed, and the extras are parsed before initialModel() is read.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setup()
        super.onCreate(savedInstanceState)
        setupViewBinding()
        parseExtras()
        if (!this::viewModel.isInitialized) {
            viewModel = createViewModel()
        }
        viewModel.models.distinctUntilChanged().observe(this) { model -> render(model) }
    }

    /**
     * The view model is kept by this activity's ViewModelStore, so the loop lives as long as the
     * screen and is disposed when the activity finishes.
     */
    @Suppress("UNCHECKED_CAST")
    private fun createViewModel(): MobiusLoopViewModel<M, E, F, V> {
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                MobiusLoopViewModel.create<M, E, F, V>(
                    { output ->
                        Mobius.loop(update(), RxConnectables.fromTransformer(effectHandler(output)))
                    },
                    initialModel(),
                    { model -> init().init(model) }
                ) as T
        }
        return ViewModelProvider(this, factory)[MobiusLoopViewModel::class.java] as MobiusLoopViewModel<M, E, F, V>
    }

    override fun mobiusViewModel(): MobiusLoopViewModel<M, E, F, V> = viewModel

    override fun postEvent(event: E) {
        viewModel.dispatchEvent(event)
    }

    abstract fun render(model: M)
    abstract fun setup()
    abstract fun setupViewBinding()
    abstract fun parseExtras()
}
