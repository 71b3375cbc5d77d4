package com.ixvaza.featureCashIn.presentation.cash;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ixvaza.featureCashIn.R;

/**
 * Navigation from the cash deposit sheet to the list of subsidiaries; the action carries no
 * arguments.
 */
public class CashInWithCashBottomSheetDirections {
  private CashInWithCashBottomSheetDirections() {
  }

  @NonNull
  public static NavDirections toSubsidiariesCashIn() {
    return new ActionOnlyNavDirections(R.id.toSubsidiariesCashIn);
  }
}
