/*
 * An empty interface with no members, so implementing it adds only a type.
 */
package in.calteria.store.storeCategoryV3.utils;

public interface ISubcategoryV3ViewClass {
}
