/*
 * Registers a Koin factory that creates a new EventsFactory on every lookup.
 */
package com.ixvaza.featureWelcome.di

import com.ixvaza.featureWelcome.events.EventsFactory
import org.koin.dsl.module

val eventsModule =
    module {
        factory { EventsFactory() }
    }
