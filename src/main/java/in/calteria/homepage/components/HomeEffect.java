/*
 * Empty marker interface giving home effects a common type; declares nothing.
 */
package in.calteria.homepage.components;

public interface HomeEffect {
}
