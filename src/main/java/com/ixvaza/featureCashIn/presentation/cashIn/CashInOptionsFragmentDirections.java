package com.ixvaza.featureCashIn.presentation.cashIn;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ixvaza.featureCashIn.R;

/**
 * Navigation from the cash-in options screen to each way of adding money. No action carries
 * arguments.
 */
public class CashInOptionsFragmentDirections {
  private CashInOptionsFragmentDirections() {
  }

  @NonNull
  public static NavDirections toCashInTransfer() {
    return new ActionOnlyNavDirections(R.id.toCashInTransfer);
  }

  @NonNull
  public static NavDirections toCashInWithCash() {
    return new ActionOnlyNavDirections(R.id.toCashInWithCash);
  }
}
