/*
 * Shows a tooltip-style popup next to an anchor view. Its content and background come from the
 * custom_tooltip layout, which holds a root container and an up and a down pointer image. A caller
 * first supplies content through setCustomContentView, then calls show. show runs preShow to
 * configure the PopupWindow, measures the layout and places the window above or below the anchor,
 * depending on which half of the screen the anchor's top lies in. It then positions the visible
 * pointer with its left margin. The counted show overload keeps a per-id counter in AppPreferences
 * so callers can limit how often the popup appears.
 */
package `in`.calteria.home

import com.calteria.user.R
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.calteria.utils.AppPreferences
import com.calteria.utils.ViewUtils
import `in`.calteria.extensions.setVisibility
import logging.AppLogger

@Suppress("MagicNumber", "ConstantConditionIf")
class PopupDialog(private val mContext: Context) {
    private var mBackgroundDrawable: Drawable? = null
    private val mWindowManager: WindowManager
    private val mWindow: PopupWindow
    private val mView: View
    private val rootView: LinearLayout
    private var addedView: View? = null
    private var animation: Animation? = null
    private val mUpImageView: ImageView
    private val mDownImageView: ImageView
    private var showListener: DialogListener? = null
    /**
     * Set true by show and by the layout-resource setCustomContentView, cleared by dismiss;
     * dismissAfterDelay acts only while it is true.
     */
    private var isShowing: Boolean = false
    private val calteriaPreferences: AppPreferences by lazy { AppPreferences.getInstance() }

