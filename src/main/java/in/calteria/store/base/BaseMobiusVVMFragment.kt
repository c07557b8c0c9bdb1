package `in`.calteria.store.base

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.spotify.mobius.android.MobiusLoopViewModel

/**
 * Fragment that shows a Mobius loop's models. By default it shares the loop of its host activity,
 * which must be a [BaseMobiusProvider]; [createViewModel] may be overridden to run a loop of its own.
 * The layout is [layoutResId]; every model is passed to [render] while the view exists.
 */
abstract class BaseMobiusVVMFragment<M : Parcelable, E, F, V> : Fragment(), EventDispatcher<E> {

    lateinit var viewModel: MobiusLoopViewModel<M, E, F, V>

    @LayoutRes
    abstract fun layoutResId(): Int

    abstract fun render(model: M)

    @Suppress("UNCHECKED_CAST")
    open fun createViewModel(): MobiusLoopViewModel<M, E, F, V> =
        (requireActivity() as BaseMobiusProvider<M, E, F, V>).mobiusViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutResId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.models.observe(viewLifecycleOwner) { model -> render(model) }
    }

    override fun postEvent(event: E) {
        viewModel.dispatchEvent(event)
    }
}
