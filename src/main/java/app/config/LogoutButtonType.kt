/*
 * Three logout button modes; SettingsConfiguration uses None as its default.
 */
package app.config

enum class LogoutButtonType { None, OptionsMenu, InView }
