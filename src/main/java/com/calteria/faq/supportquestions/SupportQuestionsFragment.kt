/*
 * In onViewCreated the fragment binds the inflated view, injects faqApi, then sets up the toolbar,
 * the question list and the chat row, in that order. bindingFunction feeds SupportQuestionsModel
 * two intention streams: retry taps from the error snackbar and canned-message taps posted by the
 * rows into a shared subject. It also passes faqApi, the host activity as a
 * SupportQuestionsTransientUiDriver and the screen data. States go through
 * SupportQuestionsViewDriver, and the view methods below update the list, the loading dialog and
 * the snackbar.
 */
package com.calteria.faq.supportquestions

import com.calteria.user.R
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTextRowBinding
import app.ui.binding.MainScreenBinding2
import com.calteria.activities.ChatApplication
import com.calteria.faq.FaqAnalyticsData
import com.calteria.faq.http.FaqApi
import com.calteria.faq.http.FaqQuestionsResponse
import com.calteria.faq.inject.DaggerFaqComponent
import com.calteria.faq.inject.FaqModule
import com.calteria.faq.supportquestions.drivers.SupportQuestionsTransientUiDriver
import com.calteria.faq.supportquestions.drivers.SupportQuestionsViewDriver
import com.calteria.utils.LoadingDialog
import com.google.android.material.snackbar.Snackbar
import `in`.calteria.pillion.architecture.VanillaMviFragment
import `in`.calteria.revampedorderlisting.data.local.OrderListing
import io.reactivex.Observable
import io.reactivex.observers.DisposableObserver
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

/**
 * Lists the canned support questions for a query. A tap on a question goes to the model, which
 * opens a web page, the next questions or the FAQ options through the host activity. The chat row
 * shows only when the screen data says chat is open.
 */
class SupportQuestionsFragment : VanillaMviFragment<SupportQuestionsState>(), SupportQuestionsView {

    /**
     * What the host activity does for this screen: opening chat, and the order data for the
     * unread count.
     */
    interface Callbacks {
        fun supportChatClicked()

        /**
         * The activity is handed the observer whose OrderListing updates set the chat row's unread
         * badge; the fragment disposes it in onDestroyView.
         */
        fun getTaskDataObservers(taskDataObserver: DisposableObserver<OrderListing>)
    }

    /**
     * Filled by the Dagger component in onViewCreated, then handed to the model in
     * bindingFunction.
     */
    @Inject
    lateinit var faqApi: FaqApi

    private val retryClicksSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Every question row is given this subject and posts its taps into it, so all rows reach the
     * model through one stream.
     */
    private val cannedMessageEventsSubject: PublishSubject<CannedMessageEvent> = PublishSubject.create()
    /**
     * Created with the fragment, not the view, so it is reattached to each new list in
     * onViewCreated.
     */
    private val questionsAdapter = QuestionsAdapter()
    private var taskDataObserver: DisposableObserver<OrderListing>? = null
    private var _binding: MainScreenBinding2? = null
    private var snackbar: Snackbar? = null

    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    private val binding: MainScreenBinding2
        get() = _binding!!

    /**
     * Re-read on each access; a missing entry throws at the cast because null cannot become a
     * non-null type.
     */
    private val screenData: SupportQuestionsScreenData
        get() = requireArguments().get(KEY_SCREEN_DATA) as SupportQuestionsScreenData

    /**
     * A missing entry falls back to an empty FaqAnalyticsData.
     */
    private val faqAnalyticsData: FaqAnalyticsData by lazy {
        // Reads the nullable arguments and uses the typed getSerializable on Android 13 and up; on
        // older versions, as? also turns a wrong type into null.
        arguments?.let { bundle: Bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable(ANALYTICS_DATA, FaqAnalyticsData::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable(ANALYTICS_DATA) as? FaqAnalyticsData
            }
        } ?: FaqAnalyticsData()
    }

