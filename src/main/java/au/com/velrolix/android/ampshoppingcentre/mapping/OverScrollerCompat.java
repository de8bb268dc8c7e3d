/*
 * Static helper that returns the scroller's current velocity on Ice Cream Sandwich (API 14) and
 * later, and 0 on earlier versions, where that call does not exist.
 */
package au.com.velrolix.android.ampshoppingcentre.mapping;

import android.annotation.TargetApi;
import android.os.Build;
import android.widget.OverScroller;

public class OverScrollerCompat {
    private OverScrollerCompat() {

    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static float getCurrVelocity(OverScroller overScroller) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ?
        overScroller.getCurrVelocity() : 0f;
    }
}
