/*
 * Collects this feature's four Koin modules and the Gson adapters for its terms types, so both can
 * be installed together.
 */
package com.ixvaza.featureTermsAndConditions.koin

import app.terms.TermsAndConditions
import app.terms.TermsAndConditionsList
import com.ixvaza.featureTermsAndConditions.api.deserializer.TermsAndConditionsDeserializer
import com.ixvaza.featureTermsAndConditions.api.deserializer.TermsAndConditionsErrorDeserializer
import com.ixvaza.featureTermsAndConditions.api.deserializer.TermsAndConditionsInformationDeserializer
import com.ixvaza.featureTermsAndConditions.api.model.TermsAndConditionsError
import com.ixvaza.featureTermsAndConditions.api.model.TyCFeatureAcceptanceData
import com.ixvaza.featureTermsAndConditions.api.model.TyCLoginAcceptanceData
import com.ixvaza.featureTermsAndConditions.api.serializer.TyCFeatureAcceptanceDataSerializer
import com.ixvaza.featureTermsAndConditions.api.serializer.TyCLoginAcceptanceDataSerializer
import gson.adapters.TypeAdapterRegistration

object TermsAndConditionsModulesProvider {
    /**
     * A getter, so each access builds a new list of the same four module objects.
     */
    val modules
        get() = listOf(
            navigationModule,
            repositoryModule,
            serviceModule,
            viewModelModule
        )
    /**
     * Although named deserializers, this list also holds the two acceptance-data serializers; each
     * adapter is registered against the type it handles, and every access creates new adapter
     * instances.
     */
    val deserializers
        get() = listOf(
            TypeAdapterRegistration.create<TermsAndConditions>(TermsAndConditionsDeserializer()),
            TypeAdapterRegistration.create<TermsAndConditionsList>(TermsAndConditionsInformationDeserializer()),
            TypeAdapterRegistration.create<TyCLoginAcceptanceData>(TyCLoginAcceptanceDataSerializer()),
            TypeAdapterRegistration.create<TyCFeatureAcceptanceData>(TyCFeatureAcceptanceDataSerializer()),
            TypeAdapterRegistration.create<TermsAndConditionsError>(TermsAndConditionsErrorDeserializer()),
        )
}