    /**
     * The listener's onDialogShowed fires before any positioning, and only when content has been
     * added; preShow throws first if it has not.
     */
    fun show(anchor: View, toolTipType: ToolTipType, fitInScreen: Boolean = true, toolTipViewTopMargin: Int = 0, dy: Int = 0, offsetX: Int = 0, parentMargin: Int = 0, pointerMargin: Int = 0, anchorMargin: Int = 0, resetVisitedPages: Boolean = true) {

        preShow(fitInScreen, resetVisitedPages)
        mWindow.setOnDismissListener { showListener?.onDialogDismissed() }

        AppLogger.d("child count ${rootView.childCount}")

        showListener?.let { listener ->
            addedView?.let {
                listener.onDialogShowed(it)
            }
        }
        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        val anchorRect = Rect(location[0], location[1], location[0] + anchor.width, location[1] + anchor.height)
        // The measured size drives every placement below, so content must be added before this
        // point for it to count.
        mView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val rootHeight = mView.measuredHeight
        val rootWidth = mView.measuredWidth
        val screenWidth = mWindowManager.defaultDisplay.width
        val screenHeight = mWindowManager.defaultDisplay.height
        var xPos: Int
        var yPos = anchorRect.top - rootHeight - dy
        var onTop = true
        // Example: with screenHeight 2000 and anchor top 600, 600 < 1000 puts the popup below the
        // anchor at bottom + toolTipViewTopMargin; an anchor top of 1400 keeps it above at top -
        // rootHeight - dy.
        if (anchorRect.top < screenHeight / 2) {
            yPos = anchorRect.bottom + toolTipViewTopMargin
            onTop = false
        }

        val rootViewId = if (onTop) R.id.pointer_image_view_down else R.id.pointer_image_view_up

        val insertPoint = anchorRect.centerX()
        // mViewUp is whichever pointer faces the anchor: the down image when the popup is on top,
        // the up image otherwise; the other is hidden but keeps its space.
        val mViewUp = if (rootViewId == R.id.pointer_image_view_up) mUpImageView else mDownImageView
        val mViewDown = if (rootViewId == R.id.pointer_image_view_up) mDownImageView else mUpImageView
        val pointerWidth = mViewUp.measuredWidth
        mViewUp.visibility = View.VISIBLE
        val lp = mViewUp.layoutParams as ViewGroup.MarginLayoutParams
        mViewDown.visibility = View.INVISIBLE
        val layoutParams = rootView.layoutParams as ViewGroup.MarginLayoutParams
        // The negative margins pull the root and the pointer together, and yPos is shifted by the
        // same amounts so the pointer tip stays put.
        layoutParams.topMargin = -parentMargin
        lp.topMargin = -pointerMargin

        yPos -= parentMargin
        yPos += pointerMargin
        when (toolTipType) {
            ToolTipType.SHOW_AT_CENTRE -> {
                val leftMargin = ViewUtils.dpToPx(mContext, 16)
                // Example: screenWidth 1080, rootWidth 600, anchor left 600: 1200 > 1080, so the
                // popup is pinned to the right at 1080 - 600 - leftMargin.
                if (anchorRect.left + rootWidth > screenWidth) {
                    xPos = screenWidth - rootWidth - leftMargin
                } else {
                    // check if the centered view is going out of screen
                    if (anchorRect.left - rootWidth / 2 < 0) {
                        xPos = anchorRect.left - offsetX
                    } else {
                        xPos = anchorRect.centerX() - rootWidth / 2
                    }
                }

                // Puts the pointer's centre under the anchor's centre, whichever xPos was chosen.
                lp.leftMargin = insertPoint - xPos - pointerWidth / 2
            }
            ToolTipType.SHOW_AT_RIGHT -> {
                xPos = ViewUtils.dpToPx(mContext, 16)
                // Example: rootWidth 500 gives 400 and 100; with an inset of 48 px, anchor right
                // 700 and screenWidth 1080, 700 >= 448 and 848 <= 1080, so xPos = 300 and the
                // pointer sits at 400 from the popup's left.
                val setLeftPageDistance = rootWidth * 0.8f
                val setRightPageDistance = rootWidth * 0.2f

                // anchor view is in middle of screen or on left half of screen then set the anchor view at 80th percentile of pop up
                if (anchorRect.right >= setLeftPageDistance + xPos && anchorRect.right + setRightPageDistance + xPos <= screenWidth) {
                    xPos = anchorRect.right - setLeftPageDistance.toInt()
                    lp.leftMargin = setLeftPageDistance.toInt() - pointerWidth / 2 - anchorMargin
                } else {
                    // Too close to the left edge: the popup stays at the inset and only the
                    // pointer moves toward the anchor's right edge.
                    if (anchorRect.right < setLeftPageDistance) { // left of screen
                        lp.leftMargin = anchorRect.right - pointerWidth / 2 - anchorMargin - xPos
                    } else {
                        // Too close to the right edge: the popup is pinned to the right inset and
                        // the pointer margin is measured from that position.
                        xPos = screenWidth - rootWidth - xPos
                        lp.leftMargin = anchorRect.right - xPos - pointerWidth / 2 - anchorMargin
                    }
                }
            }
            else -> xPos = 0
        }

        // Coordinates come from getLocationInWindow, so they are relative to the anchor's window.
        mWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos)
        isShowing = true
        animation?.let { anim -> mView.startAnimation(anim) }
    }

    /**
     * The stored count is read before the condition and incremented whether or not the popup
     * shows; with count 2 and condition { it < 3 } it shows and 3 is saved.
     */
    fun show(anchor: View, toolTipType: ToolTipType, fitInScreen: Boolean = true, toolTipViewTopMargin: Int = 0, dy: Int = 0, offsetX: Int = 0, parentMargin: Int = 0, pointerMargin: Int = 0, anchorMargin: Int = 0, id: String, resetVisitedPages: Boolean = true, condition: (count: Int) -> Boolean) {
        val count = getVisibleCount(id)
        if (condition.invoke(count)) {
            show(anchor, toolTipType, fitInScreen, toolTipViewTopMargin, dy, offsetX, parentMargin, pointerMargin, anchorMargin, resetVisitedPages)
        }
        saveVisibleCount(id, count + 1)
    }

    private fun getVisibleCount(id: String): Int {
        return calteriaPreferences.getCounter(id)
    }

    private fun saveVisibleCount(key: String, value: Int) {
        calteriaPreferences.setInt(key, value)
    }

    private fun preShow(fitInScreen: Boolean, resetVisitedPages: Boolean) {
        addedView ?: throw IllegalStateException("You need to either pass a view or layoutID of the view")

        // Without a caller-set background, an empty BitmapDrawable is used.
        if (mBackgroundDrawable == null) {
            mWindow.setBackgroundDrawable(BitmapDrawable())
        } else {
            mWindow.setBackgroundDrawable(mBackgroundDrawable)
        }

        mWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        mWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // When resetVisitedPages is false, the touch and focus flags keep whatever values the
        // window already had.
        if (resetVisitedPages) {
            mWindow.isTouchable = fitInScreen
            mWindow.isFocusable = fitInScreen
            mWindow.isOutsideTouchable = fitInScreen
        }

        mWindow.contentView = mView
    }

    private fun setCustomContentView(view: View, padding: Int) {
        // Only the first content view is kept; later calls change neither the content nor the
        // padding.
        addedView?.let { return }
        addedView = view

        rootView?.run {
            addView(view)
            this.setPadding(padding, padding, padding, padding)
        } ?: AppLogger.d("view not added")
    }

    fun dismiss() {
        mWindow.dismiss()
        isShowing = false
    }

    fun performGivenAnimation(anim: Animation) {
        mView.startAnimation(anim)
    }

    fun performGivenAnimationAfterDelay(anim: Animation, delay: Long) {
        // The animation starts on an animation frame after the delay, not exactly at it.
        mView.postOnAnimationDelayed({ mView.startAnimation(anim) }, delay)
    }

    fun setAnimation(animation: Animation) {
        this.animation = animation
    }

    fun setBackgroundDrawable(background: Drawable) {
        mBackgroundDrawable = background
    }

    fun setDialogWidth(width: Int) {
        // Has no effect until a content view has been added.
        addedView?.layoutParams?.width = width
    }

    fun setOnDismissListener(listener: DialogListener) {
        // The same listener receives both the shown and the dismissed callbacks.
        showListener = listener
    }

    fun setupData(popupDialogView: PopupDialogView) {
        // Hands the added content view to the caller's binder; does nothing before content is set.
        addedView?.let { popupDialogView.setData(it) }
    }

    interface DialogListener {
        fun onDialogShowed(view: View)
        fun onDialogDismissed()
    }

    interface PopupDialogView {
        fun setData(view: View)
    }

    fun setCustomContentView(layoutResId: Int, padding: Int = 0) {
        // The flag is set here and again in show, and it is what dismissAfterDelay checks.
        isShowing = true
        // The layout is inflated without a parent, so the inner overload attaches it to rootView.
        val inflatedView = LayoutInflater.from(mContext).inflate(layoutResId, null, false)
        setCustomContentView(inflatedView, padding)
    }

    fun dismissAfterDelay(delayMillis: Long) {
        // The flag is checked when the delay ends, so a dismiss in the meantime skips this one.
        mView.postDelayed( {
            if (isShowing) {
                dismiss()
            }
        }, delayMillis)
    }

    fun isShowing(): Boolean{
        return isShowing
    }

    fun setVisibility (disable: Boolean){
        mView.setVisibility(disable)
    }

    /**
     * Runs after the property initializers and creates the window and all view references every
     * other method uses.
     */
    init {
        mWindowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        mWindow = PopupWindow(mContext)
        val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The custom_tooltip layout is inflated without a parent and is the window's content from
        // the start; preShow sets it again before each show.
        mView = inflater.inflate(R.layout.custom_tooltip, null)
        mWindow.contentView = mView

        rootView = mView.findViewById<View>(R.id.root) as LinearLayout
        mUpImageView = mView.findViewById<View>(R.id.pointer_image_view_up) as ImageView
        mDownImageView = mView.findViewById<View>(R.id.pointer_image_view_down) as ImageView
    }
}
