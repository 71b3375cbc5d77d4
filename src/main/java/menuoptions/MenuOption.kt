package menuoptions

/**
 * The options of the business menu; MenuViewModel offers them in the order it checks them.
 */
enum class MenuOption {
    Inventory,
    Clients,
    History,
    Staff,
    Feedback,
    Deposits,
    TormeNex,
    GuideOfUse,
}
