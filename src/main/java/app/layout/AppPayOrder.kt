package app.layout

/** The purchase sync names the stored Play order (the payment_order row) AppPayOrder. */
typealias AppPayOrder = PaymentOrder
