/*
 * Switches between a content view and an error container inside a root view, and fills the
 * container's image, title, subtitle and two buttons. Every view is looked up once at construction
 * and asserted non-null, so construction throws if an id is missing. showContent and showError
 * flip the pair using INVISIBLE, so both keep their layout space. Button clicks only run the
 * caller's action; they change no visibility here, so the caller decides what to show next.
 */
package `in`.calteria.errors

import com.calteria.user.R
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import app.images.ImageLoadRequest
import androidx.core.content.ContextCompat
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.showWhenDataIsAvailable

class DefaultContextualErrorViewHolder(
    rootViewGroup: ViewGroup,
    @IdRes contentId: Int,
    @IdRes errorContainerId: Int,
) :
    ContextualErrorViewHolder {

    private val contentView: View = rootViewGroup.findViewById<View>(contentId)!!
    private val errorContainerView: ViewGroup = rootViewGroup.findViewById<ViewGroup>(errorContainerId)!!
    private val errorImageView: ImageView = errorContainerView.findViewById<ImageView>(R.id.error_image_view)!!
    private val titleTextView: TextView = errorContainerView.findViewById<TextView>(R.id.title_text)!!
    private val subtitleTextView: TextView = errorContainerView.findViewById<TextView>(R.id.description_text)!!
    private val actionButton: Button = errorContainerView.findViewById<Button>(R.id.action_button)!!
    private val negativeActionButton: Button = errorContainerView.findViewById<Button>(R.id.second_button)!!

    /**
     * INVISIBLE rather than GONE keeps the error container's space reserved in the layout.
     */
    override fun showContent() {
        contentView.visibility = View.VISIBLE
        errorContainerView.visibility = View.INVISIBLE
    }

    override fun showError() {
        contentView.visibility = View.INVISIBLE
        errorContainerView.visibility = View.VISIBLE
    }

    /**
     * contentView is left as it is, so after showError nothing is visible until showContent is
     * called.
     */
    override fun hideError() {
        errorContainerView.visibility = View.INVISIBLE
    }

    override fun setTitle(title: String) {
        titleTextView.showWhenDataIsAvailable(title)
    }

    override fun setSubtitle(subtitle: String?) {
        subtitleTextView.showWhenDataIsAvailable(subtitle)
    }

    /**
     * Cleared first so the old image does not remain if no drawable is found.
     */
    override fun setImageRes(imageRes: Int) {
        errorImageView.setImageDrawable(null)
        errorImageView.setImageDrawable(
            ContextCompat.getDrawable(
                contentView.context,
                imageRes
            )
        )
    }

    /**
     * Unlike the bottom sheet, no custom size is set; a failed load falls back to error_image.
     */
    override fun setImageUrl(imageUrl: String?) {
        errorImageView.setImageDrawable(null)
        ImageLoadRequest.ImageRequestBuilder(errorImageView, imageUrl)
            .setFallbackResId(R.drawable.error_image)
            .loadWithState()
    }

    /**
     * Shows the button and replaces any earlier listener, so only the latest action runs on click.
     */
    override fun setActionButton(text: String, action: () -> Unit) {
        actionButton.apply {
            visibility = View.VISIBLE
            setText(text)
            setOnClickListener {
                action()
            }
        }
    }

    /**
     * Same as the positive button, but on second_button, which starts with whatever visibility the
     * layout gives it.
     */
    override fun setNegativeActionButton(text: String, action: () -> Unit) {
        negativeActionButton.apply {
            visibility = View.VISIBLE
            setText(text)
            setOnClickListener {
                action()
            }
        }
    }

    /**
     * Hides only action_button; the negative button keeps its state.
     */
    override fun hidePositiveActionButton() {
        actionButton.setVisibility(false)
    }

    override fun hideNegativeActionButton() {
        negativeActionButton.setVisibility(false)
    }
}
