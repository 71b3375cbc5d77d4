/*
 * Gives the configure success screen a single way out: a look-up request that
 * SelectReaderNavigationDirections.toLookUp builds from the given reader model, returned
 * unchanged.
 */
package com.ixvaza.featureReaderConfig.ui.update.configure;

import androidx.annotation.NonNull;

import com.ixvaza.featureReaderConfig.SelectReaderNavigationDirections;
import com.model.ixvaza.model.reader.ReaderModel;

public class ReaderConfigureSuccessFragmentDirections {
  private ReaderConfigureSuccessFragmentDirections() {
  }

  @NonNull
  public static SelectReaderNavigationDirections.ToLookUp toLookUp(@NonNull ReaderModel readerType) {
    return SelectReaderNavigationDirections.toLookUp(readerType);
  }
}
