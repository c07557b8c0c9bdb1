package base

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.spotify.mobius.Mobius
import com.spotify.mobius.android.MobiusLoopViewModel
import com.spotify.mobius.rx2.RxConnectables
import `in`.calteria.revampedorderdetails.room.PageType
import `in`.calteria.store.base.EventDispatcher
import `in`.calteria.store.base.MobiusMethods
import app.tracking.RefreshEventDispatcher
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

/**
 * A page fragment driven by its own Mobius loop, kept in a [MobiusLoopViewModel]. The view comes
 * from [layoutResId]; every model from the loop is passed to [render] while the view exists.
 * [screenType] and [identifier] pick the live refresh events (see [RefreshEventDispatcher]) that
 * are forwarded into the loop.
 */
abstract class BaseFragment<M : Parcelable, E, F : Any, V>(val screenType: PageType) :
    Fragment(), EventDispatcher<E>, MobiusMethods<M, E, F, V> {

    lateinit var loopViewModel: MobiusLoopViewModel<M, E, F, V>

    private var refreshDisposable: Disposable? = null

    abstract val identifier: String

    /**
     * The loop's current model.
     */
    val viewModel: M
        get() = loopViewModel.model

    @LayoutRes
    abstract fun layoutResId(): Int

    abstract fun logTag(): String

    abstract fun render(model: M)

    /**
     * The loop is built inside the factory so that effectHandler receives this view model's output
     * consumer, and init runs on the initial model.
     */
    @Suppress("UNCHECKED_CAST")
    open fun createViewModel(): MobiusLoopViewModel<M, E, F, V> =
        MobiusLoopViewModel.create(
            { output ->
                Mobius.loop(
                    update(),
                    RxConnectables.fromTransformer(effectHandler(output))
                )
            }, initialModel(),
            { model ->
                init().init(model)
            }
        ) as MobiusLoopViewModel<M, E, F, V>

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loopViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = createViewModel() as T
        }).get(MobiusLoopViewModel::class.java) as MobiusLoopViewModel<M, E, F, V>
        // Refresh events for this page and identifier go into the loop as its own events.
        refreshDisposable = RefreshEventDispatcher.observeForIdentifier(identifier, screenType).subscribeBy {
            postEvent(it as E)
        }
    }

    override fun onDestroy() {
        refreshDisposable?.dispose()
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutResId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loopViewModel.models.observe(viewLifecycleOwner) { model -> render(model) }
    }

    override fun postEvent(event: E) {
        loopViewModel.dispatchEvent(event)
    }
}
