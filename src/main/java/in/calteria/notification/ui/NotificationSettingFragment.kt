/*
 * Runs the notification channel settings screen. Once the activity is created, it injects its view
 * model, subscribes to the fetch and save result streams, and asks for the channel list from the
 * server. A successful fetch stores an identifier-to-enabled map in the view model, fills the
 * recycler with channel widgets and renders the styled footer. A toggle in the list reaches the
 * adapter callback, which updates that map and asks the view model to save it. A successful save
 * creates or deletes the matching system notification channel, while a failed save rolls the
 * toggle back and shows a toast.
 */
package `in`.calteria.notification.ui

import com.calteria.user.R
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.feedback.action.ScreenAction
import app.ui.binding.CategoryListBinding
import com.calteria.activities.ChatApplication
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.LoadingDialog
import com.calteria.utils.applyColorSpan
import com.calteria.utils.applyTextSize
import home.viewholders.BaseWidgetViewHolder
import home.viewholders.WidgetViewHolderCreator
import `in`.core.ToggleNotificationAction
import `in`.calteria.base.Result
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.ContextualErrorViewHolder
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.home.BaseHomeAdapter
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.notification.di.DaggerNotificationAppComponent
import `in`.calteria.notification.di.NotificationAppComponent
import `in`.calteria.notification.di.NotificationModule
import `in`.calteria.notification.factory.NotificationChannelFactory
import `in`.calteria.notification.models.NotificationChannelSettingResponse
import `in`.calteria.notification.models.NotificationFooter
import `in`.calteria.notification.vm.NotificationViewModel
import java.net.ConnectException
import java.net.UnknownHostException
import javax.inject.Inject
import widget.AnalyticsLogger
import widget.NoOpWidgetCallback

class NotificationSettingFragment : Fragment(R.layout.category_list), View.OnClickListener {

	/**
	 * Set in onViewCreated and cleared in onDestroyView; the binding getter throws if used outside
	 * that window.
	 */
	private var _binding: CategoryListBinding? = null
	private lateinit var rootViewGroup: ViewGroup
	/**
	 * Holds the most recent toggle sent for saving, which the save-success handler reads to decide
	 * between creating and deleting a channel.
	 */
	private lateinit var toggleNotificationAction: ToggleNotificationAction
	/**
	 * Assigned by showError, so the retry path can hide the error view that was last shown.
	 */
	private lateinit var contextualErrorViewHolder: ContextualErrorViewHolder
	/**
	 * Callback from the toggled widget, called when the save fails to flip the switch back to its
	 * previous state.
	 */
	private lateinit var resetActionForToggleButton: () -> Unit

	@Inject
	lateinit var notificationViewModel: NotificationViewModel

	/**
	 * Only ToggleNotificationAction clicks are handled; any other screen action falls through to
	 * the no-op callback.
	 */
	private val notificationChannelAdapter = object : BaseHomeAdapter(
		object : NoOpWidgetCallback(), AnalyticsLogger {
			override fun onClick(action: ScreenAction, resetAction: () -> Unit) {
				if (action is ToggleNotificationAction) {
					hitSaveNotificationChannelDetailsApi(action, resetAction)
				}
			}
		},
		viewHolderFactory = WidgetViewHolderCreator()
	) {
		override fun onBindViewHolder(holder: BaseWidgetViewHolder, position: Int) {
			super.onBindViewHolder(holder, position)
		}

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseWidgetViewHolder {
			return super.onCreateViewHolder(parent, viewType)
		}
	}

	/**
	 * Built on first access in onActivityCreated from the application's base subcomponent; NONE
	 * skips the lock that lazy uses by default.
	 */
	private val notificationDaggerComponent: NotificationAppComponent by lazy(LazyThreadSafetyMode.NONE) {
		DaggerNotificationAppComponent.builder()
			.appSubComponent(ChatApplication.appComponent.baseSubcomponent)
			.notificationModule(NotificationModule())
			.build()
	}

	/**
	 * Connect and unknown-host failures become a network error tagged with the caller's location;
	 * anything else becomes a generic error carrying the exception class name and message, so a
	 * null throwable gives "UnknownErrorType" with an empty message.
	 */
	private fun reduceErrorToServerError(throwable: Throwable?, location: String): ServerErrorResponse.ServerError? {
		var serverError: ServerErrorResponse.ServerError? = null
		when (throwable) {
			is ConnectException, is UnknownHostException -> {
				serverError = ServerErrorResponse.ServerError.NO_NETWORK_ERROR_WITH_URL(location)
			}
			else -> {
				serverError = ServerErrorResponse.ServerError.DUMMY_SERVER_ERROR_OBJECT(
					throwable?.javaClass?.name ?: "UnknownErrorType",
					throwable?.message.orEmpty(),
					"",
					"",
					location
				)
			}
		}
		return serverError
	}

