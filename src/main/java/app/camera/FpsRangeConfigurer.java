package app.camera;

import android.hardware.camera2.CaptureRequest;
import android.util.Range;

import androidx.camera.core.impl.Quirks;

import androidx.camera.camera2.impl.Camera2ImplConfig;
import androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk;

/**
 * With no AeFpsRangeLegacyQuirk in the quirks, requests are left untouched and the camera keeps its
 * default AE target frame rate range.
 */
public class FpsRangeConfigurer {
    private final Range<Integer> fpsRange;

    public FpsRangeConfigurer(Quirks cameraConfig) {
        AeFpsRangeLegacyQuirk rangeOption = cameraConfig.get(AeFpsRangeLegacyQuirk.class);
        if (rangeOption == null) {
            fpsRange = null;
        }
        else {
            fpsRange = rangeOption.getTargetAeFpsRange();
        }
    }

    public void applyTo(Camera2ImplConfig.Builder builder) {
        if (fpsRange != null) {
            builder.setCaptureRequestOption(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, fpsRange);
        }
    }
}
