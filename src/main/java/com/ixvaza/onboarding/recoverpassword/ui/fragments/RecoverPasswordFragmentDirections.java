/*
 * Creates the navigation action R.id.toSuccess with the email as its only argument. toSuccess is
 * the entry point, and ToSuccess refuses a null email, so the bundle it builds always holds a
 * string under "email".
 */
package com.ixvaza.onboarding.recoverpassword.ui.fragments;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.ixvaza.onboarding.recoverpassword.R;

/**
 * The actions of recoverPasswordFragment in recover_password_navigation: toSuccess carries the
 * email that the success screen shows.
 */
public class RecoverPasswordFragmentDirections {
  public static NavDirections toSuccess(String email) {
    return new ToSuccess(email);
  }

  public static class ToSuccess implements NavDirections {
    private final String email;

    private ToSuccess(String email) {
      // A null fails here, when the action is created, so fromBundle on the receiving side never
      // meets a null email from this action.
      if (email == null) {
        throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
      }
      this.email = email;
    }

    @Override
    public int getActionId() {
      return R.id.toSuccess;
    }

    @Override
    public Bundle getArguments() {
      // Builds a new Bundle on each call.
      Bundle __result = new Bundle();
      __result.putString("email", email);
      return __result;
    }

    public String getEmail() {
      return email;
    }
  }
}
