package `in`.calteria.store.api

import android.os.Parcelable
import com.spotify.mobius.Mobius
import com.spotify.mobius.android.MobiusLoopViewModel
import com.spotify.mobius.rx2.RxConnectables
import `in`.calteria.store.base.BaseMobiusVVMFragment
import `in`.calteria.store.base.MobiusMethods

abstract class BaseMobiusVVMProviderFragment<M : Parcelable, E, F : Any, V> :
    BaseMobiusVVMFragment<M, E, F, V>(), MobiusMethods<M, E, F, V> {

    abstract fun logTag() : String

    /**
     * The loop is built inside the factory so that effectHandler receives this view model's output
     * consumer, and init runs on the initial model.
     */
    override fun createViewModel(): MobiusLoopViewModel<M, E, F, V> {
        return MobiusLoopViewModel.create(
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
    }

    /**
     * Returns the view model's current model, not a copy held by the fragment.
     */
    fun currentModel() : M{
        return viewModel.model
    }
}
