/*
 * Shows a first-time instruction overlay and reports its dismissal to the host activity. onAttach
 * keeps the activity if it implements HandleClick. onCreateView inflates the layout, tints the
 * status bar and starts an endless pulsing animation on parent_layout. It also records in
 * CalteriaPreferences that the screen was shown. onActivityCreated fills bottom_text with
 * instruction rows, from preferences or from two built-in rows, and makes a tap on parent_layout
 * restore a white status bar and call onDismiss. onDestroyView stops the animation.
 */
package com.calteria.store.fragments

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import at.wirecube.additive_animations.additive_animator.AdditiveAnimator

import com.calteria.user.R
import com.calteria.utils.CalteriaPreferences
import com.calteria.utils.FtueInstruction
import logging.AppLogger as Logger
import image.process.ImageLoader

class NonSkuFtueFragment : Fragment() {

   interface HandleClick{
       fun onDismiss()
   }

    /**
     * Stays null when the activity does not implement HandleClick, so a tap then only resets the
     * status bar.
     */
    private var handleClick:HandleClick?=null



    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Checks the current activity, not the context passed in.
        if(activity is HandleClick){
            handleClick = activity as HandleClick
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view=inflater.inflate(R.layout.non_sku_ftue, container, false)
        val ctx = context
        if (ctx != null) {
            activity?.window?.statusBarColor = ContextCompat.getColor(ctx, R.color.status_bar_color_for_ftue_screen)
        }
        AdditiveAnimator.animate(view.findViewById<View>(R.id.parent_layout)).setDuration(700L).setRepeatCount(ValueAnimator.INFINITE).setRepeatMode(ValueAnimator.REVERSE).start()
        // Set when the view is created, before any tap, so the screen counts as shown even if the
        // user leaves without dismissing it.
        CalteriaPreferences.getInstance().setNonSkuFtueShown(true)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val parent_layout = requireView().findViewById<View>(R.id.parent_layout)
        // Slight transparency lets the screen underneath show through the overlay.
        parent_layout.alpha = 0.95f
        parent_layout.setOnClickListener {
            context?.let { ctx ->
                activity?.window?.statusBarColor = ContextCompat.getColor(ctx, R.color.calteria_white) }
             handleClick?.onDismiss()
        }

        val globalConfigResponse = CalteriaPreferences.getInstance()
        val nonSkuFtueList: ArrayList<FtueInstruction>? = globalConfigResponse.getNonSkuFtueData()
        val container = requireView().findViewById<ViewGroup>(R.id.bottom_text)
        // Clears existing children so bottom_text holds only the rows added below.
        container.removeAllViews()
        // Only a null list uses the fallback; an empty list adds no rows at all.
        if (nonSkuFtueList != null) {
            for (instruction: FtueInstruction in nonSkuFtueList) {
                // Inflated with attachToRoot false so the container's layout params apply, then
                // added explicitly.
                val inflatedView = LayoutInflater.from(container.context).inflate(R.layout.non_sku_ftue_inst_items, container, false) as ViewGroup
                ImageLoader.loadImage(inflatedView.findViewById<ImageView>(R.id.icon), null, instruction.imageUrl)
                inflatedView.findViewById<TextView>(R.id.text).text = instruction.text
                container.addView(inflatedView)
                Logger.log(Logger.tag(), "FTUE data Added from GlobalConfigResponse")
            }
        }else{
            // icon and instructionText pair by index, and the loop range 0..1 must match their
            // size of two.
            val icon = arrayListOf(R.drawable.listftue,R.drawable.moneyftue)
            val instructionText = arrayListOf("List down items you want to","Make payment once partner confirms from the store")
            for (i in 0..1) {
                val inflatedView = LayoutInflater.from(container.context).inflate(R.layout.non_sku_ftue_inst_items, container, false) as ViewGroup
                val iconImageView: ImageView = inflatedView.findViewById(R.id.icon)
                iconImageView.setImageResource(icon[i])
                inflatedView.findViewById<TextView>(R.id.text).text = instructionText[i]
                container.addView(inflatedView)
                Logger.log(Logger.tag(), "FTUE data Added from Fallback")
            }
        }
    }

    override fun onDestroyView() {
        // Cancels the repeating animation while the view still exists; otherwise it would keep
        // running after the view is gone.
        view?.findViewById<View>(R.id.parent_layout)?.let { AdditiveAnimator.cancelAnimations(it) }
        super.onDestroyView()
    }

    companion object
}
