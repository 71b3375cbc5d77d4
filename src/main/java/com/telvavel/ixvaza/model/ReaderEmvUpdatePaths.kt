/*
 * Pairs the EMV app config path with the CAPK config path.
 */
package com.telvavel.ixvaza.model

data class ReaderEmvUpdatePaths(val emvAppCfgPath: String, val emvCapkCfgPath: String)
