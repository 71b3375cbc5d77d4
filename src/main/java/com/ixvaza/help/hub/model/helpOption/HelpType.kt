/*
 * Identifies the three help option kinds, and HelpOption equality compares only this value.
 */
package com.ixvaza.help.hub.model.helpOption

enum class HelpType {
    FREQUENT_QUESTIONS,
    CONTACT_FORM,
    SUPPORT_EMAIL
}
