/*
 * Extension functions that size, style and wire Android views. Sizing helpers compute pixels from
 * dp, from an aspect ratio or from the screen width, and write them into the view's current layout
 * params. Styling helpers first call mutate() on a drawable, so tinting, stroking or rounding it
 * leaves the shared resource state untouched for other users. TextView helpers choose between
 * data, a fallback string and GONE. Listener helpers cover clearing an EditText, debounced clicks,
 * visibility changes and waiting for RecyclerView animations to finish.
 */
@file:JvmName("AndroidViewKt")

package `in`.calteria.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView

import com.calteria.pojo.SpanText
import com.calteria.utils.DebouncedClickListener
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.ViewUtils
import com.visa.R

import `in`.calteria.editOrderConfirmation.MyHtmlTagHandler
import `in`.calteria.home.widgets.GrayscaleColorFilter

import app.product.StoreCallback

import widget.BaseListAdapter

import kotlin.math.ceil

/**
 * grayOutAndDisable sets full opacity when a view is enabled and uses DISABLED_ALPHA as the
 * default dimmed opacity.
 */
const val ENABLED_ALPHA = 1f
const val DISABLED_ALPHA = 0.5f

/**
 * With resolveRefs true, resourceId is filled only when the attribute points to a resource, so
 * attrId must reference a drawable rather than hold an inline value.
 */
fun View.setAttributeDrawable(@AttrRes attrId: Int) {
    val value = TypedValue()
    context.theme.resolveAttribute(attrId, value, true)

    background = ContextCompat.getDrawable(context, value.resourceId)
}

/**
 * Needs a concrete pixel width, not MATCH_PARENT or WRAP_CONTENT. Example: width 301 and ratio 0.5
 * give ceil(150.5) = 151. Only the field changes, so the new height shows up on the next layout
 * pass.
 */
fun View.setAspectRatio(ratio: Float) {
    layoutParams.height = ceil(layoutParams.width * ratio).toInt()
}

/**
 * This is the inverse of setAspectRatio: height 150 and ratio 0.5 give width 300. A ratio of 0
 * divides to Infinity, which toInt() turns into Int.MAX_VALUE.
 */
fun View.setWidthUsingAspectRatio(ratio: Float) {
    layoutParams.width = ceil(layoutParams.height / ratio).toInt()
}

/**
 * Null counts as false, and hidden means GONE, so the view also gives up its layout space.
 */
fun View.setVisibility(isVisible: Boolean?) {
    this.visibility = if (isVisible == true) View.VISIBLE else View.GONE
}

/**
 * The margin is subtracted after maxWidthPercent and before widthPercentage. Example: screen 1080,
 * max 1, margin 40, percentage 0.5 give (1080 - 40) * 0.5 = 520.
 */
fun View.setWidthPercentage(widthPercentage: Float, margin: Int = 0, maxWidthPercent: Float = 1f) {
    layoutParams.width =
        ceil(((CalteriaUtils.getScreenWidth(context) * maxWidthPercent) - margin) * widthPercentage).toInt()
}

/**
 * Only leaf views are changed. The ViewGroups keep their own enabled state and alpha, an empty
 * group changes nothing, and the alpha is always DISABLED_ALPHA.
 */
fun View.grayOutAndDisableViewGroup(
    disable: Boolean
) {
    when (this) {
        is ViewGroup -> {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                child.grayOutAndDisableViewGroup(disable)
            }
        }
        else -> grayOutAndDisable(disable, DISABLED_ALPHA)
    }
}

/**
 * When disabling, the view gets the given alpha and a grayscale hardware layer. When enabling, it
 * goes back to ENABLED_ALPHA and has no layer.
 */
fun View.grayOutAndDisable(
    disable: Boolean,
    alpha: Float = DISABLED_ALPHA
) {
    isEnabled = !disable
    // pDisable carries the enabled state here (the caller passes !disable), so true selects
    // ENABLED_ALPHA.
    fun View.setAlpha(
        alpha: Float,
        pDisable: Boolean
    ) {
        this.alpha = if (pDisable) {
            ENABLED_ALPHA
        } else {
            alpha
        }
    }

    // A hardware layer drawn with GrayscaleColorFilter.PAINT applies that paint's color filter to
    // the whole view. LAYER_TYPE_NONE removes the layer again.
    fun View.grayOut(pDisable: Boolean) {
        if (pDisable) {
            setLayerType(View.LAYER_TYPE_HARDWARE, GrayscaleColorFilter.PAINT)
        } else {
            setLayerType(View.LAYER_TYPE_NONE, null)
        }
    }

    this.setAlpha(alpha, !disable)
    this.grayOut(disable)
}

