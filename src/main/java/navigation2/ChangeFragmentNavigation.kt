/*
 * Value holder pairing a private fragment position with login data; generated equality compares
 * both.
 */
package navigation2

import com.model.ixvaza.model.MaterialLoginData

data class ChangeFragmentNavigation(private val fragmentPosition: Int, val loginData: MaterialLoginData)
