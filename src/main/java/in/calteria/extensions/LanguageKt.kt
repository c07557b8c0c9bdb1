/*
 * Null and emptiness checks for lists, strings and collections, an unsynchronised lazy helper and
 * a rule for whether a MakeYourListWidget layout is enabled. Overloads that would share a JVM
 * signature get distinct JvmNames for Java callers.
 */
@file:JvmName("LanguageKt")

package `in`.calteria.extensions

import `in`.calteria.home.http.MakeYourListWidget

fun <T> hasItems(nullableList: List<T>?): Boolean = nullableList?.isNotEmpty() == true

/**
 * LazyThreadSafetyMode.NONE has no locking, so the value must be first read from one thread only.
 */
fun <T> fastLazy(initializer: () -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE, initializer)

fun <T> isNullOrEmpty(list: List<T>?) = list.isNullOrEmpty()

fun <T> isNotNullAndNotEmpty(list: List<T>?) = !isNullOrEmpty(list)

fun isNullOrEmpty(str: String?) = str.isNullOrEmpty()

fun isNotNullAndNotEmpty(str: String?) = !isNullOrEmpty(str)

@JvmName("isNotNullAndNotEmptyReceiver")
fun CharSequence?.isNotNullAndNotEmpty(): Boolean = !this.isNullOrEmpty()

@JvmName("isNotNullAndNotEmptyCollection")
fun <T> Collection<T>?.isNotNullAndNotEmpty(): Boolean = !this.isNullOrEmpty()

fun String?.isNotNullAndNotBlank(): Boolean = !this.isNullOrBlank()

fun MakeYourListWidget.enabledLayout(): Boolean {
    // A null disabled or editable flag counts as permissive, so the result is false only when
    // disabled is true or editable is false.
    val enabled = disabled == null || disabled == false
    return (editable == null || editable != false) && enabled
}