/**
 * Uses the current background, or rounded_rectangle if there is none. A background that is not a
 * GradientDrawable is reassigned without changes. When color is non-null, it serves as the
 * fallback for parsing strokeColor.
 */
fun View.setBackgroundWithStroke(color: String?, strokeColor: String?) {
    (this.background ?: ContextCompat.getDrawable(context, R.drawable.rounded_rectangle))?.mutate()
        ?.let { drawable ->
            (drawable as? GradientDrawable)?.run {
                // The stroke is 1 dp, rounded to whole pixels.
                val strokeWidth = CalteriaUtils.dpToPxRounded(1, context)
                setStroke(strokeWidth, color?.let { parseColorSafe(strokeColor, it) } ?: parseColorSafe(strokeColor))
                setColor(parseColorSafe(color))
            }
            background = drawable
        }
}

/**
 * size is in dp and is converted to pixels, for example by ViewUtils.
 */
fun View.setWidth(size: Int) {
    layoutParams.width = ViewUtils.dpToPx(context, size)
}

fun View.setHeight(size: Int) {
    layoutParams.height = ViewUtils.dpToPx(context, size)
}

/**
 * Vertical padding is set to 0 in both branches, so any existing top or bottom padding is lost.
 */
fun View.setHorizontalPadding(
    isPadding: Boolean
) {
    val pad = if (isPadding) {
        context.resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin)
    } else 0
    setPadding(
        pad,
        0,
        pad,
        0
    )
}

/**
 * Each default reads the current margin, so setMargin(top = 8) changes only the top. The defaults
 * read start and end margins, while setMargins writes left and right.
 */
fun View.setMargin(
    left: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0,
    top: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
    right: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginEnd(it) } ?: 0,
    bottom: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
) {
    // The hard cast throws if the layout params are null or are not MarginLayoutParams.
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(left, top, right, bottom)
    // Assigning layoutParams again makes the view request a new layout, which plain field writes
    // do not do.
    layoutParams = params
}

/**
 * The same pixel size from the dimension resource goes on all four sides.
 */
fun View.setPaddingInAllDimension(@DimenRes dimen: Int = R.dimen.activity_horizontal_margin) {
    val size = context.resources.getDimensionPixelSize(dimen)
    setPadding(
        size, size,
        size, size
    )
}

/**
 * Only a GradientDrawable gets the color. A background of any other type is reassigned unchanged,
 * and a null background stays null.
 */
fun View.setBackgroundDrawableColor(@ColorInt colorInt: Int) {
    var bg: Drawable? = background
    bg?.mutate()
    (bg as? GradientDrawable)?.setColor(colorInt)
    background = bg
}

/**
 * cornerRadii holds 8 values, as x/y pairs for the top-left, top-right, bottom-right and
 * bottom-left corners. Nothing happens when the background is null.
 */
fun View.setBackgroundWithRadius(arrayOfRadii: FloatArray) {
    background?.mutate()?.let { bg ->
        (bg as? GradientDrawable)?.run {
            shape = GradientDrawable.RECTANGLE
            cornerRadii = arrayOfRadii
        }
        background = bg
    }
}

/**
 * Sets only the outline, not clipToOutline. The outline therefore shapes shadows, and it clips
 * only if the caller turns clipping on. The size is read each time the outline is requested.
 */
fun View.setRoundedOutlineBounds(radiusPx: Float) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            view?.let { it ->
                outline?.setRoundRect(0, 0, it.width, it.height, radiusPx)
            }
        }
    }
}

/**
 * Unlike setRoundedOutlineBounds, this turns on clipping. Example: a 100x50 view with radius 12
 * gets the round rect (0, 0, 100, 62).
 */
fun View.setTopRoundedOutlineBounds(cornerRadius: Int) {
    clipToOutline = true
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            view?.let { it ->
                // the outline extends below the view by the radius, so only the top corners show rounded
                outline?.setRoundRect(0, 0, it.width, it.height + cornerRadius, cornerRadius.toFloat())
            }
        }
    }
}

