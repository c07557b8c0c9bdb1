/*
 * Shows the checkout drop address together with an ETA line and an optional delayed-delivery
 * option that can carry a tooltip. bindData is the entry point: it stores the callback, subscribes
 * to address events, hides the optional rows, then fills the ETA from one of three sources. Those
 * sources are text already in the widget data, an asynchronous fetch when the callback is an
 * EtaFetcher, or fallback components. Fetch results are posted to the view and sent through
 * showDdoTexts, showTooltipIfEligible, setDropOptionClick and bindEtaText. The bindings are set in
 * onFinishInflate, so bindData must run after inflation.
 */
package `in`.core.checkout.widgets

import com.calteria.user.R
import hd.AddressWidgetData
import eta.EtaApiCallback
import eta.EtaFetcher
import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import io.reactivex.rxkotlin.addTo
import widget.AddressEvent
import widget.WidgetCallback
import com.calteria.activities.ChatApplication
import com.calteria.pojo.Addresses
import com.calteria.pojo.globalconfig.DiscountedDeliveryToolTip
import com.calteria.preferences.ConfigPreferences
import com.calteria.utils.AppPreferences
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.dpToPx
import app.ui.binding.DisplayDropAddressBinding
import app.ui.binding.PriceTagBinding
import app.images.ImageLoadRequest
import `in`.core.AddressChangeClicked
import `in`.core.OpenDeliverySlotsBottomSheet
import `in`.core.SetDeliverySlotsApiPayload
import `in`.core.SetEtaText
import `in`.core.checkout.model.EtaApiResponse
import `in`.core.checkout.model.EtaData
import `in`.calteria.extensions.fastLazy
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.isNull
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.spannedText
import `in`.calteria.home.PopupDialog
import `in`.calteria.home.ToolTipType
import timber.log.Timber
import java.util.concurrent.TimeUnit

class DisplayDropAddressLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
  /**
   * Non-null accessor that throws if it is read before onFinishInflate has set the backing field.
   */
  val binding: DisplayDropAddressBinding get() = _binding!!
  /**
   * Bound over the addressRow child and used for the delayed-delivery option's image, its two
   * texts and the tooltip anchor.
   */
  val ddoWidgetBinding: PriceTagBinding get() = _ddoWidgetBinding!!

  private var widgetCallback: WidgetCallback? = null
  private var _binding: DisplayDropAddressBinding? = null
  private var _ddoWidgetBinding: PriceTagBinding? = null
  /**
   * Holds the address event subscription and the container click stream; bindData clears it first
   * so a rebind does not leave earlier subscriptions running.
   */
  private val disposables = io.reactivex.disposables.CompositeDisposable()
  /**
   * Last option texts set by showDdoTexts and sent with the drop click event; they stay empty
   * until a non-null text is shown.
   */
  private var title = ""
  private var subtitle = ""
  /**
   * Copied from the widget data in bindData and read by bindEtaText, so an ETA that arrives later
   * still keeps the action text hidden.
   */
  private var etaHidden = false
  /**
   * The popup is built only the first time it is needed, so no dialog is created when no tooltip
   * is shown.
   */
  private val popupDialogLazy = fastLazy {
    PopupDialog(context)
  }

  private val popupDialog get() = popupDialogLazy.value

  override fun onFinishInflate() {
    super.onFinishInflate()
    _binding = DisplayDropAddressBinding.bind(this)
    // The address row's root has the price-tag layout, so it gets its own binding to reach its
    // inner views.
    _ddoWidgetBinding = PriceTagBinding.bind(binding.addressRow.root)
  }

  /**
   * Runs for each AddressEvent from the callback's observable. It shows the whole widget and uses
   * the tag as the subtitle, or the add_tag string when the tag is null or empty.
   */
  private fun bindAddress(address: Addresses) {
    binding.root.setVisibility(true)
    binding.addressText.text = address.fullAddressLineWithoutInstructions
    if (address.tag.isNotNullAndNotEmpty()) {
      binding.subtitleText.text = address.tag
    } else {
      binding.subtitleText.text = CalteriaUtils.getStringRes(R.string.add_tag)
    }
  }

  /**
   * Stops the top shimmer and shows the ETA unless etaHidden is set; a null eta leaves the text
   * empty while the view stays visible.
   */
  private fun bindEtaText(eta: SpannableString?) {
    binding.shimmerTop.setVisibility(false)
    if (binding.shimmerTop.isShimmerStarted) {
      binding.shimmerTop.stopShimmer()
    }
    binding.actionText.setVisibility(!etaHidden)
    binding.actionText.text = eta
  }

  /**
   * Replaces the listener that bindData cleared. The key and ETA text go to the slots bottom
   * sheet, and the ETA text is null when the fetch failed or was not made. The cached title and
   * subtitle go into the analytics event.
   */
  private fun setDropOptionClick(dropOptionKey: String?, eta: String?) {
    binding.dropContainer.setOnClickListener {
      widgetCallback?.onClick(OpenDeliverySlotsBottomSheet(dropOptionKey, eta))
      widgetCallback?.logAnalytics(
        DDO_DROP_CLICKED, mapOf(
          "title" to title,
          "subtitle" to subtitle,
        )
      )
    }
  }

  /**
   * Updates the two counters in AppPreferences on every call, whether or not the tooltip ends up
   * shown. After that it decides whether to show the tooltip.
   */
  private fun showTooltipIfEligible(
    tooltipText: String?,
  ) {
    val appPreferences: AppPreferences = AppPreferences.getInstance()
    // the first call after launch counts a new session, later calls count views within it
    if (!ChatApplication.isSplashShown) {
      ChatApplication.isSplashShown = true
      appPreferences.userCheckoutSessionDisplayingDdoWidget++
      appPreferences.delayedDeliverySlotsWidgetViewedCount = 1
    } else {
      appPreferences.delayedDeliverySlotsWidgetViewedCount++
    }
    val discountedDeliveryToolTip = ConfigPreferences.discountedDeliveryToolTip
    // The tooltip is shown only when the config exists, the text is non-empty and both counters
    // are within their limits. For example, with a per-session limit of 2, the third call in a
    // session makes the view count 3, so it logs "false" and returns.
    if (discountedDeliveryToolTip.isNull()
      || !tooltipText.isNotNullAndNotEmpty()
      || appPreferences.userCheckoutSessionDisplayingDdoWidget > discountedDeliveryToolTip!!.visibilityInTotalUserSession
      || appPreferences.delayedDeliverySlotsWidgetViewedCount > discountedDeliveryToolTip.visibilityPerUserSession
    ) {
      logOptionShown(false.toString())
      return
    }

    // Posting to the anchor view defers the popup to a later pass of the view's message queue.
    ddoWidgetBinding.secondaryText.post {
      showDropTooltip(discountedDeliveryToolTip, tooltipText)
    }
  }

  /**
   * Logs "true" when the tooltip is displayed and "false" when it is skipped.
   */
  private fun logOptionShown(status: String) {
    widgetCallback?.logAnalytics(
      DDO_DROP_OPTION_SHOWN, mapOf(
        KEY_FTUE_FLAG to status,
      )
    )
  }

  /**
   * Fills the custom tooltip layout. The config subtitle is used as a format string with
   * tooltipText as its argument, and the config supplies the title and button label.
   */
  private fun showDropTooltip(
    discountedDeliveryToolTip: DiscountedDeliveryToolTip,
    tooltipText: String?
  ) {
    popupDialog.setCustomContentView(R.layout.delayed_delivery_layout_tooltip_popup)
    popupDialog.setupData(object : PopupDialog.PopupDialogView {
      override fun setData(view: View) {
        view.findViewById<TextView>(R.id.title)?.text = discountedDeliveryToolTip.title
        view.findViewById<TextView>(R.id.description)?.text =
          String.format(discountedDeliveryToolTip.subtitle, tooltipText)

        val button = view.findViewById<TextView>(R.id.got_it)
        button.visibility = View.VISIBLE
        button.text = discountedDeliveryToolTip.buttonText
        // Emits a click only after 400 ms with no further clicks, then moves to the main thread to
        // dismiss the popup.
        com.jakewharton.rxbinding2.view.RxView.clicks(button).debounce(400L, TimeUnit.MILLISECONDS)
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(
            {
              popupDialog.dismiss()
            }, { Timber.e(it) }
          )
      }
    })
    // Anchors the popup to the right of the option's secondary text. All numeric arguments are
    // zero except the last, which is 4 dp converted to pixels.
    popupDialog.show(
      ddoWidgetBinding.secondaryText,
      ToolTipType.SHOW_AT_RIGHT,
      true,
      0,
      0,
      0,
      0,
      0,
      context.dpToPx(4)
    )
    logOptionShown(true.toString())
  }

  /**
   * Stops the bottom shimmer and shows the option row. View.INVISIBLE keeps the shimmer's layout
   * space. Each text view is shown only for a non-null value, and only non-null values update the
   * cached strings used by the click event.
   */
  private fun showDdoTexts(
    title: SpannableString?,
    subtitle: SpannableString?,
  ) {
    binding.shimmerBottom.visibility = View.INVISIBLE
    if (binding.shimmerBottom.isShimmerStarted) {
      binding.shimmerBottom.stopShimmer()
    }
    binding.addressRow.root.setVisibility(true)

    if (title.isNull()) {
      ddoWidgetBinding.secondaryText.setVisibility(false)
    } else {
      ddoWidgetBinding.secondaryText.setVisibility(true)
      ddoWidgetBinding.secondaryText.text = title
      this.title = title.toString()
    }

    if (subtitle.isNull()) {
      ddoWidgetBinding.primaryText.setVisibility(false)
    } else {
      ddoWidgetBinding.primaryText.setVisibility(true)
      ddoWidgetBinding.primaryText.text = subtitle
      this.subtitle = subtitle.toString()
    }
  }

  /**
   * Subscriptions are cleared before new ones are added. The host gets the drop option key at
   * once, before any ETA result, and the option image loads with a local placeholder.
   */
  fun bindData(dropAddressWidgetData: AddressWidgetData, widgetCallback: WidgetCallback) {
    this.widgetCallback = widgetCallback
    etaHidden = dropAddressWidgetData.isEtaHidden
    disposables.clear()
    val subscription = widgetCallback.observable(dropAddressWidgetData).subscribe {
      if (it is AddressEvent) {
        bindAddress(it.address)
      }
    }
    subscription.addTo(disposables)
    widgetCallback.onClick(SetDeliverySlotsApiPayload(dropAddressWidgetData.dropData.dropOptionKey))
    ImageLoadRequest.ImageRequestBuilder(
      ddoWidgetBinding.imageView,
      dropAddressWidgetData.imageUrl
    ).setPlaceholder(R.drawable.ic_delayed_slots_widget).execute()

    // hide the DDO and ETA views until their data is bound
    binding.addressRow.root.setVisibility(false)
    // Resets the shimmers, action text and drop click, so a widget rebound from an earlier state
    // starts with them off.
    binding.shimmerBottom.setVisibility(false)
    binding.shimmerTop.setVisibility(false)
    binding.actionText.setVisibility(false)
    binding.dropContainer.setOnClickListener(null)

    // Taps on the container ask the host to change the address. The 400 ms debounce drops repeat
    // taps, and the stream is disposed on the next bind.
    com.jakewharton.rxbinding2.view.RxView.clicks(binding.container).debounce(400L, TimeUnit.MILLISECONDS)
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe({
        widgetCallback.onClick(AddressChangeClicked)
      }, { Timber.e(it) }).addTo(disposables)
    // show the ETA
    if (AppPreferences.getInstance().isSoEtaEnabled) {
      // With isSoEtaEnabled, the ETA comes from the widget data with no request, and " minutes" is
      // appended after the spanned text. For example, "12" becomes "12 minutes". Nothing is shown
      // when etaText() is null, and the delayed-delivery option is not bound in this branch.
      dropAddressWidgetData.etaText()?.let {
        val ss = it.text.spannedText(it.span)
        val etaMinutesSpannableString = SpannableString.valueOf(
          SpannableStringBuilder().append(ss, " minutes")
        )
        bindEtaText(etaMinutesSpannableString)
      }
    } else if (dropAddressWidgetData.etaInfo.isNotNull()) {
      // Both shimmers run while the request is pending, and each result path below stops them. The
      // request is made only when the callback is an EtaFetcher.
      binding.shimmerTop.setVisibility(true)
      binding.shimmerTop.startShimmer()
      binding.shimmerBottom.setVisibility(true)
      binding.shimmerBottom.startShimmer()
      (widgetCallback as? EtaFetcher)?.fetchEta(
        dropAddressWidgetData.etaInfo!!.url,
        object : EtaApiCallback {
          override fun onSuccess(etaApiResponse: EtaApiResponse) {
            // Results are posted so that all view changes run on the view's own thread.
            post {
              // Success needs non-empty exact text and an eta other than -1. For example, eta -1
              // with text "15" takes the failure path.
              if (etaApiResponse.data.etaExactText.isNotNullAndNotEmpty() && etaApiResponse.data.eta != -1) {
                // The host gets the exact ETA text, which is also passed on to the slots bottom
                // sheet through the drop click.
                widgetCallback.onClick(SetEtaText(etaApiResponse.data.etaExactText))
                // bind ddo data
                if (dropAddressWidgetData.dropData.isDdoEnabled) {
                  showDdoTexts(
                    dropAddressWidgetData.dropData.titleComponent?.text.spannedText(
                      dropAddressWidgetData.dropData.titleComponent?.span
                    ), dropAddressWidgetData.dropData.subtitleComponent?.text.spannedText(
                      dropAddressWidgetData.dropData.subtitleComponent?.span
                    )
                  )
                  // Called after showDdoTexts, so the secondary text it anchors to already holds
                  // the option title.
                  showTooltipIfEligible(dropAddressWidgetData.dropData.tooltipText)
                  setDropOptionClick(
                    dropAddressWidgetData.dropData.dropOptionKey,
                    etaApiResponse.data.etaExactText
                  )
                } else {
                  // With the option disabled, only the bottom shimmer stops, and the address row
                  // stays hidden from the reset.
                  binding.shimmerBottom.setVisibility(false)
                  binding.shimmerBottom.stopShimmer()
                }
                // bind eta data
                if (dropAddressWidgetData.dropData.etaComponent.isNotNull()) {
                  bindEtaText(
                    dropAddressWidgetData.dropData.etaComponent!!.text.spannedText(
                      dropAddressWidgetData.dropData.etaComponent!!.span
                    )
                  )
                } else {
                  // Without an ETA component, the line is built as plain text from the response,
                  // such as "15 minutes".
                  bindEtaText("${etaApiResponse.data.etaExactText} minutes".spannedText(null))
                }
                logEtaLoad(widgetCallback, etaApiResponse.data, "Success")
              } else {
                // Failure path: the host gets a null ETA, and the drop click opens the bottom
                // sheet without one.
                widgetCallback.onClick(SetEtaText(null))
                if (dropAddressWidgetData.dropData.isDdoEnabled) {
                  showDdoTexts(
                    dropAddressWidgetData.dropData.titleComponent?.text.spannedText(
                      dropAddressWidgetData.dropData.titleComponent?.span
                    ), dropAddressWidgetData.dropData.subtitleComponent?.text.spannedText(
                      dropAddressWidgetData.dropData.subtitleComponent?.span
                    )
                  )
                  showTooltipIfEligible(dropAddressWidgetData.dropData.tooltipText)
                  setDropOptionClick(dropAddressWidgetData.dropData.dropOptionKey, null)
                } else {
                  binding.shimmerBottom.setVisibility(false)
                  binding.shimmerBottom.stopShimmer()
                }
                // bind eta data
                if (dropAddressWidgetData.dropData.etaComponent.isNotNull()) {
                  bindEtaText(
                    dropAddressWidgetData.dropData.etaComponent!!.text.spannedText(
                      dropAddressWidgetData.dropData.etaComponent!!.span
                    )
                  )
                } else {
                  // With no ETA component on failure, the top shimmer stops and the action text
                  // stays hidden from the reset.
                  binding.shimmerTop.setVisibility(false)
                  binding.shimmerTop.stopShimmer()
                }
                logEtaLoad(widgetCallback, etaApiResponse.data, "Failure")
              }
            }
          }

          // Does the same as the failure branch above, but logs with no ETA data, so the event's
          // eta value is an empty string.
          override fun onError(e: Throwable?) {
            post {
              widgetCallback.onClick(SetEtaText(null))
              if (dropAddressWidgetData.dropData.isDdoEnabled) {
                showDdoTexts(
                  dropAddressWidgetData.dropData.titleComponent?.text.spannedText(
                    dropAddressWidgetData.dropData.titleComponent?.span
                  ), dropAddressWidgetData.dropData.subtitleComponent?.text.spannedText(
                    dropAddressWidgetData.dropData.subtitleComponent?.span
                  )
                )
                showTooltipIfEligible(dropAddressWidgetData.dropData.tooltipText)
                setDropOptionClick(dropAddressWidgetData.dropData.dropOptionKey, null)
              } else {
                binding.shimmerBottom.setVisibility(false)
                binding.shimmerBottom.stopShimmer()
              }
              // bind eta data
              if (dropAddressWidgetData.dropData.etaComponent.isNotNull()) {
                bindEtaText(
                  dropAddressWidgetData.dropData.etaComponent!!.text.spannedText(
                    dropAddressWidgetData.dropData.etaComponent!!.span
                  )
                )
              } else {
                binding.shimmerTop.setVisibility(false)
                binding.shimmerTop.stopShimmer()
              }
              logEtaLoad(widgetCallback, null, "Failure")
            }
          }
        },
        dropAddressWidgetData.etaInfo!!.requestPayload
      )
    } else {
      // bind fallback data
      if (dropAddressWidgetData.dropData.isDdoEnabled) {
        // Neither ETA source applies here, so no shimmer was started. Only the option and any ETA
        // component from the data are bound.
        showDdoTexts(
          dropAddressWidgetData.dropData.titleComponent?.text.spannedText(
            dropAddressWidgetData.dropData.titleComponent?.span
          ), dropAddressWidgetData.dropData.subtitleComponent?.text.spannedText(
            dropAddressWidgetData.dropData.subtitleComponent?.span
          )
        )
        showTooltipIfEligible(dropAddressWidgetData.dropData.tooltipText)
        setDropOptionClick(
          dropAddressWidgetData.dropData.dropOptionKey,
          null
        )
      }
      if (dropAddressWidgetData.dropData.etaComponent.isNotNull()) {
        bindEtaText(
          dropAddressWidgetData.dropData.etaComponent!!.text.spannedText(
            dropAddressWidgetData.dropData.etaComponent!!.span
          )
        )
      }
    }

    // Hides the synchronously bound ETA; a later async result is covered by etaHidden in
    // bindEtaText.
    if (dropAddressWidgetData.isEtaHidden) {
      binding.actionText.setVisibility(false)
    }
  }

  /**
   * Sends the load status with the exact ETA text, or an empty string when no ETA data is passed.
   */
  fun logEtaLoad(widgetCallback: WidgetCallback, etaData: EtaData?, status: String) {
    widgetCallback.logAnalytics(
      CP_ETA_LOAD_EVENT, mapOf(
        CP_ETA_LOAD_EVENT_KEY_STATUS to status,
        CP_ETA_LOAD_EVENT_KEY_ETA_VALUE to (etaData?.etaExactText ?: "")
      )
    )
  }

  /**
   * Event names and parameter keys used with WidgetCallback.logAnalytics.
   */
  companion object {
    private const val DDO_DROP_OPTION_SHOWN = "delayed_delivery_option_shown"
    private const val KEY_FTUE_FLAG = "ftue_flag"
    private const val DDO_DROP_CLICKED = "delayed_delivery_drop_down_clicked"
    private const val CP_ETA_LOAD_EVENT = "cp_eta_load"
    private const val CP_ETA_LOAD_EVENT_KEY_STATUS = "status"
    private const val CP_ETA_LOAD_EVENT_KEY_ETA_VALUE = "eta"
  }

}
