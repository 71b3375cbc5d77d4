package businessitem

import androidx.annotation.DrawableRes
import menuoptions.MenuOption

/**
 * One tile of the business menu: the option it selects, its icon and its label.
 */
data class BusinessOptionItem(
    val option: MenuOption,
    @DrawableRes val icon: Int,
    val name: String,
)
