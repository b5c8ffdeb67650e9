package app.presenter;

/**
 * The life-cycle calls a screen makes on its presenter; each does nothing unless the presenter overrides it.
 */
public interface PresenterContract
{
    default void onStart() {
    }

    default void onStop() {
    }

    default void refresh() {
    }

    default void loadFirstPage() {
    }

    default void dispose() {
    }

    default void clear() {
    }
}
