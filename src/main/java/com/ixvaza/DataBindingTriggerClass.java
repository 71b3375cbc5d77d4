/*
 * Carries @BindingBuildInfo so data binding processing runs for this module.
 */
package com.ixvaza;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