/**
 * Starts from a fresh copy of assetResId, not from the current background. A drawable that is not
 * a GradientDrawable is applied as is, and a missing one leaves the background unchanged.
 * borderWidth is in dp.
 */
fun View.setCustomBackgroundWithRadiiAndColors(
    cornerRadii: FloatArray,
    fillColor: String? = "#FFFFFF",
    strokeColor: String? = "#FFFFFF",
    assetResId: Int,
    borderWidth: Int = 2
) {
    val drawable = ContextCompat.getDrawable(context, assetResId)
    // to enable the original asset color to persist
    if (drawable != null) {
        val mutateBg = drawable.mutate()
        (mutateBg as? GradientDrawable)?.setCornerRadii(cornerRadii)
        (mutateBg as? GradientDrawable)?.setStroke(
            CalteriaUtils.dpToPxRounded(borderWidth, context),
            fillColor?.let { parseColorSafe(strokeColor, it) } ?: parseColorSafe(strokeColor)
        )
        (mutateBg as? GradientDrawable)?.setColor(parseColorSafe(fillColor))
        this.background = mutateBg
    }
}

/**
 * Passing resource id 0 clears the image, so a hidden view does not keep the drawable.
 */
fun AppCompatImageView.setImageResourceWhenVisible(visibility: Boolean, @DrawableRes resId: Int) {
    setVisibility(visibility)

    if (visibility) {
        setImageResource(resId)
    } else {
        setImageResource(0)
    }
}

/**
 * An empty text counts as missing. When neither string has content, the view becomes GONE.
 */
fun TextView.showWhenDataIsAvailable(text: String?, defaultText: String? = null) {
    if (text.isNotNullAndNotEmpty()) {
        visibility = View.VISIBLE
        this.text = text
    } else if (defaultText.isNotNullAndNotEmpty()) {
        visibility = View.VISIBLE
        this.text = defaultText
    } else {
        visibility = View.GONE
    }
}

/**
 * A non-null but empty SpannableString still makes the view VISIBLE with empty text, unlike the
 * Extended variant.
 */
fun TextView.showWhenDataIsAvailable(text: SpannableString?, defaultText: String? = null) {
    if (text != null) {
        visibility = View.VISIBLE
        this.text = text
    } else if (defaultText.isNotNullAndNotEmpty()) {
        visibility = View.VISIBLE
        this.text = defaultText
    } else {
        visibility = View.GONE
    }
}

/**
 * Empty spans count the same as null here, so they fall through to defaultText.
 */
fun TextView.showWhenDataIsAvailableExtended(text: SpannableString?, defaultText: String? = null) {
    if (!text.isNullOrEmpty()) {
        visibility = View.VISIBLE
        this.text = text
    } else if (defaultText.isNotNullAndNotEmpty()) {
        visibility = View.VISIBLE
        this.text = defaultText
    } else {
        visibility = View.GONE
    }
}

/**
 * Only nullness is checked. The shown text is built by spannedText from the object's text and
 * spans.
 */
fun TextView.showWhenDataIsAvailable(spanText: SpanText?, defaultText: String? = null) {
    if (spanText != null) {
        visibility = View.VISIBLE
        this.text = spanText.text.spannedText(spans = spanText.span, context = context)
    } else if (defaultText.isNotNullAndNotEmpty()) {
        visibility = View.VISIBLE
        this.text = defaultText
    } else {
        visibility = View.GONE
    }
}

/**
 * If the HTML parses to empty text, the view is hidden and defaultText is not used.
 */
fun TextView.showWhenHtmlDataIsAvailable(textToShow: String?, defaultText: String? = null) {

    if (textToShow.isNotNullAndNotEmpty()) {
        // The check above ensures the value is non-null. MyHtmlTagHandler is used for tags that
        // the legacy mode does not handle.
        val fromHtml =
            HtmlCompat.fromHtml(textToShow!!, HtmlCompat.FROM_HTML_MODE_LEGACY, null, MyHtmlTagHandler())

        if (fromHtml.isNotEmpty()) {
            visibility = View.VISIBLE
            this.text = fromHtml
        } else {
            visibility = View.GONE
        }

    } else if (defaultText.isNotNullAndNotEmpty()) {
        visibility = View.VISIBLE
        this.text = defaultText
    } else {
        visibility = View.GONE
    }
}

