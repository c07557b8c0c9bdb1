/*
 * Renders an order-tracking milestone card with a status tag chip, a status title that may end in
 * a tappable info icon, a row of milestone labels and a Lottie progress animation loaded from a
 * URL. When milestone data exists, bind fills the tag and title, rebuilds the labels, then posts
 * the animation load and frame choice so they run later on the view's message queue. setUpFrames
 * either loops straight away or plays one forward or reverse segment, whose end listener reports
 * the completed milestone and hands over to loopNextMilestone. The binding and the tag's
 * background shape live across rebinds of this holder.
 */
package `in`.calteria.revampedtasktracking.viewholder

import android.animation.Animator
import com.calteria.user.R
import json.adapters.WidgetModel
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import animation.AnimatorEndListener
import app.ui.binding.LottieCardBinding
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.home.action.ShowDDDInfoBottomSheet
import `in`.calteria.revampedtasktracking.analytics.TaskTrackingPageAnalytics
import `in`.calteria.revampedtasktracking.data.remotemodels.DDDInfo
import `in`.calteria.revampedtasktracking.interfaces.AnimationCallback
import `in`.calteria.revampedtasktracking.interfaces.DDDInfoUI
import `in`.calteria.revampedtasktracking.interfaces.MilestoneDataInfo
import `in`.calteria.revampedtasktracking.interfaces.MilestoneInfo
import `in`.calteria.revampedtasktracking.interfaces.MilestoneWidgetInfo
import `in`.calteria.revampedtasktracking.interfaces.StatusTagUI
import widget.WidgetCallback

