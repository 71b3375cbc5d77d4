/*
 * Navigation target carrying the account id, cardless confirmation, company and service id that a
 * company payment confirmation needs.
 */
package app.payment4

import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import com.model.ixvaza.mitaVan.model.CardlessConfirmation
import com.model.ixvaza.mitaVan.model.Company

class CompanyPaymentConfirmationDirection(
    val accountId: String,
    val confirmation: CardlessConfirmation,
    val company: Company,
    val serviceId: Int
) : NavigationDirection()
