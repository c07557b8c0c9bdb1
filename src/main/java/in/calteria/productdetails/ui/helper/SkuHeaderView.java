/*
 * Lists the header views of one product item as accessors: title, prices, offer, image and image
 * carousel with its indicator, stock state, variant, customization, disclaimer, tags, food type
 * and a count control. Every accessor is marked NotNull, so each implementation must return a view
 * for every slot even when a given header hides or ignores it.
 */
package in.calteria.productdetails.ui.helper;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;

import com.calteria.views.CirclePageIndicatorVP2;
import com.calteria.views.CountItemView;

import org.jetbrains.annotations.NotNull;

public interface SkuHeaderView {

	@NotNull
	public AppCompatImageView bestSellerTag();

	@NotNull
	public CountItemView countHandler();

	@NotNull
	public TextView customization();

	@NotNull
	public TextView disclaimerTextView();

	@NotNull
	public ImageView image();

	@NotNull
	public ViewPager2 imageCarousel();

	@NotNull
	public CirclePageIndicatorVP2 imageCarouselIndicator();

	@NotNull
	public TextView offer();

	@NotNull
	public TextView price();

	@NotNull
	public ViewGroup root();

	@NotNull
	public TextView selectedVariant();

	@NotNull
	public ImageView stockout();

	@NotNull
	public TextView strikedPrice();

	@NotNull
	public TextView title();

	@NotNull
	public ImageView foodType();
}
