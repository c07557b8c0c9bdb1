/*
 * Shows a list of supported government ID types taken from the landing response and reports the
 * user's choice to the Mobius loop. In onActivityCreated, setupUI fills the toolbar, title and
 * subtitle, and then setupRecyclerView builds the list. The list uses a BaseHomeAdapter with this
 * fragment as the callback. A click that arrives as a GovtIdClickEvent is turned into a selection
 * event plus an analytics event. The other widget callbacks here do nothing, and the observable
 * emits no tracking events.
 */
package `in`.calteria.revampedageverification.fragments

import com.calteria.user.R
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feedback.action.ScreenAction
import app.ui.binding.ToolbarListBinding2
import widget.AnalyticsLogger
import widget.TrackingEvent
import widget.WidgetCallback
import home.viewholders.WidgetViewHolderFactory
import `in`.calteria.home.BaseHomeAdapter
import `in`.calteria.home.action.GovtIdClickEvent
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.revampedageverification.model.AgeVerificationModel
import `in`.calteria.revampedageverification.viewmodel.AgeVerificationEffect
import `in`.calteria.revampedageverification.viewmodel.AgeVerificationEvent
import `in`.calteria.revampedageverification.viewmodel.AnalyticsEvent
import `in`.calteria.revampedageverification.viewmodel.ChooseGovtIDClickEvent
import `in`.calteria.store.base.BaseMobiusVVMFragment
import json.adapters.WidgetModel
import io.reactivex.Observable

class ChooseGovtIdFragment :
    BaseMobiusVVMFragment<AgeVerificationModel, AgeVerificationEvent, AgeVerificationEffect, Any>(),
    WidgetCallback, AnalyticsLogger {
    /**
     * Exposes the fragment's own lifecycle and TAG as the page name for the AnalyticsLogger role.
     */
    override val lifeCycle: Lifecycle
        get() = this.lifecycle
    override val pageName: String
        get() = TAG
    private lateinit var binding: ToolbarListBinding2
    private lateinit var toolbar: Toolbar

    override fun layoutResId(): Int {
        return R.layout.toolbar_list
    }

    private fun setupUI() {
        toolbar = binding.toolbar
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow)
        toolbar.setNavigationOnClickListener {
            // Back goes through the activity's back handling, so it can return to the previous
            // screen instead of closing the flow.
            activity?.onBackPressed()
        }
        val landingResponse = viewModel.model.landingResponse
        // Title, subtitle and the page-load event are set only when the ID selection content
        // exists; otherwise those views keep their layout defaults.
        if (landingResponse?.idSelectionScreenContent != null) {
            binding.title.text = landingResponse.idSelectionScreenContent!!.title
            binding.subtitle.text = landingResponse.idSelectionScreenContent!!.subtitle
            postEvent(AnalyticsEvent(`in`.calteria.analytics.AnalyticsEvent.ID_CARD_PAGE_LOAD.value))
        }
    }

    private fun setupRecyclerView() {
        val recyclerview = binding.list
        recyclerview.layoutManager =
            LinearLayoutManager(recyclerview.context, RecyclerView.VERTICAL, false)
        // landingResponse must be non-null here, because the !! throws otherwise; unlike setupUI,
        // this method has no null guard.
        val itemsList =
            viewModel.model.landingResponse!!.idSelectionScreenContent.supportedIds
        val factory = WidgetViewHolderFactory()
        // Passing this makes the fragment the adapter's callback, so item clicks reach
        // onItemClicked.
        val adapter = BaseHomeAdapter(
            this,
            list = itemsList, viewHolderFactory = factory
        )
        recyclerview.adapter = adapter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // setupUI runs first, then the list is built from the same landing response.
        setupUI()
        setupRecyclerView()
    }

    override fun render(model: AgeVerificationModel) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = ToolbarListBinding2.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onClick(action: ScreenAction, resetAction: () -> Unit) {

    }

    override fun logAnalytics(eventName: String, map: Map<String, String?>?) {

    }

    override fun observable(model: WidgetModel): Observable<TrackingEvent> {
        // An empty observable completes at once, so no tracking events are emitted for any widget.
        return Observable.empty()
    }

    override fun onItemClicked(action: HomeScreenAction) {
        // Action types other than GovtIdClickEvent are ignored.
        if (action is GovtIdClickEvent) {
            postEvent(ChooseGovtIDClickEvent(action.idtype))
            // For example, an idtype of "A" sends the analytics parameters {"id_name": "A"} after
            // the selection event.
            val params = mapOf<String, String>("id_name" to action.idtype)
            postEvent(AnalyticsEvent(`in`.calteria.analytics.AnalyticsEvent.ID_CARD_SELECTED.value, params))
        }
    }

    companion object {
        const val TAG = "ChooseGovtIdFragment"

        @JvmStatic
        fun newInstance(): ChooseGovtIdFragment {
            return ChooseGovtIdFragment()
        }
    }
}
