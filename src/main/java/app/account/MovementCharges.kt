/*
 * Groups a movement's gross, tax and commission amounts, none of them nullable.
 */
package app.account

import com.model.ixvaza.model.MaterialMoney

data class MovementCharges(val gross: MaterialMoney, val tax: MaterialMoney, val commission: MaterialMoney)
