package app.repository

/**
 * The payment screens' repository: products, orders and their completion.
 * app.comic.data.PaymentRepository implements it.
 */
interface AsyncRepository
