package specialinstructions

import android.text.SpannableString

/**
 * The special instructions field: the instructions already given and the hint text shown when
 * there are none.
 */
interface SpecialInstructionData {
    fun getSpecialInstructions(): List<String>?

    fun getSpannedText(): SpannableString
}
