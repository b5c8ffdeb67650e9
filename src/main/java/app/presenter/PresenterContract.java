package app.presenter;

/**
 * Declares no members; BasePresenter implements it without adding any methods.
 */
public interface PresenterContract
{
}
