/*
 * Builds a suggestions request from a task id, some text, a drop address and cart items, turning
 * the address into numeric coordinates and each cart item into its product.
 */
package com.calteria.pojo.sku.requests;

import com.calteria.pojo.Addresses;
import com.calteria.pojo.cart.CartItem;

import java.util.ArrayList;
import java.util.List;

public class OthersSuggestionsRequest {

    public String taskId;

    public String text;

    public DropDetails dropDetails;

    public List<Product> products;

    public OthersSuggestionsRequest() {
        // Default Constructor
    }

    /**
     * address and cartItems must be non-null: the loop over cartItems and the call to getLat throw
     * NullPointerException otherwise.
     */
    public OthersSuggestionsRequest(String taskId, String text, Addresses address, ArrayList<CartItem> cartItems) {
        this.taskId = taskId;
        this.text = text;
        dropDetails = getDropDetails(address);
        products = getProducts(cartItems);
    }

    private ArrayList<Product> getProducts(ArrayList<CartItem> cartItems) {
        ArrayList<Product> products = new ArrayList<>();
        for (CartItem cartItem : cartItems) {
            products.add(cartItem.getProductItem());
        }
        return products;
    }

    private DropDetails getDropDetails(Addresses address) {
        DropDetails dropDetails = new DropDetails();
        dropDetails.location = new Location();
        // Double.parseDouble turns "12.97" into 12.97 but throws NumberFormatException for text
        // such as "abc" and NullPointerException for null.
        dropDetails.location.lat = Double.parseDouble(address.getLat());
        dropDetails.location.lng = Double.parseDouble(address.getLng());
        return dropDetails;
    }

}
