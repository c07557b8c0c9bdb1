/*
 * Shows a label that is swapped for an indeterminate spinner while work is running. The init block
 * inflates the layout and looks up both child views, so every setter can use them straight away.
 * setLoading toggles which of the two views is visible and turns clicking off while loading. Both
 * setText overloads turn clicking back on without changing visibility, so calling either one after
 * setLoading(true) makes the view clickable while the spinner still shows.
 */
package `in`.core.customviews

import android.content.Context
import android.graphics.LightingColorFilter
import android.text.SpannableString
import android.util.AttributeSet
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.visa.R
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.setVisibility

class CalteriaProgressButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    @JvmField
    val titleView: TextView
    @JvmField
    val progressBar: ProgressBar

    init {
        inflate(context, R.layout.view_button_progress, this)
        titleView = findViewById(R.id.title)
        progressBar = findViewById(R.id.progressBar)
    }

    fun setLoading(loading:Boolean){
        titleView.setVisibility(!loading)
        progressBar.setVisibility(loading)
        if(loading){
            isEnabled = false
            isClickable = false
        }else{
            isEnabled = true
            isClickable = true
        }
    }

    fun setProgressBarColor(color:Int){
        // LightingColorFilter multiplies each pixel by 0x000000 and then adds the given colour, so
        // the spinner is drawn in that single colour. The argument is a colour resource id, which
        // ContextCompat.getColor resolves.
        progressBar.indeterminateDrawable.colorFilter = LightingColorFilter(0x000000, ContextCompat.getColor(context, color))
    }

    fun setText(textToSet:String, textColor:String = "#000000"){
        titleView.text = textToSet
        // Black is passed to parseColorSafe both as the default text colour and as its second
        // argument.
        titleView.setTextColor(parseColorSafe(textColor, "#000000"))
        isEnabled = true
        isClickable = true
    }

    fun setText(spannableString: SpannableString){
        titleView.text = spannableString
        isEnabled = true
        isClickable = true
    }

    fun getText():String{
        return titleView.text.toString()
    }
}
