/*
 * Groups two welfare task lists with an optional banner that may be null.
 */
package app.model

data class Benefits(
    val welfareList: MutableList<BenefitsList>,
    val onceWelfareList: MutableList<BenefitsList2>,
    val banner: LinkBannerWelfare?
)
