/*
 * Text, text size and placement frame for one map label.
 */
package au.com.velrolix.android.ampshoppingcentre.mapping;

import android.graphics.RectF;

public class Label {
    public String text;
    public float size;
    public RectF frame;
}
