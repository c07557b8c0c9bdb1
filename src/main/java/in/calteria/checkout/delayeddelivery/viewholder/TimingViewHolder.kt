/*
 * Binds one delivery-timing option row in a RecyclerView: its timing and pricing texts, an
 * optional highlighted tag, its selected look and what a tap on the row reports. bind is the only
 * entry point. It fills the texts, sets the radio and background, and then setSlots chooses a
 * click behaviour from the slot count. With no slots a tap reports TimingNow.INSTANCE, with one
 * slot it reports that slot, and with several it shows a TagLayout fed by a reused
 * DeliverySlotsAdapter and reports whichever slot is marked selected. Each click listener ignores
 * taps that arrive within 400 ms of its last accepted one.
 */
package `in`.calteria.checkout.delayeddelivery.viewholder

import com.calteria.user.R
import android.os.SystemClock
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calteria.utils.ViewUtils
import com.calteria.utils.setVisibleOrGone
import `in`.core.view.tag.TagLayout
import `in`.calteria.checkout.delayeddelivery.adapter.DeliverySlotsAdapter
import `in`.calteria.checkout.delayeddelivery.model.DeliveryInfo
import `in`.calteria.checkout.delayeddelivery.model.DiscountDeliveryTiming
import `in`.calteria.checkout.delayeddelivery.model.Slot
import `in`.calteria.checkout.delayeddelivery.model.SlotsInfo
import `in`.calteria.checkout.delayeddelivery.model.Timing
import `in`.calteria.checkout.delayeddelivery.model.TimingNow
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.spannedText
import `in`.calteria.home.widgets.grid.RoundedRectBackgroundDrawable

class TimingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Views are looked up on first use and then cached for the life of the holder. Because the
     * holder is recycled, each bind must reset every view it changes.
     */
    private val radio: RadioButton by lazy {
        itemView.findViewById(R.id.radio)
    }

    private val timingTitle: AppCompatTextView by lazy {
        itemView.findViewById(R.id.timing_title)
    }

    private val timingSubtitle: AppCompatTextView by lazy {
        itemView.findViewById(R.id.timing_subtitle)
    }

    private val pricingTitle: AppCompatTextView by lazy {
        itemView.findViewById(R.id.pricing_title)
    }

    private val pricingSubtitle: AppCompatTextView by lazy {
        itemView.findViewById(R.id.pricing_subtitle)
    }

    private val highlightedText: AppCompatTextView by lazy {
        itemView.findViewById(R.id.highlighted_text)
    }

    private val slotsTitle: AppCompatTextView by lazy {
        itemView.findViewById(R.id.slots_title)
    }

    private val slotsLayout: TagLayout by lazy {
        itemView.findViewById(R.id.slots)
    }
    /**
     * This is created on the first bind that has several slots and is reused after that. Each
     * later bind only calls setData on it.
     */
    private lateinit var adapter: DeliverySlotsAdapter

    fun bind(deliveryTiming: DiscountDeliveryTiming, selectedCallback: (Timing) -> Unit) {
        setTimingInfo(deliveryTiming.deliveryTimingInfo)
        setPricingInfo(deliveryTiming.deliveryPricingInfo)
        setSelected(deliveryTiming.isSelected)
        if (deliveryTiming.highlightedTag != null) {
            highlightedText.setVisibility(View.VISIBLE)
            highlightedText.setText(
                spannedText(
                    deliveryTiming.highlightedTag.title.text,
                    deliveryTiming.highlightedTag.title.span, itemView.getContext()
                )
            )
            highlightedText.setBackground(
                RoundedRectBackgroundDrawable(
                    parseColorSafe(
                        deliveryTiming.highlightedTag.bgColor
                    ), ViewUtils.dpToPx(itemView.getContext(), 20).toFloat()
                )
            )
        } else {
            // Hiding the tag here stops a recycled row from still showing the tag of the item it
            // held before.
            highlightedText.setVisibility(View.GONE)
        }
        setSlots(deliveryTiming, selectedCallback)
    }

    private fun setTimingInfo(deliveryTimingInfo: DeliveryInfo) {
        timingTitle.setText(
            spannedText(
                deliveryTimingInfo.title.text,
                deliveryTimingInfo.title.span, itemView.getContext()
            )
        )
        // The subtitle is shown only when the model has one. Otherwise it is hidden, so a recycled
        // row drops an old subtitle.
        timingSubtitle.setVisibleOrGone(deliveryTimingInfo.subtitle != null)
        if (deliveryTimingInfo.subtitle != null) {
            timingSubtitle.setVisibility(true)
            timingSubtitle.setText(
                spannedText(
                    deliveryTimingInfo.subtitle.text,
                    deliveryTimingInfo.subtitle.span, itemView.getContext()
                )
            )
        } else {
            timingSubtitle.setVisibility(false)
        }
    }

    private fun setPricingInfo(deliveryPricingInfo: DeliveryInfo) {
        pricingTitle.setText(
            spannedText(
                deliveryPricingInfo.title.text,
                deliveryPricingInfo.title.span, itemView.getContext()
            )
        )
        if (deliveryPricingInfo.subtitle != null) {
            pricingSubtitle.setVisibility(View.VISIBLE)
            pricingSubtitle.setText(
                spannedText(
                    deliveryPricingInfo.subtitle.text,
                    deliveryPricingInfo.subtitle.span, itemView.getContext()
                )
            )
        } else {
            // INVISIBLE keeps the subtitle's layout space, so rows line up whether or not pricing
            // has a subtitle. The timing subtitle instead collapses with GONE.
            pricingSubtitle.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * This chooses a click behaviour by slot count: a null or empty slotsInfo, exactly one slot,
     * or two or more. The row's click listener is replaced on every bind, so an old item's
     * callback is not kept.
     */
    private fun setSlots(deliveryTiming: DiscountDeliveryTiming, selectedCallback: (Timing) -> Unit) {
        val slotsInfo = deliveryTiming.slotsInfo
        if (slotsInfo == null || slotsInfo.slots.isEmpty()) {
            slotsTitle.setVisibility(View.GONE)
            slotsLayout.setVisibility(View.GONE)
            itemView.setOnClickListener(object : View.OnClickListener {
                // Each new listener starts at 0, so its first tap is accepted once the device has
                // been up for at least 400 ms.
                private var lastClickTime = 0L
                override fun onClick(v: View) {
                    // Ignore clicks that come within 400 ms of the previous one
                    if ((SystemClock.elapsedRealtime() - lastClickTime) < 400)
                        return
                    selectedCallback(TimingNow.INSTANCE)
                    // The timestamp is taken after the callback returns. For example, if a tap at
                    // 1000 ms finishes at 1050 ms, a tap at 1420 ms is ignored (370 < 400) and a
                    // tap at 1460 ms is accepted.
                    lastClickTime = SystemClock.elapsedRealtime()
                }
            })
        } else if (slotsInfo.slots.size == 1) {
            slotsTitle.setVisibility(View.GONE)
            slotsLayout.setVisibility(View.GONE)
            // The single slot is captured when bind runs, so a tap always reports this slot and
            // never asks the adapter.
            val slot = slotsInfo.slots.first()
            itemView.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime = 0L
                override fun onClick(v: View) {
                    if ((SystemClock.elapsedRealtime() - lastClickTime) < 400)
                        return
                    selectedCallback(slot)
                    lastClickTime = SystemClock.elapsedRealtime()
                }
            })
        } else {
            slotsTitle.setVisibility(View.VISIBLE)
            slotsTitle.setText(
                spannedText(
                    slotsInfo.title.text, slotsInfo.title.span, itemView.getContext()
                )
            )
            // The row's selected state is passed on so the adapter can show slot chips to match.
            setMultipleSlotsRecyclerView(slotsInfo, deliveryTiming.isSelected, selectedCallback)
        }
    }

    /**
     * This returns the first slot whose isSelected is true. If none is, it marks the first slot
     * selected in the model and returns it. For example, [A, B] with neither selected sets
     * A.isSelected and returns A. It is only reached from the branch with two or more slots, so
     * first() never meets an empty list here.
     */
    private fun getSelectedSlot(slots: List<Slot>): Slot {
        for (slot in slots) {
            if (slot.isSelected) {
                return slot
            }
        }
        slots.first().isSelected = true
        return slots.first()
    }

    private fun setAdapter(slots: List<Slot>, isItemSelected: Boolean, selectedCallback: (Timing) -> Unit) {
        // The adapter is created only once, so later binds reuse the same instance.
        if (!::adapter.isInitialized) {
            adapter = DeliverySlotsAdapter()
        }
        adapter.setData(
            slots, isItemSelected
        ) { slot: Slot -> selectedCallback.invoke(slot) }
        slotsLayout.setAdapter(adapter)
    }

    private fun setClickListener(slots: List<Slot>, selectedCallback: (Timing) -> Unit) {
        // The selected slot is looked up when the tap happens, not when bind runs, so it reads the
        // isSelected flags as they stand at that moment.
        val clickCallback = {
            val selectedSlot = getSelectedSlot(slots)
            selectedCallback.invoke(selectedSlot)
        }
        itemView.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            override fun onClick(v: View) {
                if ((SystemClock.elapsedRealtime() - lastClickTime) < 400)
                    return
                clickCallback()
                lastClickTime = SystemClock.elapsedRealtime()
            }
        })
        // This listener keeps its own timestamp apart from the row's listener, so a tap accepted
        // on one does not hold back a tap on the other.
        slotsLayout.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            override fun onClick(v: View) {
                if ((SystemClock.elapsedRealtime() - lastClickTime) < 400)
                    return
                clickCallback()
                lastClickTime = SystemClock.elapsedRealtime()
            }
        })
    }

    private fun setMultipleSlotsRecyclerView(slotsInfo: SlotsInfo, isItemSelected: Boolean, selectedCallback: (Timing) -> Unit) {
        slotsLayout.setVisibility(View.VISIBLE)
        setAdapter(slotsInfo.slots, isItemSelected, selectedCallback)
        setClickListener(slotsInfo.slots, selectedCallback)
    }

    /**
     * Both branches set the radio and the background, so a recycled row never keeps the previous
     * item's selected look.
     */
    private fun setSelected(selected: Boolean) {
        if (selected) {
            radio.setChecked(true)
            itemView.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.getContext(), R.color.colorFillPrimaryPeacock
                )
            )
        } else {
            radio.setChecked(false)
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), android.R.color.white))
        }
    }
}