	/**
	 * Only reachable from the retry actions set up in showError, which has already assigned
	 * contextualErrorViewHolder.
	 */
	private fun retryFetchingNotificationChannelDetails() {
		contextualErrorViewHolder.hideError()
		contextualErrorViewHolder.showContent()
		getNotificationChannelDetails()
	}

	/**
	 * Only an explicit true creates the channel with the action's title and description; in every
	 * other case the channel with that identifier is deleted.
	 */
	private fun saveOrDeleteNotificationChannel(toggleNotificationAction: ToggleNotificationAction)
	{
		if(toggleNotificationAction.toggleValue == true) {
			NotificationChannelFactory.createNotificationChannel(
				requireContext(),
				channelId = toggleNotificationAction.identifier,
				channelName = toggleNotificationAction.title,
				channelDescription = toggleNotificationAction.description
			)
		} else {
			NotificationChannelFactory.deleteNotificationChannel(
				requireContext(),
				channelId = toggleNotificationAction.identifier
			)
		}
	}

	private val binding: CategoryListBinding
		get() = _binding!!

	/**
	 * Injection must come before the observers are registered because they use the view model, and
	 * the observers are registered before the fetch so its results reach them; binding and
	 * viewLifecycleOwner already exist at this point.
	 */
	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		notificationDaggerComponent.inject(this)
		binding.icon.setOnClickListener(this)
		registerNotificationChannelDetailsLiveData()
		registerSaveNotificationChannelSettingResponseLiveData()
		getNotificationChannelDetails()
	}

	/**
	 * rootViewGroup is the parent that showError places the contextual error view into.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		_binding = CategoryListBinding.bind(view)
		rootViewGroup = view as ViewGroup
	}

	private fun getNotificationChannelDetails() {
		notificationViewModel.getNotificationChannelDetailsFromServer()
	}

	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}

	/**
	 * Only the back button id is handled, and only when the host is a NotificationSettingActivity.
	 */
	override fun onClick(view: View?) {
		when (view?.id) {
			R.id.backBtn -> {
				(activity as? NotificationSettingActivity)?.onBackPressed()
			}
		}
	}

	/**
	 * Each text view is shown only when its text is available; then, for each span, the size and
	 * then the colour are applied from startSpan to endSpan. The title goes to labelText and the
	 * description goes to checkedText.
	 */
	private fun setFooter(notificationFooter : NotificationFooter) {
		binding.labelText.showWhenDataIsAvailable(notificationFooter.footerTitle.text)
		notificationFooter.footerTitle.span.forEach {
			binding.labelText.text = binding.labelText.text.toString().applyTextSize(it.startSpan, it.endSpan, it.fontSize)
			binding.labelText.text = binding.labelText.text.toString().applyColorSpan(it.startSpan, it.endSpan, it.spanColor)
		}
		binding.checkedText.showWhenDataIsAvailable(notificationFooter.footerDescription.text)
		notificationFooter.footerDescription.span.forEach {
			binding.checkedText.text = binding.checkedText.text.toString().applyTextSize(it.startSpan, it.endSpan, it.fontSize)
			binding.checkedText.text = binding.checkedText.text.toString().applyColorSpan(it.startSpan, it.endSpan, it.spanColor)
		}
	}

	/**
	 * A known error gets a contextual view with a labelled retry button, while a null error gets
	 * the unknown-error view; both retry by fetching again.
	 */
	private fun showError(serverError : ServerErrorResponse.ServerError?) {
		val contextualErrorViewHolder = serverError?.let {
			ErrorHandler.showContextualError(
					rootViewGroup,
					R.id.bg_container,
					R.id.error_view,
					it,
					ActionButton(
							getString(R.string.retry),
							action = {
								retryFetchingNotificationChannelDetails()
							}),
					extras = null
			)
		} ?: run {
			ErrorHandler.showUnknownContextualError(
					rootViewGroup,
					R.id.bg_container,
					R.id.error_view,
					null,
					action = {
						retryFetchingNotificationChannelDetails()
					}
			)
		}

		this.contextualErrorViewHolder = contextualErrorViewHolder
	}

	/**
	 * A later entry with the same identifier overwrites an earlier one. The map stored in the view
	 * model becomes the baseline that later saves modify, and the adapter gets its data before it
	 * is attached.
	 */
	private fun showNotificationChannelDetails(notificationChannelSettingResponse: NotificationChannelSettingResponse) {
		val notificationChannelListHashMap = hashMapOf<String, Boolean>()
		notificationChannelSettingResponse.notificationPreference.forEach {
			notificationChannelListHashMap[it.identifier] = it.selectedValue
		}
		notificationViewModel.setNotificationChannelList(notificationChannelListHashMap)
		binding.recyclerView.apply {
			notificationChannelAdapter.setData(notificationChannelSettingResponse.notificationPreference)
			adapter = notificationChannelAdapter
		}
		setFooter(notificationChannelSettingResponse.footerDetails)
	}

    private fun hideLoading() {
        LoadingDialog.dismiss()
    }

    private fun showLoading() {
        LoadingDialog.getInstance(requireContext()).show()
    }


	/**
	 * The delivered map is changed in place, so each save carries the earlier toggles too: with
	 * {a=true, b=false}, switching b on sends {a=true, b=true}. The reset callback and the action
	 * are stored for the save-result observer.
	 */
	fun hitSaveNotificationChannelDetailsApi(
		toggleNotificationAction: ToggleNotificationAction,
		resetAction: () -> Unit
	) {
		// FETCH LATEST NOTIFICATION CHANNEL LIST INSTANCE FROM VIEWMODEL
		notificationViewModel.getNotificationChannelList().observe(viewLifecycleOwner) { notificationChannelListHashMap ->
			// CHANGE TOGGLE VALUE FOR CLICKED NOTIFICATION CHANNEL
			notificationChannelListHashMap[toggleNotificationAction.identifier] = toggleNotificationAction.toggleValue
			resetActionForToggleButton = resetAction
			this@NotificationSettingFragment.toggleNotificationAction = toggleNotificationAction
			// CALL API WITH UPDATED HASHMAP
			notificationViewModel.saveNotificationChannelDetails(notificationChannelListHashMap)
		}
	}

	private fun registerNotificationChannelDetailsLiveData()
	{
		// On SUCCESS the loading dialog is hidden even when data is null, in which case nothing is
		// rendered; on ERROR the dialog is dismissed and the retryable error view replaces the
		// content.
		notificationViewModel.getNotificationChannelDetailsLiveData().observe(viewLifecycleOwner) { notificationChannelSettingResponse ->
			when (notificationChannelSettingResponse.status) {
				Result.Status.LOADING -> {
					showLoading()
				}
				Result.Status.SUCCESS -> {
					notificationChannelSettingResponse.data?.let {
						showNotificationChannelDetails(it)
					}
					hideLoading()
				}
				Result.Status.ERROR -> {
					val serverError = reduceErrorToServerError(
						notificationChannelSettingResponse.throwable,
						"NotificationSettingFragment -> registerNotificationChannelDetailsLiveData"
					)
					LoadingDialog.dismiss()
					showError(serverError)
				}
			}
		}
	}

	private fun registerSaveNotificationChannelSettingResponseLiveData()
	{
		// Save results only change the system channel on success; on failure the screen rolls back
		// the switch and shows a toast instead of the full-screen error view.
		notificationViewModel.getSaveNotificationChannelSettingResponseLiveData().observe(viewLifecycleOwner)  { notificationChannelSettingResponse ->
			when(notificationChannelSettingResponse.status) {
				Result.Status.LOADING -> {
					showLoading()
				}
				Result.Status.SUCCESS -> {
					saveOrDeleteNotificationChannel(toggleNotificationAction)
					hideLoading()
				}
				Result.Status.ERROR -> {
					LoadingDialog.dismiss()
					//TOGGLE TO PREVIOUS STATE
					resetActionForToggleButton()
					val serverError = reduceErrorToServerError(notificationChannelSettingResponse.throwable,
					"NotificationSettingFragment -> registerSaveNotificationChannelSettingResponseLiveData")
					val throwable = notificationChannelSettingResponse.throwable
					// A network toast appears only for a connect or unknown-host failure with a
					// non-null error; for example, UnknownHostException gives the network message,
					// and an IllegalStateException gives the generic one.
					if(serverError == null || (throwable !is ConnectException && throwable !is UnknownHostException)) {
						CalteriaUtils.showMessageToast("Something went wrong. Please try again later")
					} else {
						CalteriaUtils.showMessageToast("Check your network settings and try again")
					}
				}
			}
		}
	}
}