/**
 * The end icon appears only after the text changes to something non-empty, and it replaces all
 * other compound drawables. This replaces any existing touch listener, and returning true consumes
 * the release.
 */
fun EditText.setupClearButtonWithAction(callback: StoreCallback) {

    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            val clearIcon = if (s.isNullOrEmpty()) 0 else R.drawable.ic_cancel_black
            setCompoundDrawablesWithIntrinsicBounds(0, 0, clearIcon, 0)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })

    // a touch released on the end drawable clears the text
    setOnTouchListener { _, event ->
        if (event.action != MotionEvent.ACTION_UP) {
            return@setOnTouchListener false
        }
        // compoundPaddingRight covers the right drawable and its padding. Example: width 600 and
        // compoundPaddingRight 72 make x >= 528 count as the icon.
        if (event.x >= this.width - this.compoundPaddingRight) {

            // The callback gets the old text before it is cleared. setText("") then makes the
            // watcher remove the icon, and onCancel follows.
            callback.onMessage(this.text.toString())

            this.setText("")
            callback.onCancel()
            true
        } else {
            false
        }
    }
}

/**
 * The view's tag stores the last seen visibility, so any other tag is overwritten. A non-Int tag
 * makes the cast throw. The action runs on the first layout pass, and the listener is never
 * removed.
 */
fun View.visibilityChanged(action: View.() -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener {
        val currentVisibility = visibility
        val prevVisibility = tag as Int?

        if (prevVisibility == null || prevVisibility != currentVisibility) {
            setTag(visibility)
            action.invoke(this)
        }
    }
}

/**
 * Nothing is applied, top and bottom included, unless both left and right are greater than 0. All
 * values are in dp.
 */
fun View.updateMarginLayoutParams(
    left: Int?,
    right: Int?,
    top: Int = 0,
    bottom: Int = 0
) {
    if (left.isNotNull() && left!! > 0 && right.isNotNull() && right!! > 0) {
        updateLayoutParams {
            (this as? ViewGroup.MarginLayoutParams)?.setMargins(
                ViewUtils.dpToPx(context, left),
                ViewUtils.dpToPx(context, top),
                ViewUtils.dpToPx(context, right),
                ViewUtils.dpToPx(context, bottom)
            )
        }
    }
}

/**
 * The current background is both the ripple content and the mask. Calling this twice nests one
 * ripple inside another.
 */
fun View.addRippleEffect(@ColorRes rippleColorId: Int = R.color.default_ripple, context: Context) {
    val rippleColor = ColorStateList.valueOf(ContextCompat.getColor(context, rippleColorId))
    background = RippleDrawable(rippleColor, background, background)
}

/**
 * backgroundColor is parsed with defaultBackgroundColor as the fallback. If the drawable cannot be
 * loaded, the background stays as it was.
 */
fun View.setBackground(
    @DrawableRes backgroundDrawable: Int,
    backgroundColor: String?,
    defaultBackgroundColor: String
) {
    val drawable = AppCompatResources.getDrawable(context, backgroundDrawable)
    val wrappedDrawable = drawable?.mutate()
    if (wrappedDrawable != null) {
        val tintedDrawable: Drawable = DrawableCompat.wrap(wrappedDrawable)
        DrawableCompat.setTint(
            tintedDrawable,
            parseColorSafe(backgroundColor, defaultBackgroundColor)
        )
        background = tintedDrawable
    }
}

fun TextView.setTextWithFont(
    fontName: String,
    textToShow: SpannableString
) {
    val fontInMemory = ResourcesCompat.getFont(context, fontName.fontResourceId())
    typeface = fontInMemory
    text = textToShow
}

/**
 * Color.parseColor throws IllegalArgumentException for an unparseable string. A null view makes
 * the assignment do nothing.
 */
fun setCustomBackground(
    view: View?,
    context: Context,
    backgroundColor: String,
    @DrawableRes backgroundDrawable: Int
) {
    val drawable = AppCompatResources.getDrawable(context, backgroundDrawable)
    val wrappedDrawable = drawable?.mutate()
    if (wrappedDrawable != null) {
        val tintedDrawable: Drawable = DrawableCompat.wrap(wrappedDrawable)
        DrawableCompat.setTint(tintedDrawable, Color.parseColor(backgroundColor))
    }
    view?.background = wrappedDrawable
}

