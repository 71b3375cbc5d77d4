package app.camera;

import android.hardware.camera2.CaptureRequest;
import android.util.Range;

import androidx.camera.core.impl.Quirks;

import app.camera.option.FpsRangeOption;
import app.camera.request.CameraRequests;

/**
 * With no FpsRangeOption in the quirks, requests are left untouched and the camera keeps its
 * default AE target frame rate range.
 */
public class FpsRangeConfigurer {
    private final Range<Integer> fpsRange;

    public FpsRangeConfigurer(Quirks cameraConfig) {
        FpsRangeOption rangeOption = cameraConfig.get(FpsRangeOption.class);
        if (rangeOption == null) {
            fpsRange = null;
        }
        else {
            fpsRange = rangeOption.getFpsRange();
        }
    }

    public void applyTo(CameraRequests.CaptureRequestBuilder builder) {
        if (fpsRange != null) {
            builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, fpsRange);
        }
    }
}
