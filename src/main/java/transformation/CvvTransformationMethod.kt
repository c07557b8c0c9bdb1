package transformation

import android.text.method.PasswordTransformationMethod

/**
 * Shows the digits of a CVV field as dots, the way a password field does.
 */
object CvvTransformationMethod : PasswordTransformationMethod()
