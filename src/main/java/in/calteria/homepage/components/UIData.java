/*
 * Abstract class with no members, serving only as a common supertype.
 */
package in.calteria.homepage.components;

public abstract class UIData {
}
