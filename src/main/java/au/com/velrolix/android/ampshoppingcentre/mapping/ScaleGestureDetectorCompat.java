/*
 * Static helpers for a scale gesture's horizontal and vertical spans. On Honeycomb (API 11) and
 * later they use the per-axis getters. Earlier versions have only the overall span, so both
 * methods then return that same value.
 */
package au.com.velrolix.android.ampshoppingcentre.mapping;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ScaleGestureDetector;

public class ScaleGestureDetectorCompat {
    private ScaleGestureDetectorCompat() {

    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static float getCurrentSpanX(ScaleGestureDetector scaleGestureDetector) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ?
                scaleGestureDetector.getCurrentSpanX() : scaleGestureDetector.getCurrentSpan();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static float getCurrentSpanY(ScaleGestureDetector scaleGestureDetector) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ?
                scaleGestureDetector.getCurrentSpanY() : scaleGestureDetector.getCurrentSpan();
    }
}
