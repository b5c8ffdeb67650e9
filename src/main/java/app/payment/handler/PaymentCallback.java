package app.payment.handler;

/**
 * Receives payment events as key, code and message, plus a close notice.
 */
public interface PaymentCallback {
    void onClose();

    void onEvent(String key, int code, String message);
}
