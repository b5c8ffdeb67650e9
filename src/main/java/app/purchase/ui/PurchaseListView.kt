package app.purchase.ui

/**
 * The recharge product list screen, as the payment flow names it; PurchaseListFragment is it.
 */
interface PurchaseListView
