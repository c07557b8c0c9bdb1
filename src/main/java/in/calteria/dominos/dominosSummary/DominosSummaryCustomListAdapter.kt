/*
 * List adapter that draws one row per ProductItem in pizzaList. Each row shows the title, an
 * image, the selected variants and add-ons, a food type icon, the price and an optional struck-off
 * original price. The ArrayAdapter parent gets no list, so getItem, getCount and getItemId read
 * pizzaList directly. Every view's visibility and text is set on each bind, so a recycled row
 * never keeps values from an earlier item.
 */
package `in`.calteria.dominos.dominosSummary

import com.calteria.user.R
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import app.images.ImageLoadRequest

import com.calteria.pojo.sku.ProductItem
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.ViewUtils

class DominosSummaryCustomListAdapter(context: Activity, private val pizzaList: List<ProductItem>) :
    ArrayAdapter<ProductItem>(context, R.layout.dominos_list_item) {

    private val rupeeSymbol = CalteriaUtils.getRupeeSymbol()
    private val layoutInflater = LayoutInflater.from(context)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var rowView: View? = convertView
        val item = getItem(position)
        // A recycled convertView is reused; a row is inflated only when none is passed.
        if (rowView == null) {
            rowView = layoutInflater.inflate(R.layout.dominos_list_item, parent, false)
        }
        rowView!!.findViewById<TextView>(R.id.pizzaTitle).text = pizzaList[position].title

        val pizzaImage = rowView.findViewById<ImageView>(R.id.pizzaImage)

        val imageUrl = item.imageUrl
        ImageLoadRequest.ImageRequestBuilder(pizzaImage, imageUrl)
            .setPlaceholder(R.drawable.placeholder_image).loadWithState()

        val customisationInfo = rowView.findViewById<TextView>(R.id.customisationInfoTextView)
        customisationInfo.visibility = View.VISIBLE

        // Null flatVariants or flatAddons give null lists, which are passed on to joinAddOnTitles
        // as they are.
        val variants = pizzaList[position].flatVariants?.flatMap { variant -> variant.selectedVariants }

        val addOns = pizzaList[position].flatAddons?.flatMap { addOnType -> addOnType.selectedAddOns }

        customisationInfo.text = CalteriaUtils.joinAddOnTitles(variants, addOns)

        val foodTypeImageView = rowView.findViewById<ImageView>(R.id.foodTypeImageView)

        val foodType = item.foodType
        // The icon shows only for a non-null, non-empty foodType; a null or empty value hides it
        // with GONE.
        if (foodType?.isNotEmpty() == true) {
            foodTypeImageView.visibility = View.VISIBLE
            ViewUtils.setFoodTypeIcon(foodType, foodTypeImageView)
        } else {
            foodTypeImageView.visibility = View.GONE
        }

        val discountTextView = rowView.findViewById<TextView>(R.id.discountTextView)

        discountTextView.visibility = View.VISIBLE
        val amountForNestedProduct = item.getAmountForNestedProduct()
        // The price always shows, as the rupee symbol, a space and the amount. For example, an
        // amount of 199 shows as "₹ 199".
        discountTextView.text = rupeeSymbol + " " + amountForNestedProduct

        val discountView = rowView.findViewById<TextView>(R.id.strikeOffDiscountTextView)
        // The text is cleared as well as hidden, so a recycled row cannot show an old original
        // price.
        if (item.originalPriceText != null) {
            discountView.visibility = View.VISIBLE
            discountView.text = item.originalPriceText
        } else {
            discountView.visibility = View.GONE
            discountView.text = null
        }

        return rowView
    }

    override fun getItem(position: Int): ProductItem {
        return pizzaList[position]
    }

    override fun getCount() = pizzaList.size

    /**
     * The id is the hash of the title, so items with equal titles share an id. A null title throws
     * here.
     */
    override fun getItemId(position: Int) = pizzaList[position].title!!.hashCode().toLong()
}
