/*
 * Value holder pairing a complementary code with its MaterialMoney balance.
 */
package app.payment3

import com.model.ixvaza.model.MaterialMoney

data class CompanyAccountBalance(
    val complementaryCode: String,
    val balance: MaterialMoney
)
