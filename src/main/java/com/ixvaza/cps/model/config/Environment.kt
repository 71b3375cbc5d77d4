/*
 * Lists the deployment environments a configuration can target, from DEV through CERT.
 */
package com.ixvaza.cps.model.config

enum class Environment {
    DEV, SANDBOX, TEST, PREPROD, PROD, CERT
}
