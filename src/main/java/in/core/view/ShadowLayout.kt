package `in`.core.view

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.calteria.user.R
import kotlin.math.roundToInt

/**
 * Layout which adds a fullview shadow around the container.
 */
open class ShadowLayout : ConstraintLayout {

    // padding
    private var paddingLeft: Int = 0
    private var paddingTop: Int = 0

    /**
     * Get and set the paint - corner radius in px
     */
    // dimensions
    var cornerRadius: Float = 8f // default is 8px

    var shadowTop = 0f
    var shadowBottom = 0f
    var shadowLeft = 0f
    var shadowRight = 0f
    /**
     * Float.MIN_VALUE is the smallest positive float, not the most negative, so an unset spread
     * adds almost nothing to the top edge.
     */
    var shadowSpread = Float.MIN_VALUE


    // rect bounds
    private var fillRect: RectF = RectF()
    var clipRect: RectF = RectF()
    private var bottomRect: RectF = RectF()

    // paint objects, create them once during init to save GC
    private var fillPaint: Paint = Paint()
    private var strokePaint: Paint = Paint()
    private var shadowPaint: Paint = Paint()

    // path objects, create them once during init to save GC
    private var fillPath = Path()

    var shadowPath = Path()
    var clipPath = Path()

    /**
     * False here but defaults to true when attributes are present, so views created without
     * attributes draw no outer shadow.
     */
    private var outerShadowEnabled = false
    private var bottomShadowEnabled = false
    private var bottomShadowHeight = 0f

    // pre-init some initial values for preview
    private var shadowColor = Color.BLACK
    private var shadowStrokeWidth = 12f

    private var blurRadius = 50f

    private lateinit var blurMaskFilter: BlurMaskFilter

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initShadow(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr) {
        initShadow(attrs)
    }

    constructor(context: Context) : super(context) {
        initShadow(null)
    }


