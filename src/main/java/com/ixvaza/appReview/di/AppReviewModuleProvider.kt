/*
 * Gathers the in-app review Koin modules into one list for registration.
 */
package com.ixvaza.appReview.di

object AppReviewModuleProvider {
    val modules = listOf(appReviewGoogleModule)
}
