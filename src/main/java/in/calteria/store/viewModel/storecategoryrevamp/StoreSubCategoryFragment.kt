/*
 * Shows a store's subcategory drop-down: the first category in the view model's store response
 * fills the header, the rest fill a recycler list, and the list, scrim and close icon animate in
 * on start and out on dismissal. The arguments are a parcelable StoreSubCategoryFragmentScreenData
 * that getNewInstance packs and readBundle unpacks; it must be read before the header, analytics
 * or close events use it. While resumed, recycler scroll events go through RVTrackingBus, whose
 * callback compares the old and new fully visible ranges and logs scroll-up or scroll-down
 * analytics. Taps on the cross, parent area or title, and drop-down item actions, all lead to
 * dismissDropdown, which either runs a callback or navigates up.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp

import app.feedback.action.ScreenAction
import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.Lifecycle
import com.calteria.multimediamodule.video.factory.VideoFactory
import com.calteria.user.R
import com.calteria.utils.getVisibleRange
import com.calteria.utils.observeScrollEvents
import com.jakewharton.rxbinding3.view.clicks
import com.calteria.user.databinding.ToolbarRecyclerBinding
import app.images.ImageLoadRequest
import `in`.core.CategoryDropDownAction
import `in`.core.model.CategoryGridMX
import `in`.core.model.DiscountWidget
import `in`.core.model.ProductGridRowXWidget
import `in`.core.model.StoreSearchList
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.analytics.RVTrackingBus
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.setVisibility
import `in`.calteria.home.BaseHomeAdapter
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.StoreCategoryPageAction
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.store.base.BaseMobiusVVMFragment
import `in`.calteria.store.viewModel.storecategoryrevamp.data.Category
import com.daasuu.ei.Ease
import com.daasuu.ei.EasingInterpolator
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import json.adapters.WidgetModel
import timber.log.Timber
import home.viewholders.WidgetViewHolderFactory
import widget.AnalyticsLogger
import widget.WidgetCallback
import widget.TrackingEvent

/**
 * Passed as `this` to BaseHomeAdapter, so the WidgetCallback and AnalyticsLogger members below are
 * what that adapter receives.
 */