/**
 * The cast throws unless the view's params come from a RecyclerView. Only the field changes.
 */
fun View.addEndMarginForRecyclerViewItem(marginEnd: Int) {
    (this.layoutParams as RecyclerView.LayoutParams).marginEnd = marginEnd
}

/**
 * setRightDrawable passes 0 for every slot except the given one, so this clears all four compound
 * drawables. A null receiver does nothing.
 */
fun TextView?.removeAllDrawables() {
    setRightDrawable(this, 0)
}

/**
 * The relative end slot shows on the left in right-to-left layouts.
 */
fun setRightDrawable(view: TextView?, @DrawableRes drawableRes: Int) {
    view?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableRes, 0)
}

/**
 * The tint is applied through the wrapper, and the mutated drawable is what becomes the
 * background.
 */
fun setCustomBackground(
    view: View?,
    color: Int,
    backgroundDrawable: Drawable
) {
    val drawable = backgroundDrawable.mutate()
    val wrappedDrawable = DrawableCompat.wrap(drawable)
    DrawableCompat.setTint(wrappedDrawable, color)
    view?.background = drawable
}

/**
 * A null or false condition removes the listener. Otherwise, clicks within 400 ms of the last
 * accepted one are handled by DebouncedClickListener.
 */
fun View.setConditionalClickListener(condition: Boolean?, block: () -> Unit) {
    if (condition == true) {
        setOnClickListener(
            DebouncedClickListener(
                intervalMillis = 400L,
                action = block
            )
        )
    } else {
        setOnClickListener(null)
    }
}

/**
 * Unwraps baseContext until an Activity turns up. It returns null for a context that is not a
 * ContextWrapper, such as an Application that wraps no Activity.
 */
fun Context.getActivityContext(): Activity? {

    var context = this

    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

/**
 * Removing index 0 until the count reaches 0 removes every decoration. The new one is then the
 * only decoration.
 */
fun RecyclerView.removeOldAndAddItemDecoration(decoration: RecyclerView.ItemDecoration) {
    while (itemDecorationCount > 0) {
        removeItemDecorationAt(0)
    }
    addItemDecoration(decoration)
}

/**
 * Like grayOutAndDisableViewGroup, this touches only leaf views, but without any visual change.
 */
fun View.disableClickOnViewGroup(disable: Boolean) {
    when (this) {
        is ViewGroup -> {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                child.disableClickOnViewGroup(disable)
            }
        }
        else -> isEnabled = !disable
    }
}

/**
 * Returns the value without setting it. Example: screen 1080, margin 32, percentage 0.25 give
 * ceil(262.0) = 262.
 */
fun View.getWidthPercentage(widthPercentage: Float, margin: Int = 0) =
    ceil((CalteriaUtils.getScreenWidth(context) - margin) * widthPercentage).toInt()

/**
 * If animations are running, isRunning calls back when they finish, and the same runnable is
 * posted again to re-check. The callback runs from the main-thread queue. The result is post's
 * Boolean.
 */
fun RecyclerView.executeAfterAllAnimationsAreFinished(callback: RecyclerView.() -> Unit) =
    post(object : Runnable {
        override fun run() {
            if (isAnimating) {
                itemAnimator?.isRunning {
                    post(this)
                }
            } else {
                callback()
            }
        }
    })

/**
 * Creates and binds one view for every item at once, with no recycling. An empty dataSet leaves
 * the layout empty. A non-zero spacing becomes the end margin of every item, the last one
 * included.
 */
fun <U : RecyclerView.ViewHolder> LinearLayout.setAdapter(
    adapter: BaseListAdapter<U>,
    spacing: Int = 0
) {
    with(this) {
        removeAllViewsInLayout()
        adapter.dataSet.forEachIndexed { index, _ ->
            val holder = adapter.createViewHolder(this, adapter.getItemViewType(index))
            adapter.bindViewHolder(holder, index)
            holder.itemView.apply {
                if (spacing != 0) {
                    (layoutParams as LinearLayout.LayoutParams).marginEnd = spacing
                }
            }
            addView(holder.itemView)
        }
    }
}