    /**
     * Clips children only: View.draw runs onDraw before dispatchDraw, so shadow and fill are not
     * cut by this clip.
     */
    override fun dispatchDraw(canvas: Canvas) {
        clipPath.reset()
        clipRect.top = 0f
        clipRect.left = 0f
        clipRect.right = canvas.width.toFloat()
        clipRect.bottom = canvas.height.toFloat()
        clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CW)
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
    }

    override fun onDraw(canvas: Canvas) {

        canvas.save()
        if (outerShadowEnabled) {
            drawOuterShadow(canvas)
        }

        // The fill goes after the outer shadow so it covers the shadow inside the rounded rect;
        // the bottom stroke then lies on top.
        drawFill(canvas)

        if (bottomShadowEnabled) {
            drawBottomShadow(canvas)
        }

        canvas.restore()
        super.onDraw(canvas)
    }

    /**
     * Given dp, convert to px and return
     *
     * @param dp current dp to convert to px
     * @return float value in px
     */
    private fun dpToPx(dp: Int) = dp * (context.resources.displayMetrics.densityDpi / 160f)

    /**
     * Given our Attribute Set - read in xml defined values and apply
     *
     * @param attrs xml defined AttributeSet
     */
    private fun readAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            val a = context.theme.obtainStyledAttributes(
                attrs, R.styleable.ShadowLayout, 0, 0
            )

            // dimensions
            // An offset the layout leaves out keeps the default set in initShadow.
            shadowTop = a.getDimension(R.styleable.ShadowLayout_shadowTop, shadowTop)
            shadowBottom = a.getDimension(R.styleable.ShadowLayout_shadowBottom, shadowBottom)
            shadowLeft = a.getDimension(R.styleable.ShadowLayout_shadowLeft, shadowLeft)
            shadowRight = a.getDimension(R.styleable.ShadowLayout_shadowRight, shadowRight)
            shadowSpread = a.getDimension(R.styleable.ShadowLayout_shadowSpread, Float.MIN_VALUE)
            shadowColor = a.getColor(R.styleable.ShadowLayout_shadowColor, Color.BLACK)

            shadowStrokeWidth = a.getDimension(R.styleable.ShadowLayout_shadowStrokeWidth, dpToPx(1))
            cornerRadius = a.getDimension(R.styleable.ShadowLayout_cornerRadius, dpToPx(3))
            blurRadius = a.getDimension(R.styleable.ShadowLayout_blurRadius, dpToPx(5))

            outerShadowEnabled = a.getBoolean(R.styleable.ShadowLayout_outerShadowEnabled, true)
            bottomShadowEnabled = a.getBoolean(R.styleable.ShadowLayout_bottomShadowEnabled, false)
            bottomShadowHeight = a.getDimension(R.styleable.ShadowLayout_bottomShadowHeight, 0f)

            a.recycle()
        }
    }

    /**
     * Given the Attribute Set read in the defined xml values and apply them
     *
     * @param attrs input AttributeSet from xml context inflation
     */
    private fun initShadow(attrs: AttributeSet?) {

        // A ViewGroup skips onDraw unless told it draws, and the shadow and fill are drawn there.
        setWillNotDraw(false)

        // dpToPx scales by densityDpi / 160: 420 dpi gives factor 2.625, so 8dp is 21px.
        paddingLeft = dpToPx(8).roundToInt()
        paddingTop = dpToPx(10).roundToInt()

        // shadow offsets: defaults that the layout's attributes, read next, override
        shadowTop = dpToPx(10)
        shadowBottom = dpToPx(-4)
        shadowLeft = dpToPx(2)
        shadowRight = dpToPx(-2)

        // The paints and blur filter below read shadowColor, shadowStrokeWidth and blurRadius, so
        // they must follow readAttributes. BlurMaskFilter needs a radius above zero.
        readAttributes(attrs)

        // our mask filter to transform our shadow paint into a shadow
        blurMaskFilter = BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL)

        // setup fill paint
        fillPaint.style = Paint.Style.FILL // fill solid
        fillPaint.color = Color.WHITE
        fillRect.top = 0f
        fillRect.left = 0f

        // setup the stroke paint
        val strokeColor = ContextCompat.getColor(context, R.color.shadowcolor)
        strokePaint.style = Paint.Style.STROKE // outline, ourside edge of shape
        strokePaint.color = strokeColor
        strokePaint.strokeWidth = 0.5f

        // setup shadow paint
        shadowPaint.isAntiAlias = true // smooth diagonals

        shadowPaint.style = Paint.Style.STROKE // outline, ourside edge of shape
        shadowPaint.color = shadowColor
        shadowPaint.strokeWidth = shadowStrokeWidth
        shadowPaint.maskFilter = blurMaskFilter
    }

    /**
     * Given a bottom drop shadow, use the bottomRect and draw it.
     *
     * @param canvas draw view for the view
     */
    private fun drawBottomShadow(canvas: Canvas) {
        // With the default bottomShadowHeight of 0 this rect has no height; strokePaint draws only
        // a 0.5px outline.
        bottomRect.top = height - bottomShadowHeight
        bottomRect.left = 0f
        bottomRect.right = width.toFloat()
        bottomRect.bottom = height.toFloat()

        canvas.drawRoundRect(bottomRect, cornerRadius, cornerRadius, strokePaint)
    }

    /**
     * Given our offsets in a rect, show a rounded rect below our ViewGroup with a fill
     *
     * @param canvas our draw view for the view
     */
    private fun drawFill(canvas: Canvas) {
        // Offsets from bounds rect
        fillRect.right = width.toFloat()
        fillRect.bottom = height.toFloat()

        // Clears the drawing path
        fillPath.reset()

        // Path for a inner fill from rect bounds
        fillPath.addRect(fillRect, Path.Direction.CW)
        canvas.drawRoundRect(fillRect, cornerRadius, cornerRadius, fillPaint)
    }

    /**
     * Draw a pattern around the entire view, drop shadow on all sides
     *
     * @param canvas draw view for the view
     */
    private fun drawOuterShadow(canvas: Canvas) {

        shadowPath.reset()


        // At 480 dpi (factor 3) on a 300x200 view the offsets are top 30, bottom -12, left 6,
        // right -6 px, so the blurred stroke runs (294,30), (6,30), (6,188), (294,188), back to
        // (294,30).
        shadowPath.moveTo(width + shadowRight, shadowSpread + shadowTop)

        shadowPath.lineTo(shadowLeft, shadowSpread + shadowTop)
        shadowPath.lineTo(shadowLeft, height + shadowBottom)
        shadowPath.lineTo(width + shadowRight, height + shadowBottom)

        shadowPath.lineTo(width + shadowRight, shadowSpread + shadowTop)
        canvas.drawPath(shadowPath, shadowPaint)
    }


}
