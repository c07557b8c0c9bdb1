/*
 * Abstract type with no members, usable only as a common supertype.
 */
package in.calteria.store.storeCategoryV3.adapter;

public abstract class CategoryAdapterBase  {

}
