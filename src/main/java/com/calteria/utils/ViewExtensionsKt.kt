/*
 * Extension functions that style and query Android views. They turn a BackgroundStruct into a
 * drawable (solid, gradient, remote image, colour under gradient, transparent), apply dp spacing,
 * and toggle the soft keyboard and visibility. They also read visible positions from a
 * RecyclerView. applyBackgroundWithCorners first installs a rounded GradientDrawable, then lets
 * applyBackgroundStyle either recolour it in place or replace the whole background. Each
 * RecyclerView observer attaches a scroll listener when called and wraps a PublishSubject whose
 * doFinally detaches it, so subscribers only see events that happen after they subscribe.
 */
package com.calteria.utils

import com.calteria.user.R
import android.content.Context
import android.graphics.BitmapShader
import android.graphics.Color
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.text.SpannableString
import android.text.style.LeadingMarginSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.images.ImageLoadRequest
import `in`.calteria.analytics.VisibleRange
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.setMargin
import `in`.calteria.extensions.toArgb
import `in`.calteria.home.http.BackgroundStruct
import `in`.calteria.home.http.BackgroundStruct.BgStyleType.*
import `in`.calteria.home.http.CustomGradient
import `in`.calteria.home.http.SpacingStruct
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Chooses the drawing from bgStylingType. When the field a style needs (color, gradient or
 * imageUrl) is null or empty, it falls back to the drawable from getDefaultBackground, and an
 * unlisted style leaves the current background untouched.
 */
fun View.applyBackground(backgroundStruct: BackgroundStruct) {
    when(backgroundStruct.bgStylingType){
        SOLID -> { backgroundStruct.color?.let {
            setBackgroundColor(it.parseColorSafe("#FFFFFF"))
        } ?: setBackground(getDefaultBackground(this)) }
         GRADIENT -> { backgroundStruct.gradient?.let {
            // Only two colour stops are used here; orientation is given at construction and
            // gradientType is applied afterwards.
            val drawable = GradientDrawable(it.gradientOrientation, intArrayOf(it.startColor.toArgb(), it.endColor.toArgb()))
            drawable.gradientType = it.gradientType
            setBackground(drawable) } ?: setBackground(getDefaultBackground(this)) }
        // The view keeps its current background until the loader delivers a bitmap, which is then
        // wrapped in a BitmapDrawable sized to the view.
        IMAGE -> if (backgroundStruct.imageUrl.isNotNullAndNotEmpty())
            ImageLoadRequest.ImageRequestBuilder(this, backgroundStruct.imageUrl).setCallback {
                setBackground(BitmapDrawable(context.resources, it))
            }.loadWithState() else setBackground(getDefaultBackground(this))
         NONE -> setBackground(getDefaultBackground(this))
        HYBRID_COLOR -> backgroundStruct.gradient?.let {
            val drawable = GradientDrawable(it.gradientOrientation, intArrayOf(it.startColor.toArgb(), it.endColor.toArgb()))
            drawable.gradientType = it.gradientType
            // The layer list draws in order, so the solid colour sits beneath the gradient and
            // shows through any transparent parts of the gradient colours.
            val layer1: ColorDrawable = ColorDrawable(backgroundStruct.color.toArgb())
            val layer: LayerDrawable = LayerDrawable(mutableListOf(layer1, drawable).toTypedArray())
            setBackground(layer) } ?: setBackground(getDefaultBackground(this))
        TRANSPARENT -> setBackgroundColor(Color.TRANSPARENT)
        else -> {}
    }
}

/**
 * radii uses the GradientDrawable.cornerRadii layout: eight values, an x/y pair each for top-left,
 * top-right, bottom-right and bottom-left, with null leaving square corners. fallBackColor is used
 * only by SOLID when the struct has no colour.
 */
