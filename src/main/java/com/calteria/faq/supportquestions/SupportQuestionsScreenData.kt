/*
 * Parcelable screen arguments: an FAQ query, an optional title and a chat-open flag that defaults
 * to false.
 */
package com.calteria.faq.supportquestions

import android.os.Parcelable
import com.calteria.faq.faqoptions.FaqQueryInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class SupportQuestionsScreenData(
    val faqQueryInfo: FaqQueryInfo,
    val title: String? = null,
    val isChatOpen : Boolean = false
) : Parcelable
