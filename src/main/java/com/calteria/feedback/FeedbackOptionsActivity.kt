/*
 * Shows a feedback screen built from FeedbackConfirmationResponseData, which comes in through the
 * starting Intent. The screen has a header, a description and one radio button per option.
 * Choosing an option stores its id in selectedId and decides whether the call-to-action (CTA) is
 * enabled. The option with id 99 also shows a text field, which must be non-blank before the CTA
 * is enabled. The CTA submits through FeedbackAPI.submitFeedback and closes the screen; the cross
 * button closes it without submitting.
 */
package com.calteria.feedback

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatRadioButton
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import com.calteria.pojo.feedback.FeedbackConfirmationResponse.FeedbackConfirmationResponseData
import com.calteria.pojo.feedback.FeedbackDialogOption
import com.calteria.user.R
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class FeedbackOptionsActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_FEEDBACK_CONFIRMATION_RESPONSE_DATA = "feedbackConfirmationResponseData"
        /**
         * Marks that no option has been chosen yet.
         */
        private const val INITIAL_SELECTED_OPTION_ID = -1
        /**
         * Option id that shows the free-text field; its text is sent as the feedback message.
         */
        private const val OTHER_OPTION_ID = 99

        /**
         * Puts the data in as a Serializable extra, which the feedbackConfirmationResponseData
         * getter reads back.
         */
        fun startActivity(activity: AppCompatActivity, feedbackConfirmationResponseData: FeedbackConfirmationResponseData) {
            val intent = Intent(activity, FeedbackOptionsActivity::class.java)
            intent.putExtra(EXTRA_FEEDBACK_CONFIRMATION_RESPONSE_DATA, feedbackConfirmationResponseData)
            activity.startActivity(intent)
        }
    }

    // The views of activity_feedback_options, looked up once after setContentView.
    private val headerText: TextView by lazy { findViewById(R.id.headerText) }
    private val feedbackTitleTv: TextView by lazy { findViewById(R.id.feedbackTitleTv) }
    private val feedbackBtnCross: ImageView by lazy { findViewById(R.id.feedbackBtnCross) }
    private val feedbackActionButton: LinearLayout by lazy { findViewById(R.id.feedbackActionButton) }
    private val feedbackCtaButtonTv: TextView by lazy { findViewById(R.id.feedbackCtaButtonTv) }
    private val feedbackArrowIv: ImageView by lazy { findViewById(R.id.feedbackArrowIv) }
    private val feedbackOtherOptionText: EditText by lazy { findViewById(R.id.feedbackOtherOptionText) }
    private val feedbackOptions: RadioGroup by lazy { findViewById(R.id.feedbackOptions) }

    /**
     * Mirrors the CTA's current state so that enableCta can skip restyling a button that is
     * already enabled.
     */
    private var isCtaEnabled = false
    private var selectedId = INITIAL_SELECTED_OPTION_ID

    /**
     * Read from the Intent and cast again on every access. It fails with an exception if the extra
     * is missing or has another type.
     */
    private val feedbackConfirmationResponseData: FeedbackConfirmationResponseData
        get() = intent.getSerializableExtra(EXTRA_FEEDBACK_CONFIRMATION_RESPONSE_DATA) as FeedbackConfirmationResponseData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback_options)

        headerText.text = feedbackConfirmationResponseData.header
        feedbackTitleTv.text = feedbackConfirmationResponseData.description
        addRadioButtons(feedbackConfirmationResponseData.options)
        feedbackBtnCross.setOnClickListener { finish() }
        // Greys out the CTA until choosing an option enables it.
        if (!isCtaEnabled) {
            disableCta()
        }
        feedbackActionButton.setOnClickListener {

            var message: String? = null
            // Only the other option sends the typed text; any other id sends a null message.
            if (selectedId == OTHER_OPTION_ID) {
                message = feedbackOtherOptionText.text.toString()
            }
            FeedbackAPI.submitFeedback(this@FeedbackOptionsActivity, selectedId, message)
            // Closes at once, while the submit runs in the background with no result shown.
            finish()
        }
        // Keeps the CTA in step with the free-text field as the user types.
        feedbackOtherOptionText.addTextChangedListener(textWatcher)
    }

    private fun addRadioButtons(options: ArrayList<FeedbackDialogOption>) {
        val color = this.resources.getColor(R.color.calteria_black)

        val widthParams = ViewGroup.LayoutParams.MATCH_PARENT
        val heightParams = ViewGroup.LayoutParams.WRAP_CONTENT
        val params = RadioGroup.LayoutParams(widthParams, heightParams)

        // The index adds the buttons in the same order as the options list.
        for ((index, option) in options.withIndex()) {
            val rb = createRadioButton()
            rb.setText(option.title)
            rb.setTextColor(color)
            // Stores the id as a string tag, which the listener parses back. For example, option
            // id 99 becomes tag "99" and then selectedId 99.
            rb.tag = option.id.toString()
            rb.setOnCheckedChangeListener { button, isChecked ->
                if (isChecked) {
                    selectedId = Integer.parseInt(button.tag.toString())
                    if (selectedId == OTHER_OPTION_ID) {
                        feedbackOtherOptionText.visibility = View.VISIBLE
                        // Going back to the other option keeps any earlier text, so a non-empty
                        // field enables the CTA right away.
                        if (TextUtils.isEmpty(feedbackOtherOptionText.text.toString())) {
                            disableCta()
                        } else {
                            enableCta()
                        }
                    } else {
                        // Hiding the field keeps its text, but that text is sent only when the
                        // other option is selected.
                        feedbackOtherOptionText.visibility = View.GONE
                        enableCta()
                    }
                }
            }
            feedbackOptions.addView(rb, index, params)
        }
    }

    private fun createRadioButton(): AppCompatRadioButton {
        // Inflated without a parent, so the layout's root must be an AppCompatRadioButton or the
        // cast throws.
        return LayoutInflater.from(this).inflate(R.layout.faq_option_layout, null, false) as AppCompatRadioButton
    }

    var textWatcher: TextWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Blank text disables the CTA only while the other option is selected. Any other
            // change enables it.
            if (selectedId == OTHER_OPTION_ID && (s == null || s.isBlank())) {
                disableCta()
            } else {
                enableCta()
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    /**
     * Always reapplies the grey style and disables the button. Clearing isCtaEnabled lets the next
     * enableCta call restyle it.
     */
    internal fun disableCta() {
        val color = resources.getColor(R.color.disable_color)
        feedbackActionButton.setBackgroundColor(color)
        feedbackCtaButtonTv.setTextColor(color)
        feedbackArrowIv.setImageDrawable(resources.getDrawable(R.drawable.ic_faq_arrow_grey))
        feedbackActionButton.isEnabled = false
        feedbackActionButton.isClickable = false
        isCtaEnabled = false
    }

    internal fun enableCta() {
        // Returns early when the CTA is already enabled, so repeated keystrokes or selections do
        // not restyle it.
        if (isCtaEnabled) {
            return
        }
        val color = resources.getColor(R.color.dof_green)
        feedbackActionButton.setBackgroundColor(color)
        feedbackCtaButtonTv.setTextColor(color)
        feedbackArrowIv.setImageDrawable(resources.getDrawable(R.drawable.ic_faq_arrow_green))
        feedbackActionButton.isEnabled = true
        feedbackActionButton.isClickable = true
        isCtaEnabled = true
    }
}
