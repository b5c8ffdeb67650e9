/*
 * Carries a payment response code and message together with a DialogRecommend payload and a
 * purchase token.
 */
package app.model

import app.dialog.recommend.DialogRecommend

data class PaymentResult(val code: Int,
                         val message: String,
                         val data: DialogRecommend,
                         val purchaseToken: String)
