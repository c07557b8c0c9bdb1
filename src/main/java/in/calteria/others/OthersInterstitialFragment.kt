/*
 * Shows an interstitial page with a collapsing app bar whose titles come from an OthersConfig
 * parsed with Gson. The host must implement Callbacks. onAttach stores the host, and onCreateView
 * inflates the binding. onActivityCreated then reads the arguments, logs the page load, sends
 * subtitle clicks to the host and sets up the toolbar. The app bar can't be dragged, and an offset
 * listener switches the footer's collapsed title on and off.
 */
package `in`.calteria.others

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.calteria.user.databinding.CollapsingAppBarBinding
import com.calteria.preferences.ConfigPreferences
import com.calteria.utils.Analytics
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import `in`.calteria.analytics.AnalyticsInterface
import kotlin.math.abs

class OthersInterstitialFragment : Fragment(), AnalyticsInterface {
	private var _binding: CollapsingAppBarBinding? = null
	private val binding get() = _binding!!
	override var pageId: String = "othr_ftue_load"
	private lateinit var callbacks: Callbacks
	private lateinit var taskTag: String
	private lateinit var funnelId: String
	override lateinit var source: String

	companion object {
		private const val TYPE_TAG = "TYPE_TAG"
		private const val TYPE_FUNNELID = "TYPE_FUNNELID"

		/**
		 * These arguments are read back in onActivityCreated, where any missing one becomes an
		 * empty string.
		 */
		fun newInstance(
			source: String,
			tag: String,
			funnelId: String,
		): OthersInterstitialFragment {
			val args = Bundle()
			args.putString("SOURCE", source)
			args.putString(TYPE_TAG, tag)
			args.putString(TYPE_FUNNELID, funnelId)
			val fragment = OthersInterstitialFragment()
			fragment.arguments = args
			return fragment
		}
	}

	/**
	 * Installs a new AppBarLayout.Behavior whose drag callback always refuses, so dragging the app
	 * bar itself can't collapse or expand it.
	 */
	private fun disableScrollingInToolbar() {
		val layoutParams = binding.appBar.layoutParams as CoordinatorLayout.LayoutParams
		layoutParams.behavior = AppBarLayout.Behavior()
		val behavior = layoutParams.behavior
		(behavior as AppBarLayout.Behavior).setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
			override fun canDrag(appBarLayout: AppBarLayout): Boolean {
				return false
			}
		})
	}

	private fun getOthersConfig(): OthersConfig? {
		val config = ConfigPreferences.getOthersConfig()
		// Returns null when nothing is stored; fields absent from the JSON stay null, and
		// initToolbar skips them.
		return config?.let { Gson().fromJson(it, OthersConfig::class.java) }
	}

	private fun initToolbar(config: OthersConfig?) {
		(activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
		(activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
		(activity as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(false)

		config?.apply {
			title?.let {
				binding.footer.title.text = it
				binding.header.title.text = it
			}
			subtitle?.let {
				binding.footer.subtitle.text = it
				binding.header.subtitle.text = it
			}
		}
		disableScrollingInToolbar()
		// Shows the collapsed title only while the app bar is fully collapsed.
		binding.appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
			// True once the collapsed title has been hidden, so visibility changes only on
			// transitions: the first partial offset hides the title, and a later full collapse
			// shows it again.
			var flag = false

			override fun onOffsetChanged(
				appBarLayout: AppBarLayout?,
				verticalOffset: Int
			) {
				val scrollRangeFromFullyCollapsedToExpanded = appBarLayout?.totalScrollRange
				// Fraction collapsed: an offset of -150 with a range of 300 gives 0.5, and -300
				// gives 1.
				val diff = abs(verticalOffset).toFloat() / scrollRangeFromFullyCollapsedToExpanded!!
				if (diff == 1f) {
					if (flag) {
						binding.footer.collapsedTitle.visibility = View.VISIBLE
						flag = !flag
					}
				} else if (diff < 1f) {
					if (!flag) {
						binding.footer.collapsedTitle.visibility = View.GONE
						flag = !flag
					}
				}
			}
		})
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		// By this point onCreateView has already set the binding.
		val source = requireArguments().getString("SOURCE")
		this.source = source ?: ""
		val tag = requireArguments().getString(TYPE_TAG)
		taskTag = tag ?: ""
		val funnelId = requireArguments().getString(TYPE_FUNNELID)
		this.funnelId = funnelId ?: ""
		Analytics.logOthersInterstitialPageLoad(taskTag, null, this.funnelId, this.source)

		binding.subtitle.setOnClickListener {
			callbacks.onOthersInterstitialNextButtonClicked(pageId)
		}
		initToolbar(getOthersConfig())
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Throws ClassCastException unless the host context implements Callbacks.
		callbacks = context as Callbacks
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		_binding = CollapsingAppBarBinding.inflate(inflater, container, false)
		return binding.root
	}

	interface Callbacks {
		fun onOthersInterstitialNextButtonClicked(pageId: String)
	}
}
