package app.payment.handler;

/**
 * Receives payment events as key, code and message, plus a close notice, and the recharge list's
 * restore and retry requests.
 */
public interface PaymentCallback {
    void onClose();

    void onEvent(String key, int code, String message);

    void onRestore();

    void onRetry(String message);
}
