/*
 * Pairs a ServiceId with its Company. As a plain class, it uses identity equality.
 */
package walletpay

import com.model.ixvaza.digitalWallet.selreRen.Company
import com.model.ixvaza.digitalWallet.selreRen.ServiceId

class ServiceSelection(val id: ServiceId, val company: Company)
