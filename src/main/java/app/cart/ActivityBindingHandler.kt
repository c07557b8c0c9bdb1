package app.cart

import androidx.viewbinding.ViewBinding

/**
 * Lets a fragment reach the view binding of the activity hosting it, for views the activity owns
 * (the pricing footer, the snackbars).
 */
interface ActivityBindingHandler {
    fun getViewBinding(): ViewBinding
}
