/*
 * Koin module that gives a new SupportChatStub for each SupportChat resolution.
 */
package com.ixvaza.crm.livechat.di

import com.ixvaza.crm.livechat.SupportChat
import com.ixvaza.crm.livechat.SupportChatStub
import org.koin.dsl.module

val chatModule = module {
    factory<SupportChat> { SupportChatStub() }
}
