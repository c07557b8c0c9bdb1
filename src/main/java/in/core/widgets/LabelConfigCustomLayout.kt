/*
 * Builds a horizontal row of label views, one per SkuLabelConfigData item, each inflated from an
 * image-and-text binding. updateLabels clears the row and refills it through addLabels, which
 * calls createView for each item. createView sets the spanned title and shows the icon only when
 * an image URL is present. The row is made horizontal once it is inflated from XML.
 */
package `in`.core.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.ui.binding.ImageTextBinding
import com.calteria.pojo.sku.SkuLabelConfigData
import app.images.ImageLoadRequest
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.spannedText
import com.calteria.user.R

class LabelConfigCustomLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?=null
) : LinearLayout(context,attrs) {

    fun createView(data: SkuLabelConfigData, rightPadding: Int): View {
        // Inflated with attachToRoot false so the caller decides when to add it with addView.
        val binding = ImageTextBinding.inflate(LayoutInflater.from(context),this,false)
        // Only right padding is set, in pixels, which spaces each label from the next.
        binding.root.setPadding(0,0,rightPadding,0)
        binding.label.text = data.title?.text.spannedText(data.title?.span)
        if(data.imageUrl.isNotNullAndNotEmpty()){
            binding.icon.setVisibility(true)
            // R.drawable.label_config_fallback is the fallback drawable shown when the image cannot be loaded
            ImageLoadRequest.ImageRequestBuilder(binding.icon,data.imageUrl)
                .setFallbackResId(R.drawable.label_config_fallback)
                .loadWithState()
        }else{binding.icon.setVisibility(false)}
        return binding.root
    }

    fun addLabels(list: List<SkuLabelConfigData>?, integer: Int?){
        list?.forEach {
            // Stops adding once the child count reaches the list size; with 2 existing children
            // and a 3-item list, only the first item is added.
            if (childCount != list.size){
                // A null padding falls back to 16 pixels.
                addView(createView(it,integer ?: 16))
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setHorizontalOrientation()
    }

    fun setHorizontalOrientation(){
        this.orientation = HORIZONTAL
    }

    fun updateLabels(list: List<SkuLabelConfigData>?, integer: Int?){
        removeAllViews()
        addLabels(list, integer)
    }

    companion object
}
