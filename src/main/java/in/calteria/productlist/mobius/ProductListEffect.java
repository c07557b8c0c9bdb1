/*
 * Empty interface; implementing it adds no methods, only the type.
 */
package in.calteria.productlist.mobius;

public interface ProductListEffect {
}
