/*
 * Builds the Mobius loop view model for a fragment from the subclass's update, effect handler,
 * initial model and init. createViewModel wires these together, and currentModel reads the latest
 * model from the inherited viewModel.
 */
package `in`.calteria.store.api

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.spotify.mobius.Mobius
import com.spotify.mobius.android.MobiusLoopViewModel
import com.spotify.mobius.rx2.RxConnectables
import `in`.calteria.store.base.BaseMobiusVVMFragment
import `in`.calteria.store.base.MobiusMethods

abstract class BaseMobiusVVMProviderFragment<M : Parcelable, E, F : Any, V> :
    BaseMobiusVVMFragment<M, E, F, V>(), MobiusMethods<M, E, F, V> {

    abstract fun logTag() : String

    @Suppress("UNCHECKED_CAST")
    override fun createViewModel(): MobiusLoopViewModel<M, E, F, V> {
        // Kept by this fragment's ViewModelStore, so the loop is disposed when the fragment is destroyed.
        return ViewModelProvider(this, object : ViewModelProvider.Factory {
            // The provider calls this factory only when the fragment's store has no such view
            // model yet, so a recreated view reuses the running loop and its model. The output
            // consumer is passed to the effect handler.
            override fun <T : ViewModel> create(modelClass: Class<T>): T = MobiusLoopViewModel.create(
                { output ->
                    Mobius.loop(
                        update(),
                        RxConnectables.fromTransformer(effectHandler(output))
                    )
                }, initialModel(),
                { model ->
                    init().init(model)
                }
            ) as T
        }).get(MobiusLoopViewModel::class.java) as MobiusLoopViewModel<M, E, F, V>
    }

    fun currentModel() : M{
        return viewModel.model
    }
}
