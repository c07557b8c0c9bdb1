/*
 * Collects a name and an email address during onboarding. The arguments seed the name field and a
 * stored preference seeds the email field. Text watchers keep the continue button activated only
 * while both fields pass a quick check. Tapping continue runs a stricter validation that writes
 * error messages into the two TextInputLayouts. On success, the host reached through
 * OnBoardingFragmentStates (captured in onAttach) loads the next fragment. readBundle must run
 * before initializeViews, which reads the name it fills. Analytics events are logged when the view
 * is created and on every continue tap, and the tap event carries whatever errors validation left.
 */
package com.calteria.useronboarding.fragments

import android.content.Context
import android.os.Bundle
import com.google.android.material.textfield.TextInputLayout
import androidx.core.content.res.ResourcesCompat
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.calteria.fragments.BaseFragment
import com.calteria.pojo.profile.LandingPage
import com.calteria.user.R
import com.calteria.utils.MixpanelEventTracker
import com.calteria.utils.CalteriaPreferences
import `in`.calteria.pillion.architecture.Analytics
import `in`.calteria.pillion.base.MixpanelAnalytics

class UserProfileCreationFragment : BaseFragment(), View.OnClickListener {

    private lateinit var userNameTextBox: EditText
    private lateinit var emailIdTextBox: EditText
    private lateinit var continueButton: Button
    /**
     * Filled by readBundle before initializeViews reads it; being lateinit, reading either before
     * onCreateView throws.
     */
    private lateinit var storedUserName: String
    private lateinit var storedEmailAddress: String

    /**
     * Set in onAttach only when the host context implements the interface, otherwise null, so
     * continue taps still validate and log but navigate nowhere; cleared in onDetach.
     */
    private var onBoardingFragmentStates: OnBoardingFragmentStates? = null
    private var mContext: Context? = null
    /**
     * Passed unchanged to SuccessfulSignInFragment.newInstance on every successful continue.
     */
    private var landingPage: LandingPage? = LandingPage().apply { pageType = SuccessfulSignInFragment.LANDING_PAGE_TYPE_HOME }
    /**
     * Window soft input mode read in onCreateView and written back to the window in onDetach.
     */
    private var softInputMode: Int = 0

    val MIX_PANEL_IDENTIFIER = "DS"

    private val analytics: Analytics = MixpanelAnalytics()

    companion object {
        private const val ARG_SCREEN_DATA = "screenData"
        private const val mUserType = "New"

        @JvmStatic
        fun newInstance(screenData: UserProfileCreationScreenData): UserProfileCreationFragment =
            UserProfileCreationFragment().apply {
                // Capacity 1 matches the single parcelable entry that readBundle reads back.
                arguments = Bundle(1).apply { putParcelable(ARG_SCREEN_DATA, screenData) }
            }
    }

    private fun readBundle() {
        // With no arguments or no entry under the key, data is null and both stored values become
        // empty strings.
        val data = arguments?.getParcelable<UserProfileCreationScreenData>(ARG_SCREEN_DATA)
        storedUserName = data?.firstName ?: ""
        // The last name is appended after one space only when present: first Ann and last Lee give
        // "Ann Lee", first null and last Lee give " Lee".
        storedUserName += data?.lastName?.let { " $it" } ?: ""

        storedEmailAddress = data?.emailId ?: ""

        MixpanelEventTracker.track(MixpanelEventTracker.MixpanelEventBuilder("INIT")
                .setScreenType(MIX_PANEL_IDENTIFIER)
                .setSource(MIX_PANEL_IDENTIFIER)
        )

    }

