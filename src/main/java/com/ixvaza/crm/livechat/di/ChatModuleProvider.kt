/*
 * Supplies live chat Koin modules.
 */
package com.ixvaza.crm.livechat.di

import org.koin.core.module.Module

object ChatModuleProvider {

    /**
     * The four config arguments are never read, and the result is always a list holding only
     * chatModule.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getModules(
        salesforceConfigOrganizationId: String,
        salesforceConfigDeploymentId: String,
        salesforceConfigButtonId: String,
        salesforceConfigLiveAgentPod: String
    ): List<Module> {
        return listOf(
            chatModule
        )
    }

}
