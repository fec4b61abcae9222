/*
 * Callbacks from the game to its host: state changes, closing and a title.
 */
package app.config;

public interface JudgeListener {

    void onStateChanged(boolean connected, boolean active);

    void onClose();

    String getTitle();
}