    private fun initializeViews(v: View) {
        userNameTextBox.setText(storedUserName)
        storedUserName.length
        userNameTextBox.requestFocus()

        // The field is prefilled only when the preference holds a non-empty address.
        if (CalteriaPreferences.getInstance().userEmail != null && CalteriaPreferences.getInstance()
                .userEmail.length != 0) {
            emailIdTextBox.setText(CalteriaPreferences.getInstance().userEmail)
        }

        // Sets the button state once for the prefilled text, before any watcher is attached.
        enableContinueButton()

        // Every edit re-evaluates the button, in both onTextChanged and afterTextChanged, and
        // clears this field's layout error so a message from an earlier continue tap disappears as
        // the user types.
        userNameTextBox.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                enableContinueButton()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                enableContinueButton()
                v.findViewById<TextInputLayout>(R.id.usernameTextInputLayout).error = null
            }
        })

        emailIdTextBox.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                enableContinueButton()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                enableContinueButton()
                v.findViewById<TextInputLayout>(R.id.userEmailTextInputLayout).error = null
            }
        })

        continueButton.setOnClickListener(this)

        // Applies one font resource to both input layouts.
        val ralewayRegular = ResourcesCompat.getFont(v.context, R.font.gilroy_semi_bold)
        v.findViewById<TextInputLayout>(R.id.usernameTextInputLayout).typeface = ralewayRegular
        v.findViewById<TextInputLayout>(R.id.userEmailTextInputLayout).typeface = ralewayRegular
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_user_details_registration, container, false)

        userNameTextBox = view.findViewById<EditText>(R.id.userNameEditText)
        emailIdTextBox = view.findViewById<EditText>(R.id.userEmailEditText)
        continueButton = view.findViewById<Button>(R.id.continue_btn)

        readBundle()
        initializeViews(view)

        // activity!! throws if the fragment is not attached; the mode read here is restored in
        // onDetach.
        val window = activity!!.window
        softInputMode = window.attributes.softInputMode
        logSetupAccountPageLoad()
        return view
    }

    private fun logSetupAccountPageLoad() {
        analytics.log("onb_setup_account_page_load")
    }

    /**
     * Clears both errors, then runs both checks into separate vals so neither is skipped; an empty
     * name with a bad email shows two messages at once.
     */
    private fun validation(): Boolean {
        removeValidationError()
        val isValidUserName = isValidUserName()
        val isValidEmailId = isValidEmailAddress()

        return isValidUserName && isValidEmailId
    }

    private fun enableContinueButton() {
        val isValidEmailId = android.util.Patterns.EMAIL_ADDRESS.matcher(emailIdTextBox.text).matches()
        val length = userNameTextBox.getText().trim().length

        continueButton.isActivated = length > 0 && isValidEmailId
    }

    private fun showUserNameValidationError(errorMessage: String?) {
        // A null message clears the error; nothing happens when the fragment has no view.
        view?.findViewById<TextInputLayout>(R.id.usernameTextInputLayout)?.error = errorMessage
    }

    private fun showEmailIdValidationError(errorMessage: String?) {
        view?.findViewById<TextInputLayout>(R.id.userEmailTextInputLayout)?.error = errorMessage
    }

    private fun removeValidationError() {
        view?.let {
            it.findViewById<TextInputLayout>(R.id.usernameTextInputLayout).error = null
            it.findViewById<TextInputLayout>(R.id.userEmailTextInputLayout).error = null
        }
    }

    private fun isValidUserName(): Boolean {
        val username = userNameTextBox.text.toString().trim()
        var isUnameValid = true
        var errorMessage: String? = null

        // Empty is checked before characters, so only one message is produced; the EditText's own
        // error is cleared and the message goes to the surrounding TextInputLayout instead.
        if (username.length == 0) {
            userNameTextBox.error = null
            errorMessage = "Field cannot be empty"
            isUnameValid = false
        } else if (!isAlphaNumericWithSpaces(username)) {
            userNameTextBox.error = null
            errorMessage = "Name can contain only alphabets and numbers"
            isUnameValid = false
        }

        if(!isUnameValid) {
            showUserNameValidationError(errorMessage)
        }
        return isUnameValid
    }

    private fun isAlphaNumericWithSpaces(string: String) : Boolean {
        // The anchored pattern allows only ASCII letters, digits and spaces: "Ann Lee" passes,
        // while "Anne-Marie" or accented letters fail.
        val regex = Regex("^[a-zA-Z0-9 ]+\$")
        return string.contains(regex)
    }

    private fun isValidEmailAddress(): Boolean {
        var emailErrorMsg: String? = ""
        val emailId = emailIdTextBox.text.toString().trim()
        var b = true
        // Empty and malformed are exclusive branches, so at most one message is set, and the
        // initial empty string is never shown because a message is shown only when b is false.
        if (emailId.length == 0) {
            emailErrorMsg = "Field cannot be empty"
            emailIdTextBox.error = null
            b = false
        }

        if (emailId.length > 0) {
            val patterns = android.util.Patterns.EMAIL_ADDRESS
            if (!patterns.matcher(emailId).matches()) {
                emailErrorMsg = "Please enter a valid email address"
                emailIdTextBox.error = null
                b = false
            }
        }

        if(!b) {
            showEmailIdValidationError(emailErrorMsg)
        }
        return b
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context

        // Only a host implementing OnBoardingFragmentStates is kept; any other context leaves the
        // callback null.
        when (context) {
            is OnBoardingFragmentStates -> onBoardingFragmentStates = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Restores the mode saved in onCreateView; it stays 0 if no view was ever created.
        activity?.window?.setSoftInputMode(softInputMode)
        onBoardingFragmentStates = null
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.continue_btn -> {
                // Navigation happens only on success, but the log below runs either way, and after
                // validation, so it records the error messages just set.
                if (validation()) {
                    onBoardingFragmentStates?.loadNextFragment(SuccessfulSignInFragment.newInstance(landingPage), "SuccessfulSignInFragment")
                }
                logSetupAccountContinueClicked()
            }
        }
    }

    private fun logSetupAccountContinueClicked() {
        val name = userNameTextBox.text.toString().trim()
        val email = emailIdTextBox.text.toString().trim()

        // Each is null when its field passed validation or when the fragment has no view.
        val errorString1 = view?.findViewById<TextInputLayout>(R.id.usernameTextInputLayout)?.error?.toString()
        val errorString2 = view?.findViewById<TextInputLayout>(R.id.userEmailTextInputLayout)?.error?.toString()

        analytics.log(
            "onb_setup_account_continue_clicked", params = mapOf(
                "name" to name,
                "email" to email,
                "error_string1" to errorString1,
                "error_string2" to errorString2
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
