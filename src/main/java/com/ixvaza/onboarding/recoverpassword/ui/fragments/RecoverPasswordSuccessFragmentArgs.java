/*
 * Reads the email argument back out of a Bundle. fromBundle is the only way to build this class.
 * It rejects a bundle without "email" and one with a null value there, in both cases with
 * IllegalArgumentException.
 */
package com.ixvaza.onboarding.recoverpassword.ui.fragments;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * The argument of recoverPasswordSuccessFragment in recover_password_navigation: the email the
 * recovery was sent to.
 */
public class RecoverPasswordSuccessFragmentArgs implements NavArgs {
  private final String email;

  private RecoverPasswordSuccessFragmentArgs(String email) {
    this.email = email;
  }

  public static RecoverPasswordSuccessFragmentArgs fromBundle(Bundle bundle) {
    // Set before reading so the bundle unparcels with this class's loader.
    bundle.setClassLoader(RecoverPasswordSuccessFragmentArgs.class.getClassLoader());
    if (!bundle.containsKey("email")) {
      throw new IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue");
    }
    // The key matches what RecoverPasswordFragmentDirections.ToSuccess.getArguments writes.
    String email = bundle.getString("email");
    if (email == null) {
      throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
    }
    return new RecoverPasswordSuccessFragmentArgs(email);
  }

  public String getEmail() {
    return email;
  }
}
