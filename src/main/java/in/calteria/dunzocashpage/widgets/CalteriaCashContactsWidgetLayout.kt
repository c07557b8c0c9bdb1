/*
 * A custom ConstraintLayout that binds a contacts widget's title, subtitle, background color and
 * icon to its child views, which it looks up by id. It also makes the whole view clickable: a
 * click either opens the invite-friends screen or shows an error toast. updateData must run only
 * after the child views with these ids exist, or findViewById finds nothing.
 */
package `in`.calteria.dunzocashpage.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.constraintlayout.widget.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calteria.user.R
import com.calteria.utils.Analytics
import com.calteria.utils.CalteriaUtils
import image.process.ImageLoader
import `in`.calteria.dunzocashpage.contacts.InviteFriendsActivity
import `in`.calteria.dunzocashpage.contacts.InviteFriendsScreenData
import `in`.calteria.dunzocashpage.referral.CalteriaCashContactsWidget
import `in`.calteria.dunzocashpage.referral.CalteriaCashResponse

class CalteriaCashContactsWidgetLayout : ConstraintLayout {
    private var position: Int = 0
     constructor (context: Context) : super(context) {
    }

    constructor(context: Context, attributes: AttributeSet?) : super(context, attributes) {
    }

    constructor(context: Context, attributes: AttributeSet?, defStyle: Int) : super(context, attributes, defStyle) {
    }

    /**
     * The mainContainer background must be a GradientDrawable, or the cast throws
     * ClassCastException. bgColor must be a string that Color.parseColor accepts, such as
     * "#FF8800", or parsing throws IllegalArgumentException.
     */
    fun updateData(calteriaCashContactsWidget: CalteriaCashContactsWidget, contactsPage: CalteriaCashResponse.ContactsPage?, position: Int, context: Context) {
        this.position = position
        findViewById<TextView>(R.id.title).text = calteriaCashContactsWidget.title
        findViewById<TextView>(R.id.subtitle).text = calteriaCashContactsWidget.subtitle
        (findViewById<ConstraintLayout>(R.id.mainContainer).background as GradientDrawable).
                setColor(ColorStateList.valueOf(Color.parseColor(calteriaCashContactsWidget.bgColor)))

        // Hands ImageLoader both a local drawable and iconUrl for the contacts image.
        ImageLoader.loadImage(findViewById<ImageView>(R.id.contactsNotOnCalteriaImage), R.drawable.contacts_not_on_calteria_icon,
                calteriaCashContactsWidget.iconUrl)

        // Each call replaces the earlier listener. The new listener keeps the contactsPage and
        // context passed in this call.
        setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                // The event is tracked before the null check, so it is logged even when no screen
                // opens.
                Analytics.trackEvent("profile_dz_cash_page_load")

                // A null contactsPage shows a toast instead of starting InviteFriendsActivity.
                if(contactsPage==null){
                    CalteriaUtils.showToast(context, "Something went wrong")
                }else {
                    InviteFriendsActivity.Companion.start(context, InviteFriendsScreenData(contactsPage))
                }
            }
        })
    }
}