fun View.applyBackgroundWithCorners(
    backgroundStruct: BackgroundStruct,
    radii: FloatArray?,
    fallBackColor: String?
) {
    // This drawable is set as the background first, and then the style is applied, which may replace it.
    val cornerDrawable: GradientDrawable = createCornerDrawable(radii)
    setBackground(cornerDrawable)
    // SOLID, GRADIENT and NONE mutate cornerDrawable, which is already the background, so no
    // further setBackground is needed. IMAGE with a URL and HYBRID_COLOR with a gradient replace
    // it instead.
    applyBackgroundStyle(this, backgroundStruct, cornerDrawable, radii, fallBackColor)
}

/**
 * The result has no fill until a style sets one, and its corners are set only when radii is
 * non-null.
 */
private fun createCornerDrawable(radii: FloatArray?): GradientDrawable {
    return GradientDrawable().apply {
        radii?.let { cornerRadii = it }
    }
}

private fun applyBackgroundStyle(view: View, backgroundStruct: BackgroundStruct, cornerDrawable: GradientDrawable, radii: FloatArray?, fallBackColor: String?) {
    when (backgroundStruct.bgStylingType) {
        // The struct's own colour wins over fallBackColor; if both are null the drawable is filled
        // white.
        SOLID -> cornerDrawable.applySolidColor(backgroundStruct.color ?: fallBackColor)
        GRADIENT -> cornerDrawable.applyGradientStyle(backgroundStruct)
        IMAGE -> applyImageBackground(view, backgroundStruct, cornerDrawable, radii)
        HYBRID_COLOR -> applyHybridBackground(view, backgroundStruct, cornerDrawable, radii)
        NONE -> cornerDrawable.applyDefaultColor()
        TRANSPARENT -> view.setTransparentBackground()
        else -> {}
    }
}

/**
 * Recolours the existing corner drawable in place, so its radii are kept. A missing gradient gives
 * plain white here rather than the default resource used by applyBackground.
 */
private fun GradientDrawable.applyGradientStyle(backgroundStruct: BackgroundStruct) {
    val gradient = backgroundStruct.gradient
    if (gradient != null) {
        val startColor = gradient.startColor.toArgb()
        val endColor = gradient.endColor.toArgb()
        gradientType = gradient.gradientType
        orientation = gradient.gradientOrientation
        colors = intArrayOf(startColor, endColor)
    } else {
        setColor(Color.WHITE)
    }
}

/**
 * Builds a second gradient drawable with the same radii and layers it over a ColorDrawable of
 * backgroundStruct.color. The ColorDrawable has no corner radii, so its colour fills the full
 * rectangle behind the rounded gradient. Without a gradient, the corner drawable is filled white.
 */
private fun applyHybridBackground(view: View, backgroundStruct: BackgroundStruct, cornerDrawable: GradientDrawable, radii: FloatArray?) {
    val gradientDrawable = backgroundStruct.gradient?.let {
        GradientDrawable(it.gradientOrientation, intArrayOf(it.startColor.toArgb(), it.endColor.toArgb())).apply {
            gradientType = it.gradientType
            cornerRadii = radii
        }
    }
    if (gradientDrawable != null) {
        val colorDrawable = ColorDrawable(backgroundStruct.color.toArgb())
        view.background = LayerDrawable(arrayOf(colorDrawable, gradientDrawable))
    } else {
        cornerDrawable.setColor(Color.WHITE)
    }
}

/**
 * While the bitmap loads, the rounded corner drawable, still with no fill, stays as the
 * background.
 */
private fun applyImageBackground(view: View, backgroundStruct: BackgroundStruct, cornerDrawable: GradientDrawable, radii: FloatArray?) {
    if (backgroundStruct.imageUrl.isNotNullAndNotEmpty()) {
        ImageLoadRequest.ImageRequestBuilder(view, backgroundStruct.imageUrl).setCallback { bitmap ->
            val roundRectShape = RoundRectShape(radii, null, null)
            val shapeDrawable = ShapeDrawable(roundRectShape).apply {
                paint.shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                // Bounds come from the view's size at the moment the bitmap arrives. The shader
                // has no matrix, so the bitmap is drawn at its own pixel size from the top-left
                // corner.
                setBounds(0, 0, view.width, view.height)
            }
            view.background = shapeDrawable
        }.loadWithState()
    } else {
        cornerDrawable.setColor(Color.WHITE)
        view.background = cornerDrawable
    }
}

