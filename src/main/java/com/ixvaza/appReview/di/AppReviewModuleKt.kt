/*
 * Koin module that provides one shared InAppReviewGoogle as the InAppReview singleton.
 */
package com.ixvaza.appReview.di

import com.ixvaza.appReview.InAppReviewGoogle
import com.ixvaza.appReviewPublic.InAppReview
import org.koin.dsl.module

val appReviewGoogleModule = module {
    single<InAppReview> {
        InAppReviewGoogle()
    }
}
