package `in`.calteria.mobius.architecture.listener

import android.text.Editable
import android.text.TextWatcher

/**
 * TextWatcher with empty implementations, so subclasses override only the callbacks they need.
 */
open class TextWatcherAdapter : TextWatcher {
    /**
     * All callbacks are no-ops, so any callback left unoverridden ignores edits.
     */
    override fun afterTextChanged(s: Editable) {}
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
