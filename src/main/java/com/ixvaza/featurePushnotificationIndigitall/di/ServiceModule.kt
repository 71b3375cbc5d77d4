/*
 * Binds the push-notification service interface to its stub as a Koin singleton, so every
 * injection point shares one instance.
 */
package com.ixvaza.featurePushnotificationIndigitall.di

import com.ixvaza.featurePushnotificationIndigitall.service.CloudMessagingIndigitallServiceStub
import com.ixvaza.featurePushnotificationIndigitallPublic.service.CloudMessagingIndigitallService
import org.koin.dsl.module

val serviceModule = module {
    single<CloudMessagingIndigitallService> {
        CloudMessagingIndigitallServiceStub()
    }
}
