/*
 * Joins the search and list renderer contracts and adds one call that draws a whole
 * OrderListingModel.
 */
package in.calteria.revampedorderlisting.renderer;

import in.calteria.revampedorderlisting.model.OrderListingModel;

import org.jetbrains.annotations.NotNull;

public interface OrderListingRenderer extends OrderSearchRenderer, OrderRecyclerViewRenderer {
    void render(@NotNull OrderListingModel model);
}
