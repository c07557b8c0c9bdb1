/*
 * Inflates the listing view and wires its continue button. On a tap, all cart rows are read from
 * the Room database on the io scheduler, and the result is posted on the default EventBus from the
 * main thread. Pending reads sit in a CompositeDisposable cleared in onStop, so a read still
 * running when the fragment stops posts nothing. newInstance stores the screen data in the
 * arguments under "screenData", and those arguments are restored when the fragment is recreated.
 */
package com.calteria.store.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.events.cart.ContinueEvent
import com.calteria.fragments.BaseFragment
import com.calteria.user.databinding.FragmentNonSkuListingBinding
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * Listing of a non-SKU store, hosted by NonSkuStoreActivity. Continue reads the cart and posts a
 * ContinueEvent with it, which the activity takes to checkout.
 */
class NonSkuListingFragment : BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, which sets it back to null so the
     * fragment holds no view after its view is destroyed.
     */
    private var binding: FragmentNonSkuListingBinding? = null
    private val disposables = CompositeDisposable()

    companion object Factory {
        fun newInstance(screenData: NonSkuListingFragmentScreenData) = NonSkuListingFragment().apply {
            arguments = Bundle(1).apply {
                putParcelable("screenData", screenData)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNonSkuListingBinding.inflate(inflater, container, false)
        binding!!.continueBtn.setOnClickListener { postContinueEvent() }
        return binding!!.root
    }

    /**
     * A cart that could not be read is posted as null.
     */
    private fun postContinueEvent() {
        // Only the DAO lookup runs on the main thread. The query itself runs on the io scheduler.
        val cartItemDao = CalteriaRoomDatabase.getDatabase(requireContext()).cartItemDao()
        disposables.add(
            Single.fromCallable { cartItemDao.getAllItemsSync() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { EventBus.getDefault().post(ContinueEvent(it)) },
                    { EventBus.getDefault().post(ContinueEvent(null)) })
        )
    }

    override fun onStop() {
        super.onStop()
        disposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
