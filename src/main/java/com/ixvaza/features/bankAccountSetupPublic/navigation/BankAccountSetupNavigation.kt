/*
 * Declares what the bank account setup feature offers its callers: an activity result contract
 * that takes a Boolean and returns a wrapped BankAccountSetupResult, plus factories for the
 * withdrawal and transfer bottom sheets.
 */
package com.ixvaza.features.bankAccountSetupPublic.navigation

import androidx.activity.result.contract.ActivityResultContract
import com.ixvaza.features.bankAccountSetupPublic.model.BankAccountSetupResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.result.ActivityResult as ContractResult

interface BankAccountSetupNavigation {
    fun getBankAccountSetupContract(): ActivityResultContract<Boolean, ContractResult<BankAccountSetupResult>>
    fun createBottomSheetForWithdrawal(): BottomSheetDialogFragment
    fun createBottomSheetForTransfer(): BottomSheetDialogFragment
}
