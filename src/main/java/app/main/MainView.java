/*
 * Lets the main screen be told to show a loading state or an error state.
 */
package app.main;

public interface MainView {
    void showLoading();

    void showError();
}
