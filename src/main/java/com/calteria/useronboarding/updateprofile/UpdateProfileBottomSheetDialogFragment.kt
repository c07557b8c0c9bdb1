/*
 * Shows a dialog pinned to the bottom of the screen where the user edits name, mail and phone. The
 * fields are prefilled from the fragment arguments and compared against values read from
 * AppPreferences. Each keystroke and focus change is pushed into UpdateProfileViewModel, and one
 * LiveData observer redraws the titles, borders, icons, progress bar and confirm button from the
 * resulting UpdateProfileState. The confirm button either dismisses the dialog or asks the view
 * model to call the update API, handing it a lambda that opens the OTP screen through
 * ProfileActivityBridge. injectDependency runs in onCreate so that the repository exists before
 * the lazily built use case is first read in onViewCreated.
 */
package com.calteria.useronboarding.updateprofile

import com.calteria.user.R
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.calteria.activities.ChatApplication
import com.calteria.obvetec.result.Event
import com.calteria.useronboarding.UpdateProfileState
import com.calteria.useronboarding.updateprofile.di.DaggerUpdateProfileComponent
import com.calteria.useronboarding.updateprofile.di.UpdateProfileModule
import com.calteria.useronboarding.updateprofile.domain.UpdateProfileUseCase
import com.calteria.useronboarding.updateprofile.network.UpdateProfileRepository
import com.calteria.utils.Analytics
import com.calteria.utils.AppPreferences
import com.calteria.utils.BaseUrlProvider
import com.calteria.utils.CalteriaUtils

import analytics2.AnalyticsTracker

import app.ui.binding.ConfirmBinding