/**
 * Receives the already resolved colour string; null gives white.
 */
private fun GradientDrawable.applySolidColor(fallBackColor: String?) {
    setColor(fallBackColor?.toArgb() ?: Color.WHITE)
}

private fun View.setTransparentBackground() {
    setBackgroundColor(Color.TRANSPARENT)
}

private fun GradientDrawable.applyDefaultColor() {
    setColor(Color.WHITE)
}

/**
 * Tints the view's background with the colour.
 */
fun View.setBackgroundTintColor(color: Int) {
    backgroundTintList = android.content.res.ColorStateList.valueOf(color)
}

/**
 * Uses three colour stops when centreColor is present, otherwise two, and a null gradient falls
 * back to the default drawable resource. For example, start red, no centre and end blue give a
 * two-stop red-to-blue gradient.
 */
fun View.setGradientBackground(gradient: CustomGradient?) {
    gradient?.let {
        val colorArray = if (it.centreColor != null) {
            intArrayOf(
                it.startColor.toArgb(),
                it.centreColor.toArgb(),
                it.endColor.toArgb()
            )
        } else {
            intArrayOf(
                it.startColor.toArgb(),
                it.endColor.toArgb()
            )
        }

        val drawable = GradientDrawable(it.gradientOrientation, colorArray).apply {
            gradientType = it.gradientType
        }
        setBackground(drawable)
    } ?: setBackground(getDefaultBackground(this))
}


fun View.applyMargin(margin: SpacingStruct) {
    // Each side is given in dp and converted with ViewUtils.dpToPx; a missing side becomes 0, so a
    // struct with only top set leaves the other three margins at 0 px.
    val left = ViewUtils.dpToPx(context,margin.left?:0)
    val top = ViewUtils.dpToPx(context,margin.top?:0)
    val right = ViewUtils.dpToPx(context,margin.right?:0)
    val bottom = ViewUtils.dpToPx(context,margin.bottom?:0)
    setMargin(left, top, right, bottom)
}

/**
 * All four paddings are overwritten, so a side missing from the struct resets any existing padding
 * on that side to 0.
 */
fun View.applyPadding(padding: SpacingStruct) {
    val left = ViewUtils.dpToPx(context, padding.left ?: 0)
    val top = ViewUtils.dpToPx(context, padding.top ?: 0)
    val right = ViewUtils.dpToPx(context, padding.right ?: 0)
    val bottom = ViewUtils.dpToPx(context, padding.bottom ?: 0)
    setPadding(left, top, right, bottom)
}

/**
 * Posted to the view's message queue so the focus change and the input-method call run on a later
 * UI-thread turn rather than inside the caller's current work.
 */
fun EditText.showKeyboard(value: Boolean = true) {
    post { toggleKeyboard(this, value) }
}

private fun toggleKeyboard(editText: EditText, value: Boolean) {
    val inputManager = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    when {
        value -> {
            editText.requestFocus()
            // SHOW_IMPLICIT marks the request as not directly user-initiated.
            inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }

        else -> {
            editText.clearFocus()
            // Hiding goes through the token of the view's window; flag 0 adds no extra conditions.
            inputManager.hideSoftInputFromWindow(editText.windowToken, 0)
        }
    }
}

fun View.setVisibleOrGone(visible: Boolean) = setVisibility(if (visible) View.VISIBLE else View.GONE)


/**
 * Registers one SpacingItemDecoration2 instance both as decoration and, through its
 * scrollListener, as scroll listener; calling this twice adds a second pair.
 */
fun RecyclerView.addSpacingDecoration() {
    val itemDecoration = SpacingItemDecoration2()
    addItemDecoration(itemDecoration)
    addOnScrollListener(itemDecoration.scrollListener)
}

/**
 * GridLayoutManager extends LinearLayoutManager, so both branches use the same lookup. Any other
 * layout manager, or none, gives NO_POSITION (-1).
 */
