package json.adapters

/**
 * Any item a widget list shows. viewTypeForBaseAdapter names the view that renders it.
 */
interface WidgetModel {

    val viewTypeForBaseAdapter: String?

    /**
     * A no-argument hook, not Any.equals; by default it does nothing.
     */
    fun equals() {
    }
}