import `in`.calteria.analytics.AnalyticsInterface
import `in`.calteria.extensions.fastLazy
import `in`.calteria.extensions.grayOutAndDisable
import `in`.calteria.extensions.setVisibility
import `in`.calteria.profile.ProfileActivity
import `in`.calteria.profile.ProfileActivityBridge
import `in`.calteria.profile.getSafeText

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class UpdateProfileBottomSheetDialogFragment : DialogFragment(), AnalyticsInterface {

  /**
   * Created in onViewCreated; the observer, the text watchers, the focus listeners and the click
   * handlers all read it, so they are attached only after it is assigned.
   */
  private lateinit var viewModel: UpdateProfileViewModel

  private lateinit var viewModelFactory: UpdateProfileViewModelFactory

  /**
   * Holds the inflated views only between onCreateView and onDestroyView; reading binding outside
   * that window throws because of the non-null assertion.
   */
  private var _binding: ConfirmBinding? = null
  val binding get() = _binding!!

  /**
   * Raw argument values; each is null when newInstance received null for it, and setViews then
   * leaves that input empty.
   */
  private var nameInArgs: String? = null
  private var phoneInArgs: String? = null
  private var mailInArgs: String? = null

  override lateinit var source: String

  override lateinit var pageId: String

  /**
   * Snapshots taken when the fragment object is constructed, not when the view is shown; the
   * observer compares the edited state against them to choose UPDATE or CLOSE, so preference
   * writes made later are not seen by this instance.
   */
  private val nameInPrefs = AppPreferences.getInstance().fullName ?: ""
  private val mailInPrefs = AppPreferences.getInstance().emailId ?: ""
  private val phoneInPrefs = AppPreferences.getInstance().phoneNumber

  /**
   * Filled by injectDependency; it must be set before updateProfileUseCase is first read.
   */
  @Inject
  lateinit var updateProfileRepository: UpdateProfileRepository

  /**
   * Assigned only in onAttach when the host is a ProfileActivity, which is why showCustomToast
   * checks isInitialized before using it.
   */
  private lateinit var profileActivityBridge: ProfileActivityBridge

  /**
   * Redraws the whole form on every state emission; peekContent reads the Event payload without
   * marking it handled. Views are taken from the binding as named: message and inputSecond belong
   * to the name, footer and inputThird to the phone, subtitle and inputFirst to the mail.
   */
  private fun attachViewModelObserver(binding: ConfirmBinding) {

    val nameTitleTv = binding.message
    val phoneTitleTv = binding.footer
    val mailTitleTv = binding.subtitle

    val nameTitleEtv = binding.inputSecond
    val phoneTitleEtv = binding.inputThird
    val mailTitleEtv = binding.inputFirst
    val confirmBtn = binding.confirmButton
    val progress = binding.progressBar

    viewModel.getUpdateProfileState.observe(this) {
      // With the loader off the full form is redrawn; with it on, only the progress bar and the
      // button label change, and titles and borders keep their last look.
      if (!it.peekContent().showLoader) {
        progress.setVisibility(false)
        updateButtonText(it, confirmBtn)

        // The button offers an update once any field differs from the saved profile, otherwise it closes
        if (
          it.peekContent().name != nameInPrefs ||
          it.peekContent().mailId != mailInPrefs ||
          it.peekContent().phoneNumber != phoneInPrefs
        ) {

          // The guard requests a new label only when it differs, so an emission whose label
          // already matches makes no further setButtonText call.
          if (it.peekContent().buttonText != UpdateProfileViewModel.ButtonValue.UPDATE)
            viewModel.setButtonText(
              UpdateProfileViewModel.ButtonValue.UPDATE)
        }

        // Example: with saved values A, B, C, typing a different name switches the label to
        // UPDATE, and deleting back to exactly A switches it to CLOSE again.
        if (
          it.peekContent().name == nameInPrefs &&
          it.peekContent().mailId == mailInPrefs &&
          it.peekContent().phoneNumber == phoneInPrefs
        ) {
          if (it.peekContent().buttonText != UpdateProfileViewModel.ButtonValue.CLOSE)
            viewModel.setButtonText(
              UpdateProfileViewModel.ButtonValue.CLOSE)
        }

        // The phone length gates the button: 9 characters disables it, exactly 10 enables it, and
        // 11 or more leaves whatever enabled state an earlier emission set.
        if (it.peekContent().phoneNumber.length < 10) {
          confirmBtn.grayOutAndDisable(true)
        } else if (it.peekContent().phoneNumber.length == 10) {
          confirmBtn.grayOutAndDisable(false)
        }

        nameTitleTv.text = it.peekContent().nameTextWrapper.name

        // RED, GREEN and any other value, such as the GREY set when focus is lost, each choose a
        // title text color and a border drawable.
        when (it.peekContent().nameTextWrapper.color) {
          EditTextTitleWrapper.ColorType.RED -> {
            nameTitleTv.setTextColor(Color.parseColor("#EA4842"))
            nameTitleEtv.setBackgroundResource(R.drawable.edittext_border_red)
          }
          EditTextTitleWrapper.ColorType.GREEN -> {
            nameTitleTv.setTextColor(Color.parseColor("#6F7588"))
            nameTitleEtv.setBackgroundResource(R.drawable.edittext_border_green)
          }
          else -> {
            nameTitleEtv.setBackgroundResource(R.drawable.edittext_border)
            nameTitleTv.setTextColor(Color.parseColor("#6F7588"))
          }
        }

        phoneTitleTv.text = it.peekContent().phoneTextWrapper.name

        when (it.peekContent().phoneTextWrapper.color) {
          EditTextTitleWrapper.ColorType.RED -> {
            phoneTitleTv.setTextColor(Color.parseColor("#EA4842"))
            // Only the start slot receives an icon; the three zeros clear the top, end and bottom
            // drawables.
            phoneTitleEtv.setCompoundDrawablesRelativeWithIntrinsicBounds(
              R.drawable.ic_edit_text_phone_green,
              0,
              0,
              0
            )
            phoneTitleEtv.setBackgroundResource(R.drawable.edittext_border_red)
          }
          EditTextTitleWrapper.ColorType.GREEN -> {
            phoneTitleTv.setTextColor(Color.parseColor("#6F7588"))
            phoneTitleEtv.setCompoundDrawablesRelativeWithIntrinsicBounds(
              R.drawable.ic_edit_text_phone,
              0,
              0,
              0
            )
            phoneTitleEtv.setBackgroundResource(R.drawable.edittext_border_green)
          }
          else -> {
            phoneTitleTv.setTextColor(Color.parseColor("#6F7588"))
            phoneTitleEtv.setCompoundDrawablesRelativeWithIntrinsicBounds(
              R.drawable.ic_edit_text_phone,
              0,
              0,
              0
            )
            phoneTitleEtv.setBackgroundResource(R.drawable.edittext_border)
          }
        }

        mailTitleTv.text = it.peekContent().mailTextWrapper.name

        when (it.peekContent().mailTextWrapper.color) {
          EditTextTitleWrapper.ColorType.RED -> {

            mailTitleTv.setTextColor(Color.parseColor("#EA4842"))
            mailTitleEtv.setCompoundDrawablesRelativeWithIntrinsicBounds(
              R.drawable.ic_edit_text_mail_green,
              0,
              0,
              0
            )
            mailTitleEtv.setBackgroundResource(R.drawable.edittext_border_red)
          }
          EditTextTitleWrapper.ColorType.GREEN -> {
            mailTitleTv.setTextColor(Color.parseColor("#6F7588"))
            mailTitleEtv.setCompoundDrawablesRelativeWithIntrinsicBounds(
              R.drawable.ic_edit_text_mail,
              0,
              0,
              0
            )
            mailTitleEtv.setBackgroundResource(R.drawable.edittext_border_green)
          }
          else -> {
            mailTitleTv.setTextColor(Color.parseColor("#6F7588"))
            mailTitleEtv.setCompoundDrawablesRelativeWithIntrinsicBounds(
              R.drawable.ic_edit_text_mail,
              0,
              0,
              0
            )
            mailTitleEtv.setBackgroundResource(R.drawable.edittext_border)
          }
        }
      } else {
        // While loading, the button label is still refreshed, so an EMPTY label can hide the text
        // during the request.
        progress.setVisibility(true)
        updateButtonText(it, confirmBtn)
      }
    }
  }

  /**
   * Built on first access, which happens in onViewCreated, after onCreate has injected the
   * repository it wraps.
   */
  private val updateProfileUseCase by fastLazy {
    UpdateProfileUseCase(updateProfileRepository)
  }

  private fun injectDependency() {
    // Builds the component from the application's base subcomponent and a module carrying the
    // server base URL, then fills this fragment's @Inject fields.
    DaggerUpdateProfileComponent.builder()
      .appSubComponent(ChatApplication.getInstance().baseSubcomponent)
      .updateProfileModule(UpdateProfileModule(BaseUrlProvider.getServerBaseUrl()))
      .build()
      .inject(this)
  }

  /**
   * Prefills the inputs and wires the text, focus and click listeners that drive the view model.
   */
  private fun setViews(binding: ConfirmBinding, nameInArgs: String?, mailInArgs: String?, phoneInArgs: String?) {
    val nameTitleEtv = binding.inputSecond
    val phoneTitleEtv = binding.inputThird
    val mailTitleEtv = binding.inputFirst
    val confirmBtn = binding.confirmButton

    val btnCross: ImageView = binding.image

    // Prefill happens before the text watchers are added, so these setText calls do not push
    // values into the view model; it already got them through the factory.
    if (nameInArgs != null) {
      nameTitleEtv.setText(nameInArgs)
    }
    if (mailInArgs != null) {
      mailTitleEtv.setText(mailInArgs)
    }
    if (phoneInArgs != null) {
      phoneTitleEtv.setText(phoneInArgs)
    }

    nameTitleEtv.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Every keystroke sends the full current text, and a field whose title is RED returns to
        // GREEN as soon as the user edits it.
        viewModel.setName(s.toString())

        if (viewModel.getUpdateProfileState.value?.peekContent()?.nameTextWrapper?.color == EditTextTitleWrapper.ColorType.RED) {
          viewModel.setNameTextTitleWrapper(
            EditTextTitleWrapper(getString(R.string.name), EditTextTitleWrapper.ColorType.GREEN))
        }
      }

      override fun afterTextChanged(s: Editable?) {
      }
    })

    phoneTitleEtv.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        viewModel.setPhoneNumber(s.toString())

        if (viewModel.getUpdateProfileState.value?.peekContent()?.phoneTextWrapper?.color == EditTextTitleWrapper.ColorType.RED) {
          viewModel.setPhoneTextTitleWrapper(
            EditTextTitleWrapper(
              getString(R.string.phone_number),
              EditTextTitleWrapper.ColorType.GREEN
            ))
        }
      }

      override fun afterTextChanged(s: Editable?) {}
    })

    mailTitleEtv.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        viewModel.setMailId(s.toString())

        if (viewModel.getUpdateProfileState.value?.peekContent()?.mailTextWrapper?.color == EditTextTitleWrapper.ColorType.RED) {
          viewModel.setMailTextTitleWrapper(
            EditTextTitleWrapper(getString(R.string.mail_id), EditTextTitleWrapper.ColorType.GREEN))
        }
      }
      override fun afterTextChanged(s: Editable?) {}
    })

    // Gaining focus sets GREEN and losing it sets GREY, which also replaces a RED title on the
    // field being left.
    nameTitleEtv.setOnFocusChangeListener { _, hasFocus ->
      when (hasFocus) {
        true -> {
          viewModel.setNameTextTitleWrapper(
            EditTextTitleWrapper(getString(R.string.name), EditTextTitleWrapper.ColorType.GREEN))
        }
        else -> {
          viewModel.setNameTextTitleWrapper(
            EditTextTitleWrapper(getString(R.string.name), EditTextTitleWrapper.ColorType.GREY))
        }
      }
    }

    phoneTitleEtv.setOnFocusChangeListener { _, hasFocus ->
      when (hasFocus) {
        true -> {
          viewModel.setPhoneTextTitleWrapper(
            EditTextTitleWrapper(
              getString(R.string.phone_number),
              EditTextTitleWrapper.ColorType.GREEN
            ))
        }
        else -> {
          viewModel.setPhoneTextTitleWrapper(
            EditTextTitleWrapper(
              getString(R.string.phone_number),
              EditTextTitleWrapper.ColorType.GREY
            ))
        }
      }
    }

    mailTitleEtv.setOnFocusChangeListener { _, hasFocus ->
      when (hasFocus) {
        true -> {
          viewModel.setMailTextTitleWrapper(
            EditTextTitleWrapper(getString(R.string.mail_id), EditTextTitleWrapper.ColorType.GREEN))
        }
        else -> {
          viewModel.setMailTextTitleWrapper(
            EditTextTitleWrapper(getString(R.string.mail_id), EditTextTitleWrapper.ColorType.GREY))
        }
      }
    }

    // Debounce emits a click only after 400 ms without another one, so rapid taps collapse into
    // the last tap; RxJava debounce delivers on a background scheduler by default, hence the
    // switch to the main thread before touching views.
    com.jakewharton.rxbinding2.view.RxView.clicks(confirmBtn)
      .debounce(400L, TimeUnit.MILLISECONDS)
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe(
        {
          // The label is read when the click is delivered; EMPTY or a missing state does nothing.
          when (viewModel.getUpdateProfileState.value?.peekContent()?.buttonText) {
            UpdateProfileViewModel.ButtonValue.CLOSE -> closeUpdateBottomSheetFragment()
            UpdateProfileViewModel.ButtonValue.UPDATE -> callApi()
            else -> Unit
          }
        },
        { Timber.e(it) }
      )

    // The cross button always dismisses, whatever the form state.
    com.jakewharton.rxbinding2.view.RxView.clicks(btnCross)
      .debounce(400L, TimeUnit.MILLISECONDS)
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe({ dismiss() }, { Timber.e(it) })
  }

  /**
   * CLOSE shows the got-it text, EMPTY clears the label, and every other value, including UPDATE,
   * shows the update text.
   */
  private fun updateButtonText(it: Event<UpdateProfileState>, btnConfirm: Button) {
    when (it.peekContent().buttonText) {
      UpdateProfileViewModel.ButtonValue.CLOSE -> {
        btnConfirm.text = getString(R.string.got_it_text)
      }
      UpdateProfileViewModel.ButtonValue.EMPTY -> {
        btnConfirm.text = ""
      }
      else -> {
        btnConfirm.text = getString(R.string.update_button)
      }
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Hosts other than ProfileActivity leave profileActivityBridge unset.
    if (context is ProfileActivity) {
      profileActivityBridge = context
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection comes first so updateProfileRepository is ready; setStyle has to be called before
    // the dialog is created.
    injectDependency()
    setStyle(DialogFragment.STYLE_NORMAL, R.style.SheetDialog)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    // Full screen width, height wrapping the content and bottom gravity give the dialog its
    // bottom-sheet placement.
    val width = CalteriaUtils.getScreenWidth(requireContext())
    dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    dialog.window?.setGravity(Gravity.BOTTOM)
    return dialog
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    _binding = ConfirmBinding.inflate(inflater, container, false)
    // DialogFragment creates its dialog before onCreateView, so the window exists here; resize
    // mode lets the keyboard shrink the window instead of covering the inputs.
    dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Released so the destroyed view hierarchy is not retained while the fragment instance lives
    // on.
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    nameInArgs = arguments?.getString(USER_NAME)
    mailInArgs = arguments?.getString(USER_MAIL)
    phoneInArgs = arguments?.getString(USER_PHONE)
    // Missing analytics arguments fall back to an empty string so the lateinit properties are
    // always assigned.
    source = arguments?.getString(SOURCE_PAGE) ?: ""
    pageId = arguments?.getString(LANDING_PAGE) ?: ""

    // ViewModelProvider keeps an existing view model across configuration changes, so these
    // constructor values only apply the first time it is created. The callbacks are bound again
    // below so that a kept view model reaches this fragment, not the one destroyed by the change.
    viewModelFactory = UpdateProfileViewModelFactory(
      updateProfileUseCase,
      nameInArgs ?: "",
      mailInArgs ?: "",
      phoneInArgs ?: "",
      showCustomToast(), source, pageId, updateCleverTap()
    )
    viewModel =
      ViewModelProvider(this, viewModelFactory).get(UpdateProfileViewModel::class.java)
    viewModel.showCustomToast = showCustomToast()
    viewModel.updateCleverTap = updateCleverTap()

    // The observer is attached before the listeners, and LiveData delivers its current value once
    // the fragment is started, so the form is drawn from the view model's initial state.
    attachViewModelObserver(binding)
    setViews(binding, nameInArgs, mailInArgs, phoneInArgs)
  }

  private fun callApi() {
    // Builds a fresh OTP lambda for each request; the view model decides when to invoke it.
    viewModel.callUpdateDataApi(openOtpFragment())
  }

  private fun closeUpdateBottomSheetFragment() {
    dismiss()
  }

  /**
   * Returns a lambda rather than running now, so the phone, name and mail are read from the state
   * at the moment it is invoked, with "" for any missing value; it then dismisses the dialog.
   */
  private fun openOtpFragment() = {
    val phoneNumber = viewModel.getUpdateProfileState.value?.peekContent()?.phoneNumber ?: ""
    val name = viewModel.getUpdateProfileState.value?.peekContent()?.name ?: ""
    val mailId = viewModel.getUpdateProfileState.value?.peekContent()?.mailId ?: ""

    profileActivityBridge.openOtpFragment(phoneNumber, mailId, name)
    dismiss()
  }

  companion object {
    const val TAG = "UpdateProfileFragmentBottomSheet"

    const val USER_NAME = "USER_NAME"
    const val USER_MAIL = "USER_MAIL"
    const val USER_PHONE = "USER_PHONE"
    const val SOURCE_PAGE = "SOURCE_PAGE"
    const val LANDING_PAGE = "LANDING_PAGE"

    /**
     * Null name, mail or phone are left out of the bundle, so getString returns null for them and
     * the matching input stays blank.
     */
    fun newInstance(name: String?, mail: String?, phone: String?, source: String, landingPage: String): UpdateProfileBottomSheetDialogFragment {
      val args = Bundle()
      val fragment = UpdateProfileBottomSheetDialogFragment()
      if (name != null) {
        args.putString(USER_NAME, name)
      }
      if (mail != null) {
        args.putString(USER_MAIL, mail)
      }
      if (phone != null) {
        args.putString(USER_PHONE, phone)
      }
      args.putString(SOURCE_PAGE, source)
      args.putString(LANDING_PAGE, landingPage)
      fragment.arguments = args
      return fragment
    }
  }

  /**
   * Returns a lambda for the view model; when invoked it launches on lifecycleScope, which runs on
   * the main thread and is cancelled once the fragment's lifecycle is destroyed, skipping the rest
   * of the block.
   */
  fun showCustomToast(): () -> Unit = {
    lifecycleScope.launch {
      val toast = Toast.makeText(
        context,
        "Profile updated successfully",
        Toast.LENGTH_LONG
      )
      // On newer Android versions a text toast's view can be null, which is why every styling step
      // uses safe calls.
      val toastGroup = toast.view
      val toastView = toastGroup?.findViewById<TextView>(android.R.id.message)
      toastView?.textSize = 14f
      toastView?.setTextColor(Color.WHITE)
      toastView?.gravity = Gravity.CENTER
      toastGroup?.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_toast)
      toast.show()

      // Keeps the dialog open for 1300 ms after the toast appears before notifying the host and
      // dismissing.
      delay(1300)

      if (::profileActivityBridge.isInitialized) {
        profileActivityBridge.notifyActivityThatBottomSheetDismissed()
      }

      val preferences = AppPreferences.getInstance()
      // Logs the earlier values next to the current preference values, with each passed through
      // getSafeText.
      Analytics.logEventIfEnabled(
        "profile_account_update_confirmed",
        mapOf(
          "old_phone" to getSafeText(preferences.oldPhoneNumber),
          "old_name" to getSafeText(preferences.oldUserName),
          "old_email" to getSafeText(preferences.oldEmail),
          "phone" to getSafeText(preferences.phoneNumber),
          "name" to getSafeText(preferences.fullName),
          "email" to getSafeText(preferences.emailId)
        ),
        sourcePage = source,
        landingPage = pageId
      )

      // Copies the current values into the old fields, so the next confirmed update is logged
      // against this one.
      preferences.apply {
        oldEmail = emailId
        oldUserName = fullName
        oldPhoneNumber = phoneNumber
      }

      dismiss()
    }
  }

  /**
   * Returns a lambda that reads AppPreferences only when invoked, so it picks up any values saved
   * before the call, and passes them with the production flag to initCleverTap.
   */
  fun updateCleverTap(): () -> Unit = {
    AppPreferences.getInstance().let {
      AnalyticsTracker.initCleverTap(
        BaseUrlProvider.isProd,
        context,
        it.userId,
        it.fullName,
        it.emailId,
        it.phoneNumber,
        it.newFlowVersionCode
      )
    }
  }
}
