/*
 * Settings for the app review prompt: disabled by default, with successfulSalesQuantityForReview
 * defaulting to 10.
 */
package ui

data class AppReviewConfig(
    val isAppReviewEnabled: Boolean = false,
    val successfulSalesQuantityForReview: Int = 10,
)
