/*
 * Callback interface with one method that receives a String id.
 */
package app.dortarix;

public interface InitializeListener {
    void onInitialize(String id);
}
