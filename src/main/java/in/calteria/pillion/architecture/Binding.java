/*
 * Lists the two kinds of binding, NEW and RESTORED, that Model.bind receives as a stream.
 */
package in.calteria.pillion.architecture;

public enum Binding {
    NEW, RESTORED;
}