    /**
     * A getter, so each read builds a new SupportQuestionsIntentions over the same two subjects.
     */
    private val intentions: SupportQuestionsIntentions
        get() = SupportQuestionsIntentions(retryClicksSubject, cannedMessageEventsSubject)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the already inflated view rather than inflating; onDestroyView clears it again.
        _binding = MainScreenBinding2.bind(view)
        // faqApi is lateinit, so injection comes before anything binds the model.
        DaggerFaqComponent.builder()
            .appSubComponent(ChatApplication.appComponent.baseSubcomponent)
            .faqModule(FaqModule())
            .build()
            .inject(this)
        initToolbar()
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = questionsAdapter
        initSupportTicket()
    }

    private fun initToolbar() {
        // A hard cast, so a host that is not an AppCompatActivity throws here.
        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }
        binding.toolbar.title = screenData.title
    }

    private fun initSupportTicket() {
        val supportTicket = binding.toolbarContent
        // With chat closed no observer is made, so taskDataObserver stays null and onDestroyView
        // has nothing to dispose.
        if (!screenData.isChatOpen) {
            supportTicket.root.visibility = View.GONE
            return
        }
        supportTicket.root.visibility = View.VISIBLE
        supportTicket.subtitleText.visibility = View.GONE
        supportTicket.root.setOnClickListener { callbacks()?.supportChatClicked() }
        val observer = object : DisposableObserver<OrderListing>() {
            override fun onNext(orderListing: OrderListing) {
                val unreadCount = orderListing.unreadCount
                // Uses _binding so that an update arriving after onDestroyView finds null and is
                // dropped instead of throwing.
                _binding?.toolbarContent?.subtitleText?.let {
                    it.text = unreadCount.toString()
                    // An unreadCount of 3 shows "3"; 0 or less hides the badge.
                    it.visibility = if (unreadCount > 0) View.VISIBLE else View.GONE
                }
            }

            // Errors and completion are ignored, so the badge keeps its last value.
            override fun onError(e: Throwable) {
            }

            override fun onComplete() {
            }
        }
        taskDataObserver = observer
        callbacks()?.getTaskDataObservers(observer)
    }

    /**
     * A safe cast: a host without Callbacks makes the chat tap and the order data hookup do
     * nothing.
     */
    private fun callbacks(): Callbacks? = activity as? Callbacks

    override fun onDestroyView() {
        super.onDestroyView()
        taskDataObserver?.dispose()
        taskDataObserver = null
        snackbar = null
        _binding = null
    }

    override fun layoutResId(): Int {
        return R.layout.main_screen_2
    }

    override fun bindingFunction(): () -> Observable<SupportQuestionsState> {
        return {
            // The host activity is cast to SupportQuestionsTransientUiDriver, so one that does not
            // implement it throws when the model is bound.
            SupportQuestionsModel.bind(
                intentions.stream(),
                bindings,
                states,
                faqApi,
                activity as SupportQuestionsTransientUiDriver,
                screenData
            )
        }
    }

    override fun renderFunction(): (SupportQuestionsState) -> Unit {
        return { SupportQuestionsViewDriver().render(this, it) }
    }

    override fun showMessages(cannedMessages: List<FaqQuestionsResponse.FaqQuestionsResponseData.CannedMessage>) {
        questionsAdapter.setMessages(cannedMessages)
    }

    override fun showProgress() {
        LoadingDialog.getInstance(context).show()
    }

    override fun hideProgress() {
        LoadingDialog.dismiss()
    }

    override fun showError() {
        // Each failure builds a new Snackbar; only the latest one is kept for hideError.
        snackbar = Snackbar.make(binding.list, requireContext().getString(R.string.something_went_wrong), Snackbar.LENGTH_INDEFINITE)
            .setActionTextColor(Color.YELLOW)
            .setAction(requireContext().getString(R.string.try_again)) {
                // The snackbar is indefinite, so it stays until this retry or hideError dismisses
                // it.
                retryClicksSubject.onNext(Unit)
            }
        snackbar?.show()
    }

    override fun hideError() {
        // Dismisses only the latest snackbar.
        snackbar?.dismiss()
    }

    private inner class QuestionsAdapter : RecyclerView.Adapter<SupportQuestionsViewHolder>() {

        private val messages = mutableListOf<FaqQuestionsResponse.FaqQuestionsResponseData.CannedMessage>()

        /**
         * Replaces the whole list and redraws every row.
         */
        fun setMessages(cannedMessages: List<FaqQuestionsResponse.FaqQuestionsResponseData.CannedMessage>) {
            messages.clear()
            messages.addAll(cannedMessages)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SupportQuestionsViewHolder {
            val rowBinding = ImageTextRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SupportQuestionsViewHolder(rowBinding, cannedMessageEventsSubject, faqAnalyticsData)
        }

        override fun onBindViewHolder(holder: SupportQuestionsViewHolder, position: Int) {
            // Every row gets the same taskId, read from the screen data on each bind.
            holder.bind(screenData.faqQueryInfo.taskId, messages[position])
        }

        override fun getItemCount(): Int = messages.size
    }

    companion object {
        private const val KEY_SCREEN_DATA = "screenData"
        private const val ANALYTICS_DATA = "ANALYTICS_DATA"

        /**
         * The screen data goes in as a Parcelable and the analytics as a Serializable, matching
         * how screenData and faqAnalyticsData read them back.
         */
        fun newInstance(screenData: SupportQuestionsScreenData, faqAnalyticsData: FaqAnalyticsData): SupportQuestionsFragment {
            val fragment = SupportQuestionsFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_SCREEN_DATA, screenData)
            bundle.putSerializable(ANALYTICS_DATA, faqAnalyticsData)
            fragment.arguments = bundle
            return fragment
        }
    }
}
