/*
 * Drives an FAQ question screen with a title, a subtitle, a radio group of options, an optional
 * free-text field and a call-to-action area, using an MVI loop. User input flows through two
 * subjects and two view streams, which are bundled into FaqOptionsIntentions. bindingFunction
 * hands these, the screen data, the API, the host FaqActivity and the analytics driver to
 * FaqOptionsModel.bind. Each emitted FaqOptionsState is passed, with this fragment as the view, to
 * FaqOptionsViewDriver.render. newInstance writes the arguments that screenData and
 * faqOptionsAnalyticsData read back, and the injected fields stay unset until onViewCreated runs.
 */
package com.calteria.faq.faqoptions

import com.calteria.user.R
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatRadioButton
import com.calteria.activities.ChatApplication
import com.calteria.faq.FaqActivity
import com.calteria.faq.faqoptions.drivers.FaqAnalyticsDriver
import com.calteria.faq.faqoptions.drivers.FaqOptionsViewDriver
import com.calteria.faq.http.FaqApi
import com.calteria.faq.http.FaqOptionsResponse
import com.calteria.faq.inject.DaggerFaqComponent
import com.calteria.faq.inject.FaqModule
import com.calteria.utils.Analytics
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.LoadingDialog
import com.calteria.utils.SupportChatIdHelper
import com.google.android.material.snackbar.Snackbar
import app.ui.binding.SearchToolbarBinding
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import `in`.calteria.pillion.architecture.VanillaMviFragment
import `in`.calteria.revampedorderlisting.data.local.OrderLocalDSImpl
import javax.inject.Inject
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class FaqOptionsFragment : VanillaMviFragment<FaqOptionsState>(), FaqOptionsView {

    /**
     * Emits once per tap on the retry snackbar's action and becomes the retry stream of the
     * intentions.
     */
    private val faqOptionsRetryClicksSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Carries the zero-based list position of whichever option's radio button was just checked.
     */
    private val selectedRadioButtonIndicesSubject: PublishSubject<Int> = PublishSubject.create()
    /**
     * Runs the delayed keyboard actions on the main thread; onDestroyView clears its pending
     * callbacks because they read the binding.
     */
    private val keyboardHandler = Handler(Looper.getMainLooper())

    @Inject
    lateinit var faqApi: FaqApi

    /**
     * Set in onViewCreated and cleared in onDestroyView, so the view is reachable only between
     * those two calls.
     */
    private var _binding: SearchToolbarBinding? = null
    private var snackbar: Snackbar? = null


    @Inject
    lateinit var analyticsDriver: FaqAnalyticsDriver

    /**
     * Each option becomes one radio button inserted at its list position. Its id is index + 100,
     * so the third option (index 2) gets id 102. Its tag holds the index as a string, so the
     * checked listener can turn it back into the emitted position.
     */
    private fun addRadioButtons(
        options: List<FaqOptionsResponse.FaqOptionsData.FaqOption>,
    ) {
        val color = requireContext().resources.getColor(R.color.ultra_dark_gray_text_color)
        options.forEachIndexed { index: Int, option: FaqOptionsResponse.FaqOptionsData.FaqOption ->
            val radioButton: AppCompatRadioButton = createRadioButton()
            radioButton.text = option.text
            radioButton.id = index + 100
            radioButton.setTextColor(color)
            radioButton.tag = index.toString()
            // Only the transition to checked emits, so the button that loses its check when
            // another is picked sends nothing.
            radioButton.setOnCheckedChangeListener { button: CompoundButton, isChecked: Boolean ->
                if (isChecked) {
                    selectedRadioButtonIndicesSubject.onNext(button.tag.toString().toInt())
                }
            }
            val layoutParams = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT
            )
            binding.optionGroup.addView(radioButton, index, layoutParams)
        }
    }

    private fun createRadioButton(): AppCompatRadioButton {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        // Passing optionGroup as parent with attach false lets the layout resolve against the
        // group; addRadioButtons then adds the button itself with its own params.
        return inflater.inflate(
            R.layout.radiobutton_layout,
            binding.optionGroup,
            false
        ) as AppCompatRadioButton
    }

    /**
     * Each read builds a new intentions object over the same two subjects plus fresh click and
     * text streams. skipInitialValue drops the text that RxTextView emits on subscription, so only
     * real edits arrive.
     */
    private val intentions: FaqOptionsIntentions
        get() = FaqOptionsIntentions(faqOptionsRetryClicksSubject, selectedRadioButtonIndicesSubject, RxView.clicks(binding.contentLayout), RxTextView.textChanges(binding.inputField).skipInitialValue())

    /**
     * Each call builds a new indefinite snackbar, which stays on screen until hideRetry dismisses
     * it; its action pushes a retry event.
     */
    private fun getSnackbar(): Snackbar {
        val snackbar: Snackbar = Snackbar.make(binding.innerLayout, requireContext().getString(R.string.something_went_wrong), Snackbar.LENGTH_INDEFINITE)
            .setActionTextColor(Color.YELLOW)
            .setAction(requireContext().getString(R.string.try_again)) { view: View? ->
                faqOptionsRetryClicksSubject.onNext(Unit)
            }
        return snackbar
    }

    /**
     * Resolved once, on first use, with the typed getSerializable on API 33 and up and a safe cast
     * below that. Missing arguments or a missing or mismatched entry fall back to a default
     * FaqOptionsAnalyticsData.
     */
    private val faqOptionsAnalyticsData: FaqOptionsAnalyticsData by lazy {
        arguments?.let { bundle: Bundle ->
            val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable(ANALYTICS_DATA, FaqOptionsAnalyticsData::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable(ANALYTICS_DATA) as? FaqOptionsAnalyticsData
            } as FaqOptionsAnalyticsData?
            data
        } ?: FaqOptionsAnalyticsData()
    }

    private fun initToolbar() {
        // The cast throws if the host activity is not an AppCompatActivity.
        val activity: AppCompatActivity = activity as AppCompatActivity
        activity.setSupportActionBar(binding.toolbar)
        val supportActionBar: ActionBar? = activity.supportActionBar
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
            supportActionBar.setDisplayShowHomeEnabled(true)
        }
        binding.toolbar.title = screenData.title
    }

    /**
     * Logs the support chat page load only when the screen's meta "intent" equals "GENERIC_QUES"
     * and the analytics data has a taskId. The chat id and runner status are both looked up from
     * that same task id.
     */
    private fun logTrackOrderChatWithSupportPageLoad() {
        //Chat Intent will only be send when the parent page intent is generic question type
        val intent = screenData.faqQueryInfo.meta?.get("intent") ?: return

        //Intent is not generic question
        if(intent != "GENERIC_QUES"){
            return
        }

        val data = faqOptionsAnalyticsData
        val taskId = data.taskId

        //taskId is null
        if(taskId == null){
            return
        }

        Analytics.trackSupportChatPageLoad(
            taskId = taskId,
            runnerId = data.runnerId,
            supportChatId = SupportChatIdHelper.getSupportChatId(data.taskId),
            orderTag = data.orderTag,
            orderSubtag = data.orderSubtag,
            funnelId = data.funnelId,
            sourcePage = data.sourcePage,
            additionalParams = mapOf(
                "state" to OrderLocalDSImpl.getRunnerStatus(data.taskId)
            )
        )
    }

    /**
     * Paints the background and the hint text in the same divider colour and turns off clicks on
     * the content area.
     */
    override fun disableCta() {
        val color = resources.getColor(R.color.divider_color)
        binding.contentLayout.setBackgroundColor(color)
        binding.hintText.setTextColor(color)
        binding.logoView.setImageDrawable(resources.getDrawable(R.drawable.ic_logo_white))
        binding.contentLayout.isEnabled = false
        binding.contentLayout.isClickable = false
    }

    /**
     * Reverses disableCta with the button colour and the green logo and makes the content area
     * clickable again.
     */
    override fun enableCta() {
        val color = resources.getColor(R.color.button_padding_color)
        binding.contentLayout.setBackgroundColor(color)
        binding.hintText.setTextColor(color)
        binding.logoView.setImageDrawable(resources.getDrawable(R.drawable.ic_logo_green))
        binding.contentLayout.isEnabled = true
        binding.contentLayout.isClickable = true
    }

    /**
     * Hides the field at once, but hides the keyboard only after KEYBOARD_DELAY (200 ms).
     */
    override fun hideOtherInputField() {
        binding.inputField.visibility = View.GONE
        keyboardHandler.postDelayed(
            {
                CalteriaUtils.hideKeyboard(context, binding.inputField)
            },
            KEYBOARD_DELAY
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending keyboard callbacks are removed before the binding is cleared, because running
        // them later would hit the null binding.
        keyboardHandler.removeCallbacksAndMessages(null)
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = SearchToolbarBinding.bind(view)
        // Injection fills faqApi and analyticsDriver; both are lateinit and throw if read before
        // this point.
        DaggerFaqComponent.builder()
            .appSubComponent(ChatApplication.appComponent.baseSubcomponent)
            .faqModule(FaqModule())
            .build()
            .inject(this)
        initToolbar()

        // Runs on every view creation, so each recreation of the view logs another page load.
        logTrackOrderChatWithSupportPageLoad()
    }

    override fun showButton(text: String) {
        binding.hintText.text = text
        binding.contentLayout.visibility = View.VISIBLE
    }

    override fun showOptions(options: List<FaqOptionsResponse.FaqOptionsData.FaqOption>) {
        // Options are added only while the group is empty, so later states carrying a different
        // list leave the first buttons in place.
        if (binding.optionGroup.childCount != 0) {
            return
        }
        addRadioButtons(options)
    }

    override fun showOtherInputField() {
        binding.inputField.visibility = View.VISIBLE
        // After KEYBOARD_DELAY ms, focuses the now visible field and opens the keyboard for it.
        keyboardHandler.postDelayed(
            {
                binding.inputField.requestFocus()
                CalteriaUtils.showKeyboard(context, binding.inputField)
            },
            KEYBOARD_DELAY
        )
    }

    override fun showRetry() {
        // Only the newest snackbar is kept, so hideRetry dismisses just that one.
        snackbar = getSnackbar()
        snackbar?.show()
    }

    override fun showSubtitle(subtitle: String) {
        binding.labelText.text = subtitle
    }

    override fun showTitle(title: String) {
        binding.valueText.text = title
    }

    /**
     * Re-read from the arguments on every access; requireArguments throws when there are none, and
     * the cast fails if the entry is missing.
     */
    private val screenData: FaqOptionsScreenData
        get() = requireArguments().get(KEY_SCREEN_DATA) as FaqOptionsScreenData

    /**
     * Each access creates a new driver, so every render goes through a fresh instance.
     */
    private val viewDriver: FaqOptionsViewDriver
        get() = FaqOptionsViewDriver()

    override fun bindingFunction(): () -> Observable<FaqOptionsState> {
        // The model is bound only when the returned lambda is invoked, and it casts the host
        // activity to FaqActivity at that moment.
        return {
            FaqOptionsModel.bind(intentions, states, bindings, screenData, faqApi, activity as FaqActivity, analyticsDriver)
        }
    }

    /**
     * Throws a NullPointerException if read before onViewCreated or after onDestroyView.
     */
    val binding: SearchToolbarBinding
        get() = _binding!!

    override fun hideProgress() {
        LoadingDialog.dismiss()
    }

    override fun hideRetry() {
        snackbar?.dismiss()
    }

    override fun layoutResId(): Int {
        return R.layout.faq_options_layout
    }

    override fun renderFunction(): (FaqOptionsState) -> Unit {
        return { viewDriver.render(this, it) }
    }

    override fun showProgress() {
        LoadingDialog.getInstance(context).show()
    }

    companion object {
        private const val KEYBOARD_DELAY = 200L
        private const val KEY_SCREEN_DATA = "screenData"
        private const val ANALYTICS_DATA = "ANALYTICS_DATA"

        /**
         * Stores screenData as a Parcelable and the analytics data as a Serializable, under the
         * keys that screenData and faqOptionsAnalyticsData read.
         */
        fun newInstance(screenData: FaqOptionsScreenData, faqOptionsAnalyticsData: FaqOptionsAnalyticsData): FaqOptionsFragment {
            val faqOptionsFragment = FaqOptionsFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_SCREEN_DATA, screenData)
            bundle.putSerializable(ANALYTICS_DATA, faqOptionsAnalyticsData)
            faqOptionsFragment.arguments = bundle
            return faqOptionsFragment
        }
    }
}
