/*
 * Names five sections: account, business, sale, history and settings.
 */
package menu

enum class SettingsSection{
    Account,
    Business,
    Sale,
    History,
    Settings,
}
