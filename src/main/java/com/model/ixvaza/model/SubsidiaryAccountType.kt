/*
 * Account categories; PROFESSIONAL is also the fallback when SubsidiaryAccount meets an unknown
 * key.
 */
package com.model.ixvaza.model

enum class SubsidiaryAccountType {
    OCCASIONAL,
    COMPANY,
    PROFESSIONAL;
}
