package `in`.calteria.dunzocashpage.widgetsv2.bulletpoints

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.calteria.user.R
import app.images.ImageLoadRequest
import `in`.calteria.dunzocashpage.referral.BulletItem

class BulletPointsAdapter: RecyclerView.Adapter<BulletPointsAdapter.BulletPointVH>() {

    private val bulletItems= ArrayList<BulletItem>()

    fun updateData(list: List<BulletItem>) {
        // Replaces the items and notifies the adapter, so a second call shows only the new list.
        bulletItems.clear()
        bulletItems.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BulletPointVH, position: Int) {
        // Positions run from 0 to bulletItems.size - 1, as reported by getItemCount.
        val bulletItem = bulletItems[position]
        holder.bindItems(bulletItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BulletPointVH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.calteria_cash_bullet_point_item_layout_v2, parent, false)
        return BulletPointVH(view)
    }

    override fun getItemCount() = bulletItems.size

    class BulletPointVH(bulletItemView: View): RecyclerView.ViewHolder(bulletItemView) {
        // Views of an unexpected type are treated as absent
        private val tvBulletPoint = bulletItemView.findViewById<View>(R.id.tv_bullet_point) as? AppCompatTextView
        private val ivBulletPoint = bulletItemView.findViewById<View>(R.id.iv_bullet_point) as? AppCompatImageView

        fun bindItems(item: BulletItem) {
            // With a null or blank icon URL the image view is cleared, so a reused holder
            // does not show the earlier icon.
            if (item.iconUrl.isNullOrBlank().not()) {
                ivBulletPoint?.let { imageView ->
                    ImageLoadRequest.ImageRequestBuilder(imageView, item.iconUrl)
                        .loadWithState()
                }
            } else {
                ivBulletPoint?.setImageDrawable(null)
            }
            // A missing or wrongly typed text view skips the text silently.
            tvBulletPoint?.text = item.text
        }
    }
}
