/*
 * Gives this fragment a navigation action to the starting fragment that carries a required
 * OperationRequest.
 */
package com.ixvaza.taponphone.ui.view;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.ixvaza.taponphone.TapOnPhoneGraphDirections;
import com.model.ixvaza.checkout.OperationRequest;

public class TapOnPhoneFragmentDirections {
  private TapOnPhoneFragmentDirections() {
  }

  @NonNull
  @CheckResult
  public static TapOnPhoneGraphDirections.ActionActivityToStartingFragment actionActivityToStartingFragment(
      @NonNull OperationRequest operationRequest) {
    // Delegates to the graph-level directions, so the action and its argument handling come from
    // that one method.
    return TapOnPhoneGraphDirections.actionActivityToStartingFragment(operationRequest);
  }
}
