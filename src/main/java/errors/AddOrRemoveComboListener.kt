package errors

/**
 * What the combo bottom sheet holds to add or remove its combo; nothing is called on it yet.
 */
interface AddOrRemoveComboListener
