package home.viewholders

/**
 * Holders for the products packed into one WrapperForProductItem row. Packed products are plain
 * product models, so the shared widget holders create and bind them.
 */
internal class PackedProductViewHolderFactory : WidgetViewHolderFactory()
