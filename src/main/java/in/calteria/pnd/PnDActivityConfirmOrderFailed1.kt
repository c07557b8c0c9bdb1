/*
 * Declares an empty class with no members, constructor arguments or behavior.
 */
package `in`.calteria.pnd

class PnDActivityConfirmOrderFailed1
