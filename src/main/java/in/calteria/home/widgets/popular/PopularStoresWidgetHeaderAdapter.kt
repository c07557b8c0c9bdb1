/*
 * Extends the popular stores adapter with a header row at position 0 that shows a title, subtitle
 * and icon. getItemCount adds one row for the header, and getItemViewType gives position 0 the
 * header layout id as its type. onCreateViewHolder and onBindViewHolder route that type to the
 * header holder and pass every other position to the base adapter, which reads items at position
 * minus one.
 */
package `in`.calteria.home.widgets.popular

import com.calteria.user.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.images.ImageLoadRequest
import `in`.calteria.home.action.HomeScreenActionListener
import logging.AppLogger

class PopularStoresWidgetHeaderAdapter(actionListener: HomeScreenActionListener) :
  PopularStoresWidgetAdapter(actionListener) {

  /**
   * Assigned only when it differs from the current header; an equal header is logged and left in
   * place.
   */
  var item: PopularStoreWidgetHeader? = null
    set(value) {
      if (field != value) {
        field = value
      } else {
        AppLogger.i("Not refreshing popular store header as the items are same.")
      }
    }

  /**
   * The header layout id doubles as its view type, which keeps it apart from the default type 0
   * that store rows get, because the base adapter does not override getItemViewType.
   */
  private val VIEW_TYPE_HEADER = R.layout.row_popular_store_header

  override fun getItemViewType(position: Int): Int {
    return if (position == 0) VIEW_TYPE_HEADER else super.getItemViewType(position)
  }

  override fun onBindViewHolder(holder: PopularWidgetViewHolder, position: Int) {
    // If no header has been set, the header row is left unbound.
    when (holder) {
      is PopularWidgetHeaderViewHolder -> item?.let { holder.bind(it) }
      else -> super.onBindViewHolder(holder, position)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopularWidgetViewHolder {
    return when (viewType) {
      VIEW_TYPE_HEADER -> {
        val v: ViewGroup =
          LayoutInflater.from(parent.context).inflate(R.layout.row_popular_store_header, parent,
            false) as ViewGroup
        PopularWidgetHeaderViewHolder(v)
      }
      else -> {
        super.onCreateViewHolder(parent, viewType)
      }
    }
  }

  /**
   * With three stores this returns 4: position 0 is the header, and positions 1 to 3 show items 0
   * to 2.
   */
  override fun getItemCount(): Int {
    return super.getItemCount() + 1
  }

  interface PopularWidgetHeaderBinding {
    fun setTitle(title: String)

    fun setSubtitle(subtitle: String)

    fun setIcon(icon: String)
  }

  class PopularWidgetHeaderViewHolder(private val root: ViewGroup) :
    PopularWidgetViewHolder(root), PopularWidgetHeaderBinding {
    private val ivIcon: AppCompatImageView = itemView.findViewById(R.id.iv_icon)
    private val tvTitle: AppCompatTextView = itemView.findViewById(R.id.tv_title)
    private val tvSubtitle: AppCompatTextView = itemView.findViewById(R.id.tv_subtitle)

    override fun setTitle(title: String) {
      tvTitle.text = title
    }

    override fun setSubtitle(subtitle: String) {
      tvSubtitle.text = subtitle
    }

    override fun setIcon(url: String) {
      ImageLoadRequest.ImageRequestBuilder(ivIcon, url).loadWithState()
    }

    fun bind(header: PopularStoreWidgetHeader) {
      setTitle(header.title)
      setSubtitle(header.subtitle)
      setIcon(header.icon)
    }
  }

  /**
   * A regular class without an equals override, so two headers compare equal only when they are
   * the same instance; create passes its arguments straight to the constructor.
   */
  class PopularStoreWidgetHeader(
    val title: String,
    val subtitle: String,
    val icon: String
  ) {
    companion object {
      fun create(title: String, subtitle: String, icon: String): PopularStoreWidgetHeader =
        PopularStoreWidgetHeader(title, subtitle, icon)
    }
  }
}
