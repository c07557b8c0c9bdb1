/*
 * Maps feedback widget models to view type ids, and view type ids back to view holders, for the
 * feedback adapters. type() picks an id from the model's class, and create() turns that id into
 * the matching holder. Layout resource ids serve as the view type ids, so the two when blocks must
 * stay in step: an id added to one but not the other ends up in UnknownWidgetViewHolder. Models
 * and ids that match nothing fall through to the unknown-type path.
 */
package `in`.calteria.feedback.ui.adapter

import com.calteria.user.R
import android.view.View
import home.viewholders.BaseWidgetViewHolder
import home.viewholders.UnknownWidgetViewHolder
import home.viewholders.ViewHolderFactory2
import json.adapters.WidgetModel
import `in`.calteria.feedback.model.AppRatingDecision
import `in`.calteria.feedback.model.AppRatingFeedbackForm
import `in`.calteria.feedback.model.AppRatingHeader
import `in`.calteria.feedback.model.AppRatingSubmit
import `in`.calteria.feedback.model.FeedbackFormHeader
import `in`.calteria.feedback.model.FeedbackOptionWithComment
import `in`.calteria.feedback.model.FeedbackOptionWithoutComment
import `in`.calteria.feedback.ui.viewholder.AppRatingDecisionVH
import `in`.calteria.feedback.ui.viewholder.AppRatingFeedbackFormVH
import `in`.calteria.feedback.ui.viewholder.AppRatingHeaderVH
import `in`.calteria.feedback.ui.viewholder.AppRatingSubmitVH
import `in`.calteria.feedback.ui.viewholder.FeedbackFormHeaderVH
import `in`.calteria.feedback.ui.viewholder.FeedbackOptionWithCommentVH
import `in`.calteria.feedback.ui.viewholder.FeedbackOptionWithoutCommentVH

open class FeedbackViewHolderFactoryImpl<T : WidgetModel> : ViewHolderFactory2 {
    /**
     * An unrecognised viewType gets an UnknownWidgetViewHolder that wraps a new empty View built
     * from the parent's context, not the parent itself.
     */
    override fun create(parent: View, viewType: Int): BaseWidgetViewHolder {
        return when (viewType) {

            FEEDBACK_FORM_HEADER -> FeedbackFormHeaderVH(parent)
            FEEDBACK_OPTION_WITHOUT_COMMENT -> FeedbackOptionWithoutCommentVH(parent)
            FEEDBACK_OPTION_WITH_COMMENT -> FeedbackOptionWithCommentVH(parent)
            APP_RATING_DECISION -> AppRatingDecisionVH(parent)
            APP_RATING_FEEDBACK_FORM -> AppRatingFeedbackFormVH(parent)
            APP_RATING_HEADER -> AppRatingHeaderVH(parent)
            APP_RATING_SUBMIT -> AppRatingSubmitVH(parent)
            else -> UnknownWidgetViewHolder(View(parent.context))
        }
    }

    /**
     * The first matching is-check wins, so if one model class extends another, the subclass must
     * be listed before its parent or it will get the parent's id.
     */
    override fun type(item: WidgetModel): Int {
        return when (item) {
            is AppRatingHeader -> APP_RATING_HEADER
            is AppRatingDecision -> APP_RATING_DECISION
            is FeedbackFormHeader -> FEEDBACK_FORM_HEADER
            is AppRatingFeedbackForm -> APP_RATING_FEEDBACK_FORM
            is AppRatingSubmit -> APP_RATING_SUBMIT
            is FeedbackOptionWithComment -> FEEDBACK_OPTION_WITH_COMMENT
            is FeedbackOptionWithoutComment -> FEEDBACK_OPTION_WITHOUT_COMMENT
            else -> {
                // Any other model takes its id from UnknownWidgetViewHolder, based on its own
                // viewTypeForBaseAdapter. create() then builds an unknown holder unless that id
                // happens to equal one of the seven constants below.
                UnknownWidgetViewHolder.layoutForUnknownType(item.viewTypeForBaseAdapter)
            }
        }
    }

    companion object {

        /**
         * Each id is a distinct layout resource, which keeps the view types distinct. Two entries
         * that shared a layout would collide in create().
         */
        private val APP_RATING_DECISION = R.layout.app_rating_decision_vh

        private val APP_RATING_FEEDBACK_FORM = R.layout.app_feedback_vh

        private val APP_RATING_HEADER = R.layout.app_rating_header_vh

        private val APP_RATING_SUBMIT = R.layout.app_rating_submit_vh

        private val FEEDBACK_FORM_HEADER = R.layout.feedback_form_header_vh

        private val FEEDBACK_OPTION_WITH_COMMENT = R.layout.feedback_option_with_comment_vh

        private val FEEDBACK_OPTION_WITHOUT_COMMENT = R.layout.feedback_option_without_comment_vh
    }
}