class MilestoneVH(itemView: View) :
    TrackOrderBaseViewHolder<MilestoneWidgetInfo>(itemView) {
    companion object {
        const val LAYOUT = R.layout.layout_track_order_milestone
        private const val ZERO_WIDTH = 0
        /**
         * Side labels get weight 1.0 and middle labels 1.5, so four labels share the row as 1 :
         * 1.5 : 1.5 : 1, that is 20%, 30%, 30% and 20% of its width.
         */
        private const val MIDDLE_VIEWS_WEIGHT = 1.5f
        private const val SIDE_VIEWS_WEIGHT = 1.0f
        private const val LOTTIE_FORWARD_SPEED = 1.0f
        private const val LOTTIE_REVERSE_SPEED = -1.0f
        private const val BLANK_SPACE = "  "
        private const val DEFAULT_TAG_BACKGROUND_COLOR = "#EBF5F2"
    }

    /**
     * Set only when addRoundedRectangleBackground builds a new drawable; after that it is
     * recolored and reused on later tags.
     */
    private lateinit var shape: GradientDrawable
    private val binding = LottieCardBinding.bind(itemView)
    /**
     * Plays startFrame to endFrame once, at whatever speed the caller set beforehand. The listener
     * is added, not replaced, so callers clear old listeners first (bind does so on each bind). On
     * end it reports info.completedMilestone() through AnimationCallback and starts the loop for
     * the following milestone.
     */
    private fun animateLottie(
        info: MilestoneDataInfo,
        startFrame: Int,
        endFrame: Int,
        widgetCallback: WidgetCallback,
        milestones: List<MilestoneInfo>
    ) {
        binding.animation.apply {
            setMinAndMaxFrame(startFrame, endFrame)
            repeatCount = 0
            addAnimatorListener(object : AnimatorEndListener() {
                override fun onAnimationEnd(animation: Animator) {
                    (widgetCallback as AnimationCallback).onMilestoneAnimationCompleted(info.completedMilestone())
                    loopNextMilestone(milestones, info.completedMilestone())
                }
            })
            playAnimation()
        }
    }

    private fun addLabelTextViews(
        milestones: List<MilestoneInfo>,
        context: Context,
        labelViewGroup: LinearLayout
    ) {
        // Counts labels so the first is start-aligned, the last end-aligned and the rest centered.
        // With three milestones, indexes 0, 1, 2 map to start, center, end. With one milestone,
        // index 0 matches the first branch, so it is start-aligned.
        var index = 0
        val endViewsLayoutParams = LinearLayout.LayoutParams(ZERO_WIDTH,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            SIDE_VIEWS_WEIGHT)

        val centerViewLayoutParams =
            LinearLayout.LayoutParams(ZERO_WIDTH,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                MIDDLE_VIEWS_WEIGHT)
        for (milestone in milestones) {
            val textView = TextView(context)
            textView.text = milestone.title()
            when (index++) {
                0 -> {
                    textView.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                    textView.layoutParams = endViewsLayoutParams
                }
                milestones.size - 1 -> {
                    textView.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
                    textView.layoutParams = endViewsLayoutParams
                }
                else -> {
                    textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
                    textView.layoutParams = centerViewLayoutParams
                }
            }
            labelViewGroup.addView(textView)
        }
    }

    /**
     * Clears the header before adding, so rebinding a recycled view does not stack a second row of
     * labels.
     */
    private fun addBottomLabels(milestones: List<MilestoneInfo>) =
        itemView.context.let { context ->
            with(binding.header) {
                removeLabelTextViews(this)
                addLabelTextViews(milestones, context, this)
            }
        }

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        // Smart cast for the rest of bind; a model of any other type throws ClassCastException
        // here.
        model as MilestoneWidgetInfo
        // set status tag
        when (model.orderStatus().tag()) {
            StatusTagUI.NoTag -> {
                // INVISIBLE keeps the chip's space in the layout; clearing the background makes
                // the next Tag build a fresh shape.
                binding.subtitleText.visibility = View.INVISIBLE
                binding.subtitleText.background = null
            }
            is StatusTagUI.Tag -> {
                binding.subtitleText.visibility = View.VISIBLE
                binding.subtitleText.text = (model.orderStatus().tag() as StatusTagUI.Tag).statusTag.title()
                addRoundedRectangleBackground((model.orderStatus().tag() as StatusTagUI.Tag).statusTag.backgroundColor)
            }
        }

        // add dddinfo in span if it is present
        val spannedString = createStatusText(model, widgetCallback)

        binding.titleText.text = spannedString

        model.milestoneData()?.let { milestoneData ->
            val animationView = binding.animation.apply {
                // Drops listeners from an earlier bind so an old segment's end callback cannot
                // fire for this model.
                removeAllAnimatorListeners()
                visibility = View.VISIBLE
            }
            binding.header.visibility = View.VISIBLE
            addBottomLabels(milestoneData.milestones())
            // Loading and frame setup are posted, so they run after the current layout pass rather
            // than during bind.
            animationView.post {
                animationView.setAnimationFromUrl(milestoneData.animationUrl())
                setUpFrames(milestoneData, widgetCallback)
            }
            // If the animation fails to load, both the animation and its labels are hidden.
            animationView.setFailureListener {
                binding.animation.visibility = View.GONE
                binding.header.visibility = View.GONE
            }
        } ?: run { binding.animation.visibility = View.GONE }

        // Logged on every bind, with the adapter position at bind time.
        widgetCallback.logAnalytics(
            "widget_viewed",
            TaskTrackingPageAnalytics.INSTANCE.addWidgetViewedProps(
                model.id,
                model.viewTypeForBaseAdapter,
                layoutPosition,
                model.eventMeta
            )
        )
    }

    /**
     * position is the completed milestone index and may be -1 when none is complete, which loops
     * milestones[0]. At the last index it pins the minimum frame at the end of that milestone's
     * complete segment and starts nothing new. Otherwise it loops the next milestone's incomplete
     * segment forever, stopping one frame short of its end. It clears listeners so the end
     * callback from animateLottie is not triggered again.
     */
    internal fun loopNextMilestone(milestones: List<MilestoneInfo>, position: Int) {
        if (position == milestones.size - 1) {
            binding.animation.setMinFrame(milestones[position].completeAnimationFrames().end)
            return
        }

        val startFrame = milestones[position + 1].incompleteAnimationFrames()
        binding.animation.apply {
            setMinAndMaxFrame(startFrame.start, startFrame.end - 1)
            speed = LOTTIE_FORWARD_SPEED
            repeatCount = ValueAnimator.INFINITE
            removeAllAnimatorListeners()
            playAnimation()
        }
    }

    /**
     * Plays the lottie frames between the last animated milestone and the completed one, forward when the
     * completed milestone is ahead and in reverse when it is behind; otherwise loops the next milestone's frames.
     */
    private fun setUpFrames(milestone: MilestoneDataInfo, widgetCallback: WidgetCallback) {
        val milestones = milestone.milestones()
        // Example with three milestones: last animated -1 and completed 1 runs forward from frame
        // 0 to milestones[1]'s complete end. Last animated 0 and completed 2 runs from
        // milestones[1]'s complete start to milestones[2]'s complete end. Last animated 2 and
        // completed 0 runs in reverse from milestones[1]'s incomplete end to milestones[2]'s
        // complete end.
        if (isNoMilestoneCompleted(milestone) || isMilestoneAlreadyAnimated(milestone)) {
            loopNextMilestone(milestones, milestone.completedMilestone())
        } else {
            val animationStartFrame: Int
            val animationEndFrame: Int
            if (milestone.lastAnimatedMilestone() <= milestone.completedMilestone()) {
                if (milestone.lastAnimatedMilestone() < 0)
                    animationStartFrame = 0
                else
                    animationStartFrame =
                        milestones[milestone.lastAnimatedMilestone() + 1].completeAnimationFrames().start
                animationEndFrame =
                    milestones[milestone.completedMilestone()].completeAnimationFrames().end
                binding.animation.speed = LOTTIE_FORWARD_SPEED
            } else {
                // Animation in reverse
                animationStartFrame =
                    milestones[milestone.completedMilestone() + 1].incompleteAnimationFrames().end
                animationEndFrame = if (milestone.lastAnimatedMilestone() > 0)
                    milestones[milestone.lastAnimatedMilestone()].completeAnimationFrames().end
                else
                    0
                binding.animation.speed = LOTTIE_REVERSE_SPEED
            }
            animateLottie(milestone, animationStartFrame, animationEndFrame, widgetCallback, milestones)
        }
    }

    /**
     * True when the stored last-animated index equals the completed index, so there is no segment
     * to replay.
     */
    private fun isMilestoneAlreadyAnimated(milestone: MilestoneDataInfo): Boolean {
        return milestone.completedMilestone() == milestone.lastAnimatedMilestone()
    }

    /**
     * A negative completed index means no milestone is done yet.
     */
    private fun isNoMilestoneCompleted(milestone: MilestoneDataInfo): Boolean {
        return milestone.completedMilestone() < 0
    }

    private fun removeLabelTextViews(labelViewGroup: LinearLayout) {
        labelViewGroup.removeAllViews()
    }

    /**
     * The whole item view is handed out as the layout to animate.
     */
    override fun getAnimationLayout(): View = itemView

    /**
     * Starts with the order status text and appends the info icon only for DDDInfoUI.Info; NoInfo
     * leaves the plain status.
     */
    private fun createStatusText(milestoneWidgetInfo: MilestoneWidgetInfo, widgetCallback: WidgetCallback) =
        SpannableStringBuilder().apply {
            this.append(milestoneWidgetInfo.orderStatus().status())
            if (milestoneWidgetInfo.orderStatus().dddInfo() is DDDInfoUI.Info) {
                addInfoIcon(
                    this,
                    widgetCallback,
                    (milestoneWidgetInfo.orderStatus().dddInfo() as DDDInfoUI.Info).dddInfo
                )
            } else if (milestoneWidgetInfo.orderStatus().dddInfo() is DDDInfoUI.NoInfo) {
                // Do nothing
            }
        }

    private fun addRoundedRectangleBackground(backgroundColor: String) {
        val existingBackground = binding.subtitleText.background
        // A GradientDrawable already present is reused; only otherwise is a new shape
        // built. Either way the shape is colored for this tag.
        if (existingBackground == null ||
            binding.subtitleText.background !is GradientDrawable
        ) {
            shape = GradientDrawable()
            shape.shape = GradientDrawable.RECTANGLE
            shape.cornerRadius = itemView.context.resources.getDimension(R.dimen.twenty_four_dp)
        }
        // The tag's color string is passed with the default tag color as the fallback argument.
        shape.setColor(
            parseColorSafe(
                backgroundColor,
                DEFAULT_TAG_BACKGROUND_COLOR
            )
        )
        binding.subtitleText.background = shape
    }

    /**
     * Appends two spaces and puts both spans on the last character only, so the icon draws over
     * that space and the first space separates it from the text. For the status "Arriving" (8
     * chars) the length becomes 10 and both spans cover index 9 to 10.
     */
    private fun addInfoIcon(spannableStringBuilder: SpannableStringBuilder, widgetCallback: WidgetCallback, info: DDDInfo) {
        val imageSpan = ImageSpan(itemView.context, R.drawable.ic_milestone_info, ImageSpan.ALIGN_CENTER)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widgetView: View) {
                // A tap opens the info sheet through the callback and logs the info's title,
                // subtitle and action text.
                widgetCallback.onItemClicked(ShowDDDInfoBottomSheet(info))
                widgetCallback
                    .logAnalytics(
                        "ddd_info_click",
                        mapOf(
                            "title" to info.title,
                            "subtitle" to info.subtitle,
                            "action_text" to info.actionText
                        )
                    )
            }
        }
        spannableStringBuilder.append(BLANK_SPACE)
        spannableStringBuilder.setSpan(clickableSpan, spannableStringBuilder.length - 1, spannableStringBuilder.length, 0)
        spannableStringBuilder.setSpan(imageSpan, spannableStringBuilder.length - 1, spannableStringBuilder.length, 0)
        binding.titleText.let {
            it.transformationMethod = null
            // ClickableSpan only receives taps when the TextView has a LinkMovementMethod.
            it.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