class StoreSubCategoryFragment :
    BaseMobiusVVMFragment<StoreCategoryRevampModel, StoreCategoryRevampEvent, StoreCategoryRevampEffect, Any>(),
    AnalyticsLogger, WidgetCallback {

    /**
     * Set only by readBundle; the header, analytics and close-event code reads it, so that code
     * must run after readBundle or check isInitialized as the header and adapter code do.
     */
    private lateinit var storeSubCategoryFragmentScreenData: StoreSubCategoryFragmentScreenData
    private val storeCategoryAdapter =
        BaseHomeAdapter(this, viewHolderFactory = WidgetViewHolderFactory())
    /**
     * Holds the per-resume scroll subscription and the dismissal timers; it is cleared in onPause
     * and disposed in onDestroy, so a pending dismissal timer is dropped when the fragment pauses.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Holds the click subscriptions from clickListeners; it is cleared in onDestroyView because
     * they refer to views of the binding that is being released.
     */
    private val viewDisposable = CompositeDisposable()
    private val schedulersProvider = DefaultSchedulersProvider
    /**
     * Last fully visible range reported by the tracking bus; it starts at 0 to 0, which
     * getCurrentlyViewedCategories treats as the first report.
     */
    private var firstCompletelyVisible: Int = 0
    private var lastCompletelyVisible: Int = 0
    /**
     * Largest value of the last fully visible position plus one seen while that position
     * increases; it only grows and is sent with both scroll events.
     */
    private var totalScrollCount = 0

    private var _binding: ToolbarRecyclerBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; the `!!` throws outside that window.
     */
    private val binding
        get() = _binding!!

    /**
     * onSuccess passes the stored range as the previous one before overwriting it, so the call
     * must come before the two assignments; in the other order every comparison would see equal
     * ranges and log nothing.
     */
    private var trackingBus: RVTrackingBus =
        RVTrackingBus(
            onSuccess = {
                getCurrentlyViewedCategories(
                    firstCompletelyVisible,
                    lastCompletelyVisible,
                    it.firstCompletelyVisible,
                    it.lastCompletelyVisible,
                )
                firstCompletelyVisible = it.firstCompletelyVisible
                lastCompletelyVisible = it.lastCompletelyVisible
            },
            onError = {
                it.printStackTrace()
            })

    private fun clickListeners() {
        // debounce emits a tap only after 400 ms without another tap, so a burst gives one
        // dismissal; observeOn moves it to the main thread because dismissDropdown animates views.
        viewDisposable.add(binding.ivCrossButton.clicks()
            .debounce(400L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    dismissDropdown()
                },
                { Timber.e(it) }
            ))

        // A tap on clParent dismisses in the same way.
        viewDisposable.add(binding.clParent.clicks()
            .debounce(400L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    dismissDropdown()
                },
                { Timber.e(it) }
            ))
    }

    /**
     * Plays the exit animations and, after DISMISS_DROP_DOWN_DELAY (350 ms), runs
     * onAnimationComplete if given, otherwise navigates up in the host activity. When the host is
     * not StoreCategoryRevampActivity nothing happens, so the callback never runs either.
     */
    private fun dismissDropdown(onAnimationComplete: (() -> Unit)? = null) {
        if (activity is StoreCategoryRevampActivity) {
            binding.rvCategories.startAnimation(
                AnimationUtils.loadAnimation(context, R.anim.recycler_view_anim_out).apply {
                    interpolator = EasingInterpolator(Ease.CUBIC_OUT)
                }
            )

            binding.vBackground.startAnimation(
                AnimationUtils.loadAnimation(context, R.anim.divider_view_anim_out).apply {
                    interpolator = EasingInterpolator(Ease.CUBIC_OUT)
                    duration = SCRIM_ALPHA_ANIMATION_DURATION
                }
            )

            // The scrim is hidden only after its 200 ms fade-out, so it stays visible while it
            // fades.
            binding.vBackground.postDelayed({
                binding.vBackground.setVisibility(false)
            }, SCRIM_ALPHA_ANIMATION_DURATION)

            binding.ivCrossButton.startAnimation(
                AnimationUtils.loadAnimation(context, R.anim.img_collapse)
            )

            // The 350 ms timer fires on the main thread after the 200 ms scrim fade has ended, and
            // only then runs the callback or navigates up.
            compositeDisposable.add(Completable.timer(
                DISMISS_DROP_DOWN_DELAY,
                TimeUnit.MILLISECONDS,
                AndroidSchedulers.mainThread()
            )
                .subscribe {
                    if (onAnimationComplete.isNotNull()) {
                        onAnimationComplete?.invoke()
                    } else {
                        (activity as StoreCategoryRevampActivity).onSupportNavigateUp()
                    }
                })
        }
    }

    /**
     * Logs the categories that came into view between the previous and the current visible range.
     */
    private fun getCurrentlyViewedCategories(
        previousFirstCompletelyVisible: Int,
        previousLastCompletelyVisible: Int,
        currentFirstCompletelyVisible: Int,
        currentLastCompletelyVisible: Int,
    ) {
        // The last visible position moved forward, so the newly revealed items are logged as a
        // scroll-up event; equal positions log nothing.
        if (previousLastCompletelyVisible < currentLastCompletelyVisible) {
            // A previous last of 0 marks the first report, since the fields start at 0, so
            // position 0 is included and counted. Example: previous last 0 and current last 5 walk
            // items 0 to 5 and send distinct_scroll_count 6.
            if (previousLastCompletelyVisible == 0) {
                val adapter = storeCategoryAdapter
                val start = if (previousLastCompletelyVisible < 0) {
                    0
                } else {
                    previousLastCompletelyVisible
                }
                val completeListOfVisibleCategories = ArrayList<String>()
                var largestVisibleIndex = start
                var end = currentLastCompletelyVisible
                end = if (end < 0) 0 else end
                // end is clamped to 0..itemCount-1 so the index stays inside adapter.list; for
                // example, current last 12 with 10 items walks only to 9.
                end = if (end >= adapter.itemCount) adapter.itemCount - 1 else end
                while (largestVisibleIndex <= end) {
                    // Widget models add their viewTypeForBaseAdapter (the `!!` requires it to be
                    // set), Category items add their title text when present, and any other item
                    // type adds nothing.
                    when (adapter.list[largestVisibleIndex]) {
                        is CategoryGridMX -> {
                            completeListOfVisibleCategories.add((adapter.list[largestVisibleIndex] as CategoryGridMX).viewTypeForBaseAdapter!!)
                        }
                        is ProductGridRowXWidget -> {
                            completeListOfVisibleCategories.add((adapter.list[largestVisibleIndex] as ProductGridRowXWidget).viewTypeForBaseAdapter!!)
                        }
                        is StoreSearchList -> {
                            completeListOfVisibleCategories.add((adapter.list[largestVisibleIndex] as StoreSearchList).viewTypeForBaseAdapter!!)
                        }
                        is DiscountWidget -> {
                            completeListOfVisibleCategories.add((adapter.list[largestVisibleIndex] as DiscountWidget).viewTypeForBaseAdapter!!)
                        }
                        is Category -> {
                            (adapter.list[largestVisibleIndex] as? Category)?.title?.text?.let {
                                completeListOfVisibleCategories.add(it)
                            }
                        }
                    }
                    // The walk ends after processing end itself.
                    if (largestVisibleIndex == end) break
                    largestVisibleIndex++
                }
                val distinctScrollCount = (currentLastCompletelyVisible - previousLastCompletelyVisible) + 1
                // Keeps the larger of the old total and current last plus one; for example, a
                // total of 9 with current last 5 stays 9.
                this.totalScrollCount = if (this.totalScrollCount < currentLastCompletelyVisible + 1) {
                    currentLastCompletelyVisible + 1
                } else {
                    this.totalScrollCount
                }

                // Positions are sent 1-based: current last 5 becomes
                // last_category_position_visible 6.
                val params = mapOf(
                    "distinct_scroll_count" to distinctScrollCount.toString(),
                    "categories_scrolled_up" to completeListOfVisibleCategories.toString(),
                    "total_scroll_count" to this.totalScrollCount.toString(),
                    "last_category_position_visible" to (currentLastCompletelyVisible + 1).toString()
                ).toMap()

                logAnalytics(
                    AnalyticsEvent.SP_CATEGORY_DROP_UP_SCROLLED.value,
                    params
                )
            } else {
                // Later reports start one past the previous last, so items already logged are not
                // repeated. Example: previous last 3 and current last 7 walk items 4 to 7 and send
                // distinct_scroll_count 4.
                val adapter = storeCategoryAdapter
                val start = if (previousLastCompletelyVisible + 1 < 0) {
                    0
                } else {
                    previousLastCompletelyVisible + 1
                }
                val completeListOfVisibleCategories = ArrayList<String>()
                var largestVisibleIndex = start
                var end = currentLastCompletelyVisible
                end = if (end < 0) 0 else end
                end = if (end >= adapter.itemCount) adapter.itemCount - 1 else end
                while (largestVisibleIndex <= end) {
                    when (adapter.list[largestVisibleIndex]) {
                        is CategoryGridMX -> {
                            completeListOfVisibleCategories.add((adapter.list[largestVisibleIndex] as CategoryGridMX).viewTypeForBaseAdapter!!)
                        }
                        is ProductGridRowXWidget -> {
                            completeListOfVisibleCategories.add((adapter.list[largestVisibleIndex] as ProductGridRowXWidget).viewTypeForBaseAdapter!!)
                        }
                        is StoreSearchList -> {
                            completeListOfVisibleCategories.add((adapter.list[largestVisibleIndex] as StoreSearchList).viewTypeForBaseAdapter!!)
                        }
                        is DiscountWidget -> {
                            completeListOfVisibleCategories.add((adapter.list[largestVisibleIndex] as DiscountWidget).viewTypeForBaseAdapter!!)
                        }
                        is Category -> {
                            (adapter.list[largestVisibleIndex] as? Category)?.title?.text?.let {
                                completeListOfVisibleCategories.add(it)
                            }
                        }
                    }
                    if (largestVisibleIndex == end) break
                    largestVisibleIndex++
                }
                val distinctScrollCount = currentLastCompletelyVisible - previousLastCompletelyVisible
                this.totalScrollCount = if (this.totalScrollCount < currentLastCompletelyVisible + 1) {
                    currentLastCompletelyVisible + 1
                } else {
                    this.totalScrollCount
                }

                val params = mapOf(
                    "distinct_scroll_count" to distinctScrollCount.toString(),
                    "categories_scrolled_up" to completeListOfVisibleCategories.toString(),
                    "total_scroll_count" to this.totalScrollCount.toString(),
                    "last_category_position_visible" to (currentLastCompletelyVisible + 1).toString()
                ).toMap()

                logAnalytics(
                    AnalyticsEvent.SP_CATEGORY_DROP_UP_SCROLLED.value,
                    params
                )
            }
        } else if (previousLastCompletelyVisible > currentLastCompletelyVisible) {
            // The last visible position moved back, so the items newly revealed at the top run
            // from the current first up to one before the previous first.
            val adapter = storeCategoryAdapter
            val start = if (currentFirstCompletelyVisible < 0) {
                0
            } else {
                currentFirstCompletelyVisible
            }
            val completeListOfVisibleCategories = ArrayList<String>()
            var largestVisibleIndex = start
            var end = previousFirstCompletelyVisible - 1
            // An end below 0 is clamped to 0, so a previous first of 0 still walks item 0.
            end = if (end < 0) 0 else end
            end = if (end >= adapter.itemCount) adapter.itemCount - 1 else end
            while (largestVisibleIndex <= end) {
                when (adapter.list[largestVisibleIndex]) {
                    is CategoryGridMX -> {
                        completeListOfVisibleCategories.add((adapter.list[largestVisibleIndex] as CategoryGridMX).viewTypeForBaseAdapter!!)
                    }
                    is ProductGridRowXWidget -> {
                        completeListOfVisibleCategories.add((adapter.list[largestVisibleIndex] as ProductGridRowXWidget).viewTypeForBaseAdapter!!)
                    }
                    is StoreSearchList -> {
                        completeListOfVisibleCategories.add((adapter.list[largestVisibleIndex] as StoreSearchList).viewTypeForBaseAdapter!!)
                    }
                    is DiscountWidget -> {
                        completeListOfVisibleCategories.add((adapter.list[largestVisibleIndex] as DiscountWidget).viewTypeForBaseAdapter!!)
                    }
                    is Category -> {
                        (adapter.list[largestVisibleIndex] as? Category)?.title?.text?.let {
                            completeListOfVisibleCategories.add(it)
                        }
                    }
                }
                if (largestVisibleIndex == end) break
                largestVisibleIndex++
            }
            // Example: previous first 5 and current first 2 walk items 2 to 4, send
            // distinct_scroll_count 3, and reverse the names so they read 4, 3, 2.
            val distinctScrollCount = (previousFirstCompletelyVisible - currentFirstCompletelyVisible)
            // total_scroll_count is sent unchanged here; only forward movement raises it.
            val params = mapOf(
                "categories_scrolled_down" to completeListOfVisibleCategories.reversed().toString(),
                "distinct_scroll_count" to distinctScrollCount.toString(),
                "first_category_position_visible" to currentFirstCompletelyVisible.toString(),
                "total_scroll_count" to this.totalScrollCount.toString(),
            ).toMap()
            logAnalytics(
                AnalyticsEvent.SP_CATEGORY_DROP_DOWN_SCROLLED.value,
                params
            )
        }
    }

    /**
     * Each read builds a new observable from the current binding, so it must be read while the
     * view exists.
     */
    private val scrollEvents: Observable<Int>
        get() = binding.rvCategories.observeScrollEvents()

    /**
     * doOnSubscribe posts the current visible range once at subscription, so items already on
     * screen are logged on resume before any scroll; after that, every scroll event posts the
     * range again.
     */
    private fun observeRecyclerViewScroll(scrollEvents: Observable<Int>): Disposable {
        return scrollEvents
            .subscribeOn(schedulersProvider.io)
            .doOnSubscribe { trackingBus.postFocusEvent(binding.rvCategories.getVisibleRange()) }
            .subscribe {
                trackingBus.postFocusEvent(binding.rvCategories.getVisibleRange())
            }
    }

    /**
     * Uses the typed getParcelable on API 33 (TIRAMISU) and later, and an untyped read with a safe
     * cast before that; missing arguments, a missing key or another type all throw
     * RuntimeException.
     */
    private fun readBundle() {
        arguments?.let {
            val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(
                    ARGUMENT_SCREEN_DATA,
                    StoreSubCategoryFragmentScreenData::class.java
                )
            } else {
                it.getParcelable<Parcelable>(ARGUMENT_SCREEN_DATA) as? StoreSubCategoryFragmentScreenData
            }
            if (data != null) {
                storeSubCategoryFragmentScreenData = data
            } else {
                throw RuntimeException("Fragment is incorrectly started")
            }
        } ?: throw RuntimeException("Fragment is incorrectly started")
    }

    /**
     * Reads the Mobius model straight from the view model; the screen is built from it once, not
     * through render.
     */
    private val categoryViewModel
        get() = viewModel.model

    private fun setAdapter() {
        // Plain let rather than ?.let: the adapter is attached even when categoryList is null, and
        // only setting the data is skipped.
        categoryViewModel.storeCategoryResponse?.categoryList.let { categories ->
            binding.rvCategories.adapter = storeCategoryAdapter
            if (this::storeSubCategoryFragmentScreenData.isInitialized && categories != null) {
                // Drops entry 0, which setCategoryHeaderData shows as the header; subList(1, size)
                // needs the list to have at least one entry.
                val filteredCategories = categories.subList(1, categories.size)
                if (filteredCategories != null) {
                    storeCategoryAdapter.setData(filteredCategories)
                }
            }
        }
    }

    private fun setCategoryHeaderData() {
        // Entry 0 of the category list is the header; a null response or list leaves category
        // null, so the header's image, title and colour fall back to null values.
        val category = categoryViewModel.storeCategoryResponse?.categoryList?.get(0)
        if (this::storeSubCategoryFragmentScreenData.isInitialized) {
            storeSubCategoryFragmentScreenData.apply {
                // The expanded mode shows the image, title and store caption block; the collapsed
                // mode shows only the single title line. Both use CATEGORY_TEXT_COLOR when
                // parseColorSafe cannot use the response colour.
                if (!this.isCollapsed) {
                    binding.tvCategoryTitleHeader.setVisibility(false)
                    binding.clCategoryHeader.setVisibility(true)
                    ImageLoadRequest.ImageRequestBuilder(
                        binding.ivCategory,
                        category?.imageUrl
                    ).setPlaceholder(R.drawable.upsell_image_placeholder_lite)
                        .execute()
                    binding.tvCategoryTitle.text = category?.title?.text
                    binding.tvCategoryTitle.setTextColor(
                        parseColorSafe(
                            category?.title?.textColor,
                            CATEGORY_TEXT_COLOR
                        )
                    )
                    binding.captionText.text = categoryViewModel.storeCategoryResponse?.storeInfo?.title

                    // A tap on the title closes the drop-down with the same 400 ms debounce as
                    // clickListeners.
                    binding.tvCategoryTitle.clicks()
                        .debounce(400L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                dismissDropdown()
                            },
                            { Timber.e(it) }
                        )
                } else {
                    binding.clCategoryHeader.setVisibility(false)
                    binding.tvCategoryTitleHeader.setVisibility(true)
                    binding.tvCategoryTitleHeader.text = category?.title?.text
                    binding.tvCategoryTitleHeader.setTextColor(
                        parseColorSafe(
                            category?.title?.textColor,
                            CATEGORY_TEXT_COLOR
                        )
                    )

                    binding.tvCategoryTitleHeader.clicks()
                        .debounce(400L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                dismissDropdown()
                            },
                            { Timber.e(it) }
                        )
                }
            }
        }
    }

    /**
     * Binds the inflated view before calling super, so binding is valid from here until
     * onDestroyView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = ToolbarRecyclerBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The order matters: readBundle must set the screen data before the header and adapter code
     * check it, and clickListeners needs the binding made in onViewCreated.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.ivCrossButton.startAnimation(
            AnimationUtils.loadAnimation(context, R.anim.img_expand)
        )
        readBundle()
        setCategoryHeaderData()
        setAdapter()
        clickListeners()
        binding.rvCategories.startAnimation(
            AnimationUtils.loadAnimation(context, R.anim.recycler_view_anim_in).apply {
                interpolator = EasingInterpolator(Ease.CUBIC_OUT)
            }
        )

        // The scrim is hidden, then shown after 50 ms, a quarter of 200 ms, while its 200 ms alpha
        // animation runs.
        binding.vBackground.setVisibility(false)
        binding.vBackground.postDelayed({
            binding.vBackground.setVisibility(true)
        }, SCRIM_ALPHA_ANIMATION_DURATION / 4)

        binding.vBackground.startAnimation(
            AnimationUtils.loadAnimation(context, R.anim.view_alpha_animation).apply {
                interpolator = EasingInterpolator(Ease.CUBIC_OUT)
                duration = SCRIM_ALPHA_ANIMATION_DURATION
            }
        )
    }

    /**
     * Layout inflated for this fragment; onViewCreated binds it as ToolbarRecyclerBinding.
     */
    override fun layoutResId(): Int = R.layout.store_category_revamp_layout

    /**
     * Empty: model changes are not drawn here; the screen is built once from viewModel.model.
     */
    override fun render(model: StoreCategoryRevampModel) {

    }

    /**
     * A drop-down item tap first plays the dismissal, then posts CategoryDropDownCloseEvent. The
     * item's action must be a StoreCategoryPageAction or the cast throws; a null categoryType
     * becomes an empty string, and a null context falls back to the screen data's
     * storeScreenContext. Other actions are ignored.
     */
    override fun onClick(action: ScreenAction, resetAction: () -> Unit) {
        when (action) {
            is CategoryDropDownAction -> {
                dismissDropdown {
                    postEvent(
                        CategoryDropDownCloseEvent(
                            category = action.dropDownData.title.text,
                            categoryType = (action.dropDownData.action as StoreCategoryPageAction).categoryType ?: "",
                            storeScreenContext = action.dropDownData.context ?: storeSubCategoryFragmentScreenData.storeScreenContext
                        )
                    )
                }
            }
        }
    }

    override fun onItemClicked(action: HomeScreenAction) {}

    /**
     * Any request for a widget's tracking observable throws, naming the model.
     */
    override fun observable(model: WidgetModel): Observable<TrackingEvent> =
        throw RuntimeException("Click listeners not set for $model")

    override val pageName: String = TAG

    companion object {
        const val TAG = "StoreSubCategoryFragment"
        const val ARGUMENT_SCREEN_DATA = "argumentScreenData"
        /**
         * Scrim fade duration in ms; it also sets the scrim hide delay on dismiss, and a quarter
         * of it sets the show delay on start.
         */
        private const val SCRIM_ALPHA_ANIMATION_DURATION = 200L
        private const val DISMISS_DROP_DOWN_DELAY = 350L
        private const val CATEGORY_TEXT_COLOR = "#0F1938"
        private const val VIDEO_COUNT = 4

        /**
         * Stores the screen data under ARGUMENT_SCREEN_DATA, the key readBundle reads back.
         */
        fun getBundle(storeSubCategoryFragmentScreenData: StoreSubCategoryFragmentScreenData): Bundle {
            val bundle = Bundle()
            bundle.putParcelable(ARGUMENT_SCREEN_DATA, storeSubCategoryFragmentScreenData)
            return bundle
        }

        /**
         * @param storeSubCategoryFragmentScreenData data for the subcategory drop down,
         * such as whether the category header is shown collapsed
         */
        fun getNewInstance(
            storeSubCategoryFragmentScreenData: StoreSubCategoryFragmentScreenData,
        ): StoreSubCategoryFragment {
            return StoreSubCategoryFragment().apply {
                arguments = getBundle(storeSubCategoryFragmentScreenData)
            }
        }
    }

    /**
     * Only view-bound subscriptions are cleared here; compositeDisposable is handled in onPause
     * and onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewDisposable.clear()
        _binding = null
    }

    /**
     * Posts analytics as a Mobius event tagged with the screen data's source and pageId, so
     * readBundle must have run first.
     */
    override fun logAnalytics(eventName: String, map: Map<String, String?>?) {
        postEvent(
            LogAnalyticsEvent(
                eventName = eventName,
                eventData = map,
                source = storeSubCategoryFragmentScreenData.source,
                pageId = storeSubCategoryFragmentScreenData.pageId
            )
        )
    }

    /**
     * Lazy: resolved on first access and then cached; it is null if the fragment has no context at
     * that moment.
     */
    private val mAudioManager: AudioManager? by lazy {
        context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager?
    }

    /**
     * Created once on first access with VIDEO_COUNT (4) players and the fragment lifecycle; it is
     * null if there is no context then.
     */
    private val myVideoFactory: VideoFactory? by lazy {
        context?.let {
            VideoFactory(
                VIDEO_COUNT,
                it,
                lifecycle
            )
        }
    }

    override val mediaFactory: VideoFactory?
        get() = myVideoFactory

    override val audioManager: AudioManager? get() {
        return mAudioManager
    }

    override val lifeCycle: Lifecycle get() = lifecycle

    /**
     * Releases the video players before super and disposes the per-resume subscriptions for good,
     * so later add calls on it are disposed at once.
     */
    override fun onDestroy() {
        myVideoFactory?.releaseAll()
        super.onDestroy()
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }

    /**
     * Each resume subscribes scroll tracking and the bus again, so the current visible range is
     * posted again.
     */
    override fun onResume() {
        super.onResume()
        addListeners()
        trackingBus.subscribe()
    }

    /**
     * Clearing stops scroll tracking and cancels any pending dismissal timer until the next
     * resume.
     */
    override fun onPause() {
        super.onPause()
        compositeDisposable.clear()
        trackingBus.unsubscribe()
    }

    private fun addListeners() {
        compositeDisposable.add(
            observeRecyclerViewScroll(scrollEvents)
        )
    }
}
