/*
 * Implements the public bank account setup navigation by handing out this feature's bottom sheets
 * and an activity result contract. Callers launch the contract with a third-party transfer flag,
 * which goes into the activity's launch intent, and later receive the activity's serialized result
 * wrapped as success or error.
 */
package com.ixvaza.features.bankAccountSetup.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.ixvaza.features.bankAccountSetup.ui.BankAccountSetupActivity
import com.ixvaza.features.bankAccountSetup.ui.fragments.BankAccountSetupBottomSheet
import com.ixvaza.features.bankAccountSetupPublic.model.BankAccountSetupResult
import com.ixvaza.features.bankAccountSetupPublic.navigation.BankAccountSetupNavigation
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.result.ActivityResult

class ToBankAccountSetupNavigation : BankAccountSetupNavigation {

    override fun createBottomSheetForTransfer(): BottomSheetDialogFragment =
        BankAccountSetupBottomSheet.createBottomSheetForTransfer()

    override fun createBottomSheetForWithdrawal(): BottomSheetDialogFragment =
        BankAccountSetupBottomSheet.createBottomSheetForWithdrawal()

    override fun getBankAccountSetupContract(): ActivityResultContract<Boolean, ActivityResult<BankAccountSetupResult>> =
        object : ActivityResultContract<Boolean, ActivityResult<BankAccountSetupResult>>() {
            // A null input is treated as false, so launching with null opens the ordinary, non
            // third-party flow.
            override fun createIntent(context: Context, isThirdPartyTrasfer: Boolean?): Intent {
                return BankAccountSetupActivity.getIntentBuilder(
                    isThirdPartyTransfer = isThirdPartyTrasfer ?: false
                ).build(context)
            }

            override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult<BankAccountSetupResult> {
                // Any code other than RESULT_OK, including a cancel, yields ResultError; on OK the
                // result is read under BANK_ACCOUNT_RESULT, the key the activity defines.
                return if (resultCode == Activity.RESULT_OK) {
                    ActivityResult.ResultSuccess(
                        intent?.getSerializableExtra(BankAccountSetupActivity.BANK_ACCOUNT_RESULT) as BankAccountSetupResult
                    )
                } else {
                    ActivityResult.ResultError()
                }
            }
        }
}
