/*
 * Click subject with a nullable no-argument callback; equality compares the lambda by identity.
 */
package `in`.calteria.revampedothers

data class TodoListTouchSubject(val resetFunction: (() -> Unit)?) : OthersClickSubject() {

}
