package com.calteria.orderDetails

import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import com.calteria.user.R

/**
 * The header state of an order on OrderDetailsActivity: the header colour, the status text and the
 * status view shown under it. A non-ride task's status names its entry after upper-casing.
 */
enum class OrderStatus(
    @ColorInt val headerColor: Int,
    val statusText: String,
    @LayoutRes val layoutId: Int,
    @DrawableRes private val iconRes: Int
) {
    ACTIVE(0xFF5992B5.toInt(), "Active", R.layout.order_status_view, R.drawable.ic_markerprocess),
    COMPLETED(0xFF43A047.toInt(), "Completed", R.layout.order_status_view, R.drawable.ic_mail),
    CANCELLED(0xFFE53935.toInt(), "Cancelled", R.layout.order_status_view, R.drawable.ic_mail_cancelled);

    /**
     * Shows this status's icon in the status view inflated from layoutId.
     */
    fun bind(statusView: View) {
        statusView.findViewById<ImageView>(R.id.orderStatusIcon).setImageResource(iconRes)
    }
}
