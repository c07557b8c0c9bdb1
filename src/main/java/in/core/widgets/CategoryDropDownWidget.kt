/*
 * Shows one category as an icon, a title and an optional subtitle, and sends debounced taps to
 * CategoryClickHandler. update binds the category and callback, lays out the title and registers
 * the view as a lifecycle observer. It must run after onFinishInflate has created the binding. The
 * click subscription is held in one CompositeDisposable: update and onStop clear it, onStart
 * subscribes again only when it is empty and the category is enabled, and onDestroy disposes it
 * for good.
 */
package `in`.core.widgets

import com.calteria.user.R
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.ErrorLogger
import com.calteria.utils.FunctionConsumer
import com.jakewharton.rxbinding3.view.clicks
import app.ui.binding.CategoryDropDownBinding
import app.images.ImageLoadRequest
import `in`.calteria.extensions.grayOutAndDisableViewGroup
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.store.viewModel.storecategoryrevamp.data.Category
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import widget.WidgetCallback

class CategoryDropDownWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), LifecycleObserver {

    private val disposables = CompositeDisposable()
    private var _binding: CategoryDropDownBinding? = null
    /**
     * Throws if read before onFinishInflate has bound the layout.
     */
    val binding: CategoryDropDownBinding
        get() = _binding!!
    private var callback: WidgetCallback? = null
    private var boundCategory: Category? = null
    private lateinit var categoryTitleParams: ConstraintLayout.LayoutParams

    fun update(category: Category, widgetCallback: WidgetCallback) {
        callback = widgetCallback
        boundCategory = category
        // The title's params are changed in place below and assigned back at the end of the layout
        // steps.
        categoryTitleParams = binding.titleText.layoutParams as ConstraintLayout.LayoutParams

        binding.iconImage.apply {
            ImageLoadRequest
                .ImageRequestBuilder(this, category.imageUrl)
                .setPlaceholder(R.drawable.ic_image_placeholder)
                .loadWithState()
        }

        binding.titleText.apply {
            showWhenDataIsAvailable(category.title?.text)
            setTextColor(category.title?.textColor.parseColorSafe("#0F1938"))
        }

        // With a subtitle, the title gets a 20dp top margin. Without one, the margin is 0 and the
        // subtitle is hidden.
        if (category.subTitle?.text.isNotNullAndNotEmpty()) {
            titleLayoutParamsTopMargin(CalteriaUtils.dpToPxRounded(20, context))
            binding.subtitleText.apply {
                showWhenDataIsAvailable(category.subTitle?.text)
                setTextColor(category.subTitle?.textColor.parseColorSafe("#6F7588"))
            }.setVisibility(true)
        } else {
            titleLayoutParamsTopMargin(0)
            binding.subtitleText.setVisibility(false)
        }
        // Assigning the params back makes the view lay out again, so the new margin takes effect.
        binding.titleText.layoutParams = categoryTitleParams

        // This lets onStart and onStop add and drop the click subscription as the host starts and
        // stops.
        widgetCallback.lifeCycle?.addObserver(this)
        // Clearing drops the subscription from any earlier bind, so a reused view never fires the
        // handler for the previous category.
        disposables.clear()
        if (category.enabled()) {
            subscribeClicks(category, widgetCallback)
        } else {
            // A disabled category gets no subscription, and the plain listener is removed too.
            binding.widgetLayout.setOnClickListener(null)
        }

        binding.iconImage.grayOutAndDisableViewGroup(!category.enabled())
    }

    private fun titleLayoutParamsTopMargin(margin: Int) {
        categoryTitleParams.apply {
            topMargin = margin
        }
    }

    private fun subscribeClicks(category: Category, widgetCallback: WidgetCallback) {
        // Debounce emits a click only after 400 ms with no further click, so a quick double tap
        // gives one action. Debounce delivers off the main thread, so observeOn moves the handler
        // back to it.
        disposables.add(binding.widgetLayout
            .clicks()
            .debounce(400L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                FunctionConsumer(CategoryClickHandler(category, widgetCallback)),
                FunctionConsumer(ErrorLogger)
            )
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        val category = boundCategory ?: return
        val widgetCallback = callback ?: return
        // The size check stops a second subscription when update has already subscribed.
        if (category.enabled() && disposables.size() == 0)
            subscribeClicks(category, widgetCallback)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // Clearing, unlike disposing, leaves the container usable so onStart can subscribe again.
        disposables.clear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Disposal is final, unlike the clear in onStop.
        if (!disposables.isDisposed)
            disposables.dispose()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = CategoryDropDownBinding.bind(this)
    }
}