fun RecyclerView.findFirstVisiblePosition(): Int {
    return when {
        layoutManager is GridLayoutManager -> (layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
        layoutManager is LinearLayoutManager -> (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        else -> RecyclerView.NO_POSITION
    }
}

fun RecyclerView.findLastVisiblePosition(): Int {
    return when {
        layoutManager is GridLayoutManager -> (layoutManager as GridLayoutManager).findLastVisibleItemPosition()
        layoutManager is LinearLayoutManager -> (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        else -> RecyclerView.NO_POSITION
    }
}

/**
 * Only a SOLID style yields its own colour, parsed with defaultColor as the fallback; a null
 * struct or any other style returns defaultColor parsed.
 */
fun getSolidColorOrDefault(backgroundStruct: BackgroundStruct?,defaultColor: String):Int{
    return if(backgroundStruct?.bgStylingType == SOLID) backgroundStruct.color.parseColorSafe(defaultColor) else  defaultColor.parseColor()
}

/**
 * Shared fallback for applyBackground and setGradientBackground when required data is missing. The
 * null theme means theme attributes in the drawable are not resolved.
 */
private fun getDefaultBackground(view: View): Drawable?{
    return ResourcesCompat.getDrawable(view.context.resources, R.drawable.generate_bg_floral_white_material, null)

}

/**
 * Counts only items fully on screen, so with a partly shown item at each edge the range is
 * narrower than getVisibleRange's. Either end can be NO_POSITION when no item fits entirely, for
 * example a single item taller than the list.
 */
fun RecyclerView.getCompletelyVisibleRange(): VisibleRange {
    val firstCompletelyVisible = when {
        layoutManager is GridLayoutManager -> (layoutManager as GridLayoutManager).findFirstCompletelyVisibleItemPosition()
        layoutManager is LinearLayoutManager -> (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        else -> RecyclerView.NO_POSITION
    }

    val lastCompletelyVisible = when {
        layoutManager is GridLayoutManager -> (layoutManager as GridLayoutManager).findLastCompletelyVisibleItemPosition()
        layoutManager is LinearLayoutManager -> (layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
        else -> RecyclerView.NO_POSITION
    }

    return VisibleRange(firstCompletelyVisible, lastCompletelyVisible)
}
/**
 * Same lookup counting partly visible items. The results still go into VisibleRange's first and
 * last fields in that order.
 */
fun RecyclerView.getVisibleRange(): VisibleRange {
    val firstCompletelyVisible = when {
        layoutManager is GridLayoutManager -> (layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
        layoutManager is LinearLayoutManager -> (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        else -> RecyclerView.NO_POSITION
    }

    val lastCompletelyVisible = when {
        layoutManager is GridLayoutManager -> (layoutManager as GridLayoutManager).findLastVisibleItemPosition()
        layoutManager is LinearLayoutManager -> (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        else -> RecyclerView.NO_POSITION
    }

    return VisibleRange(firstCompletelyVisible, lastCompletelyVisible)
}

/**
 * Indents only the first line of the paragraph starting at character 0, by the view's measured
 * width plus indent dp; wrapped lines get 0. measuredWidth is 0 before measurement, leaving just
 * the dp indent. inputString must be non-empty, because the span covers index 0 to 1.
 */
fun View.createIndentedText(indent: Int, inputString: String): SpannableString {
    val bullet = SpannableString(inputString)
    val indentPx = measuredWidth + ViewUtils.dpToPx(context, indent)

    bullet.setSpan(LeadingMarginSpan.Standard(indentPx, 0), 0, 1, 0)
    return bullet
}

/**
 * Only a first index of exactly 0 counts as non-scrolled; NO_POSITION (-1), as with an empty list,
 * reports "scrolled".
 */
fun VisibleRange.getScrollState() = if (firstCompletelyVisible == 0) "non-scrolled" else "scrolled"

fun View.setHiddenIf(gone: Boolean) = setVisibleOrGone(!gone)

fun View.makeInvisible() = setVisibility(View.INVISIBLE)

/**
 * Unlike setHiddenIf, hiding here keeps the view's layout space.
 */
fun View.setInvisibleIf(invisible: Boolean) {
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

/**
 * State changes emit 1 when the list cannot scroll further down, 6 when idle and otherwise 0. The
 * 1 check comes first, so it wins even when idle. Scroll deltas emit 2 for dx > 0, 3 for dx < 0
 * and 4 for dy > 0, with 5 otherwise, covering upward and zero deltas. Horizontal sign is tested
 * first, so a diagonal delta reports only that.
 */
fun RecyclerView.observeScrollEvents(): Observable<Int> {
    val subject = PublishSubject.create<Int>()
    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when {
                !canScrollVertically(1) -> subject.onNext(1)
                newState == RecyclerView.SCROLL_STATE_IDLE -> subject.onNext(6)
                else -> subject.onNext(0)
            }
        }
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            when {
                dx > 0 -> subject.onNext(2)
                dx < 0 -> subject.onNext(3)
                dy > 0 -> subject.onNext(4)
                else -> subject.onNext(5)
            }
        }

    }

    // The listener is attached on call, not on subscribe, and is removed only in doFinally. All
    // subscribers share it, so disposing any one subscription stops events for the rest.
    addOnScrollListener(scrollListener)

    return subject
        .doFinally { removeScrollListener(this , scrollListener) } // Remove the scroll listener on dispose
        .hide()
}

/**
 * Emits each time a downward scroll brings the last item of the list (or one of the
 * [threshold] items before it) on screen. The listener is removed on dispose.
 */
fun RecyclerView.loadMoreItems(threshold: Int = 2): Observable<Unit> {
    val subject = PublishSubject.create<Unit>()
    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // A missing adapter counts as zero items, which blocks emission.
            val itemCount = recyclerView.adapter?.itemCount ?: 0
            val lastVisible = findLastVisiblePosition()
            // Example: 20 items with threshold 2 give 20 - 1 - 2 = 17, so every downward scroll
            // event with the last visible position at 17, 18 or 19 emits. Repeated scroll events
            // in that window emit repeatedly, so subscribers see repeats while a load is running.
            if (dy > 0 && itemCount > 0 && lastVisible != RecyclerView.NO_POSITION &&
                lastVisible >= itemCount - 1 - threshold) {
                subject.onNext(Unit)
            }
        }
    }

    addOnScrollListener(scrollListener)

    return subject
        .doFinally { removeScrollListener(this, scrollListener) }
        .hide()
}

// Helper function to remove the scroll listener
fun removeScrollListener(recyclerView: RecyclerView, scrollListener: RecyclerView.OnScrollListener) {
    recyclerView.removeOnScrollListener(scrollListener)
}


/**
 * Emits 1 when scrolling starts settling while the list can still move both left and right,
 * meaning it is not at either end. Settling at an end emits nothing, and every other state (idle,
 * dragging) emits 0.
 */
fun RecyclerView.observeHorizontalSwipe(): Observable<Int> {

    val subject = PublishSubject.create<Int>()

    val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

            when(newState){

                RecyclerView.SCROLL_STATE_SETTLING ->{

                    if(recyclerView.canScrollHorizontally(1) && recyclerView.canScrollHorizontally(-1))
                    subject.onNext(1)

                }
                else-> subject.onNext(0)

            }
        }


    }

    addOnScrollListener(scrollListener)

    return subject
        .doFinally { removeSwipeListener(this , scrollListener) } // Remove the scroll listener on dispose
        .hide()
}

// Helper function to remove the scroll listener
fun removeSwipeListener(recyclerView: RecyclerView, scrollListener: RecyclerView.OnScrollListener) {
    recyclerView.removeOnScrollListener(scrollListener)
}


/**
 * Only moves the cursor when there is text; for "abc" the selection collapses to index 3, after
 * the last character.
 */
fun EditText.moveCursorToEnd() {
    val textLength = this.text.length

    if (textLength > 0 && !text.isNullOrEmpty()) {
        // Set the cursor at the end
        this.setSelection(textLength)
    }
}
