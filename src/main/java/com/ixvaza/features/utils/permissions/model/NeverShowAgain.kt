/*
 * Groups five Android string resource IDs for the never-ask-again dialog's texts and buttons.
 */
package com.ixvaza.features.utils.permissions.model

data class NeverShowAgain(
    val title: Int,
    val description: Int,
    val appName: Int,
    val settingsButton: Int,
    val notNowButton: Int
)
