/*
 * Declares an empty class with no members, constructor parameters or behaviour.
 */
package `in`.calteria.revampedothers

class FormFetchingFailedCallback
