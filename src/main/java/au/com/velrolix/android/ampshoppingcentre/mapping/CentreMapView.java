/*
 * Renders one shopping-centre level as a map that can be panned and pinch-zoomed, and reports taps
 * on shops. setCentre and setLevel supply the data. onDraw applies a translate-then-scale
 * transform built from mOffsetX/Y, mScale and the pivot mScaleCentreX/Y, then paints layers from
 * bottom to top, moving each shape to its own frame origin first. The pan and scale gesture
 * listeners change that shared transform state and call invalidate. onDraw keeps the matrix it
 * used, so onSingleTapUp can invert it, turn the touch into map coordinates and hit-test the
 * level's shops. setLevel must run before setCentre, because setCentre reads the level's first
 * shop.
 */
package au.com.velrolix.android.ampshoppingcentre.mapping;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import au.com.velrolix.android.ampshoppingcentre.R;
import au.com.velrolix.android.ampshoppingcentre.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CentreMapView extends View {

    private static final String TAG = CentreMapView.class.getSimpleName();

    /**
     * Edge length of map and amenity icons on screen, in pixels. The drawing code divides it by
     * mScale, so icons keep this size at any zoom.
     */
    private static final double ICON_SIZE = 53;

    /**
     * Pan offset in map units: onDraw's scale multiplies it by mScale. It is a float, so slow drags
     * add up.
     */
    private float mOffsetX;
    private float mOffsetY;
    private Centre mCentre;
    private Level mLevel;
    /**
     * Zoom factor. It is 1 from the constructor, 2 after setCentre and 3.5 after a centring
     * setSelectedShop, and pinch gestures keep it between 0.8 and 5.
     */
    private float mScale;
    /**
     * Zoom pivot in view pixels, set from a shop frame centre or from the pinch focus. onDraw
     * keeps the map point shown there in place when mScale changes.
     */
    private float mScaleCentreX;
    private float mScaleCentreY;

    private Paint mShopPaint;
    private Paint mNavPaint;
    private Paint mBorderPaint;
    private Paint mFloorPaint;
    private Paint mLabelPaint;

    private Drawable mLiftDrawable;
    private Drawable mStairsDrawable;
    private Drawable mEscalatorDrawable;
    private Drawable mToiletsDrawable;
    private Drawable mBabyDrawable;
    private Drawable mMailboxDrawable;
    private Drawable mWheelchairDrawable;
    private Drawable mTaxiDrawable;

    private Drawable mCarpark1Drawable;
    private Drawable mCarpark2Drawable;
    private Drawable mCarpark3Drawable;
    private Drawable mCarpark4Drawable;
    private Drawable mCarpark5Drawable;

    private Listener mListener;
    /**
     * Navigation route for each level, keyed by levelName; onDraw draws only the entry for the
     * current level.
     */
    private HashMap<String, Path> mNavPathMap;
    /**
     * Compared by reference when shop colours are chosen.
     */
    private Shop mSelectedShop = null;
    private GestureDetectorCompat mPanGestureRecognizer;
    private ScaleGestureDetector mScaleGestureRecognizer;
    /**
     * Canvas matrix from the last onDraw, after pan and zoom; it stays null until the first draw
     * with a centre set.
     */
    private Matrix mLastMatrix;

    public CentreMapView(Context context) {
        this(context, null);
    }

    public CentreMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CentreMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        initPaints();
        initDrawables();

        mScale = 1f;

        mPanGestureRecognizer = new GestureDetectorCompat(context, mPanGestureListener);
        mScaleGestureRecognizer = new ScaleGestureDetector(context, mScaleGestureListener);
    }

    /**
     * Creates the five paints once. The shop paint is recoloured and the label paint resized while
     * drawing, so the colours and sizes set here are only starting values.
     */
    private void initPaints() {
        mShopPaint = new Paint();
        mShopPaint.setStrokeWidth(1);
        mShopPaint.setColor(getResources().getColor(R.color.shop_color));
        mShopPaint.setStyle(Paint.Style.FILL);
        mShopPaint.setAntiAlias(true);

        Path pathStamp = new Path();
        pathStamp.addCircle(0, 0, 5, Path.Direction.CW);

        mNavPaint = new Paint();
        mNavPaint.setStrokeWidth(5);
        mNavPaint.setColor(ContextCompat.getColor(getContext(), R.color.centre_color));

        mNavPaint.setStyle(Paint.Style.FILL);
        // Stamps a circle of radius 5 every 20 px along the path instead of stroking it, which
        // gives a dotted route; FILL fills each dot.
        mNavPaint.setPathEffect(new PathDashPathEffect(pathStamp, 20, 0, PathDashPathEffect.Style.ROTATE));
        mNavPaint.setAntiAlias(true);

        mBorderPaint = new Paint();
        mBorderPaint.setStrokeWidth(1);
        mBorderPaint.setColor(getResources().getColor(R.color.border_color));
        mBorderPaint.setStyle(Paint.Style.FILL);
        mBorderPaint.setAntiAlias(true);

        mFloorPaint = new Paint();
        mFloorPaint.setStrokeWidth(1);
        mFloorPaint.setColor(getResources().getColor(R.color.floor_color));
        mFloorPaint.setStyle(Paint.Style.FILL);
        mFloorPaint.setAntiAlias(true);

        mLabelPaint = new Paint();
        mLabelPaint.setStrokeWidth(1);
        mLabelPaint.setColor(getResources().getColor(android.R.color.black));
        mLabelPaint.setStyle(Paint.Style.FILL);
        mLabelPaint.setAntiAlias(true);
    }

    /**
     * Loads each icon drawable once; drawMapIcons and drawAmenityIcons set their bounds again on
     * every draw.
     */
    private void initDrawables() {
        Resources resources = getResources();

        mLiftDrawable = resources.getDrawable(R.drawable.lifts);
        mStairsDrawable = resources.getDrawable(R.drawable.stairs);
        mEscalatorDrawable = resources.getDrawable(R.drawable.escalators);
        mToiletsDrawable = resources.getDrawable(R.drawable.toilets);

        mBabyDrawable = resources.getDrawable(R.drawable.babychange);
        mMailboxDrawable = resources.getDrawable(R.drawable.postbox);
        mWheelchairDrawable = resources.getDrawable(R.drawable.disabledtoilets);
        mTaxiDrawable = resources.getDrawable(R.drawable.taxilounge);

        mCarpark1Drawable = resources.getDrawable(R.drawable.carpark1);
        mCarpark2Drawable = resources.getDrawable(R.drawable.carpark2);
        mCarpark3Drawable = resources.getDrawable(R.drawable.carpark3);
        mCarpark4Drawable = resources.getDrawable(R.drawable.carpark4);
        mCarpark5Drawable = resources.getDrawable(R.drawable.carpark5);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn, not even the background, until setCentre has been called.
        if (mCentre == null) {
            return;
        }

        canvas.save();

        canvas.drawColor(getResources().getColor(R.color.map_background));
        canvas.translate(mOffsetX, mOffsetY);
        // Scaling about the pivot minus the offset keeps map point (mScaleCentreX - mOffsetX,
        // mScaleCentreY - mOffsetY) at view point (mScaleCentreX, mScaleCentreY) at every scale.
        // Example: with offsets 0 and pivot (200, 100), map point (200, 100) stays at pixel (200,
        // 100) while zooming.
        canvas.scale(mScale, mScale, mScaleCentreX - mOffsetX, mScaleCentreY - mOffsetY);
        // Kept so that onSingleTapUp can invert exactly the transform last shown.
        mLastMatrix = canvas.getMatrix();

        // The call order sets the layering: centre outlines, floors and misc shapes first, then
        // roads, shops, icons, road labels, labels and finally the route on top.
        drawOutlines(canvas);
        drawDrawPaths(canvas, mBorderPaint, mCentre.roadShapes);
        drawShopsUnclipped(canvas);
        drawMapIcons(canvas, mLabelPaint, mLevel.levelNavigation);
        drawAmenityIcons(canvas, mLabelPaint, mLevel.amenities);
        drawDrawPaths(canvas, mLabelPaint, mCentre.roadLabels);
        drawLabels(canvas, mLabelPaint, mLevel.labels);

        // Navigation path for the current level
        if (mNavPathMap != null && mLevel != null) {
            // A level with no entry in the map shows no route.
            Path navPath = mNavPathMap.get(mLevel.levelName);
            if (navPath != null) {
                canvas.drawPath(navPath, mNavPaint);
            }
        }

        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The pan detector sees every event and its result is ignored, so pinches also reach
        // onScroll. The view's answer comes from the scale detector, falling back to View's own
        // handling.
        mPanGestureRecognizer.onTouchEvent(event);

        return mScaleGestureRecognizer.onTouchEvent(event) || super.onTouchEvent(event);

    }

    /**
     * Draws labels
     * @param canvas Canvas to use
     * @param paint Paint to use
     * @param labels List of labels for the current level
     */
    private void drawLabels(Canvas canvas, Paint paint, List<Label> labels) {
        if (labels == null || labels.size() == 0) {
            return;
        }

        for (Label label : labels) {
            canvas.save();
            // The size is set on the shared mLabelPaint, which is the paint onDraw passes in, so
            // it stays at the last label's size after the loop.
            mLabelPaint.setTextSize(label.size);
            // x is the frame's left edge less half its width, and y is its bottom edge, used as
            // the baseline. Example: left 100, width 40, top 10, height 12 gives x 80 and y 22.
            canvas.drawText(label.text, label.frame.left - label.frame.width() / 2, label.frame.top + label.frame.height(), paint);
            canvas.restore();
        }
    }

    /**
     * Draws the centre outlines, the floors of the current level and its misc outlines
     */
    private void drawOutlines(Canvas canvas) {
        if (mCentre == null || mCentre.outlines == null) {
            return;
        }

        // First draw the centre outlines
        for (Outline o : mCentre.outlines) {
            Path path = o.path;
            canvas.save();
            canvas.translate(o.frame.left, o.frame.top);
            canvas.drawPath(path, mBorderPaint);
            canvas.restore();
        }

        // Floors are painted over the centre outlines in the floor colour.
        for (Outline o : mLevel.floors) {
            Path path = o.path;
            canvas.save();
            canvas.translate(o.frame.left, o.frame.top);
            canvas.drawPath(path, mFloorPaint);
            canvas.restore();
        }

        // Then draw misc outlines in the unknown shop colour
        int color = getResources().getColor(R.color.shop_unknown_color);
        // Leaves mShopPaint in the unknown colour; drawShopsUnclipped sets it again for each shop.
        mShopPaint.setColor(color);
        for (Outline o : mLevel.miscs) {
            Path path = o.path;

            canvas.save();
            canvas.translate(o.frame.left, o.frame.top);
            canvas.drawPath(path, mShopPaint);
            canvas.restore();
        }
    }

    /**
     * Draws each navigation icon's path, then the bitmap for its type, centred on the path frame's
     * top-left point at a fixed screen size.
     */
    private void drawMapIcons(Canvas canvas, Paint paint, ArrayList<LevelNavigation> mapIcons) {
        if (mapIcons == null) {
            return;
        }

        for (MapIcon mapIcon : mapIcons) {
            drawDrawPath(canvas, paint, mapIcon.drawPath);

            canvas.save();

            // Example: mScale 2 gives 0.5, so size is 26.5 map units, which the canvas scale shows
            // as 53 pixels. A frame at (100, 40) gives bounds 86, 26, 112, 52 after int
            // truncation.
            float unscaleFactor = (float) Math.pow(mScale, -1);
            RectF frame = mapIcon.drawPath.frame;
            double size = ICON_SIZE * unscaleFactor;
            int left = (int) (frame.left - size / 2);
            int top = (int) (frame.top - size / 2);
            int right = (int) (left + size);
            int bottom = (int) (top + size);

            Drawable drawable = null;

            // Types are matched as exact strings; carpark types are not handled here, and type is
            // dereferenced, so it must not be null.
            if (mapIcon.type.equals("lifts")) {
                drawable = mLiftDrawable;
            } else if (mapIcon.type.equals("stairs")) {
                drawable = mStairsDrawable;
            } else if (mapIcon.type.equals("escalators")) {
                drawable = mEscalatorDrawable;
            } else if (mapIcon.type.equals("toilets")) {
                drawable = mToiletsDrawable;
            } else if (mapIcon.type.equals("postbox")) {
                drawable = mMailboxDrawable;
            } else if (mapIcon.type.equals("disabledtoilets")) {
                drawable = mWheelchairDrawable;
            } else if (mapIcon.type.equals("babychange")) {
                drawable = mBabyDrawable;
            } else if (mapIcon.type.equals("taxilounge")) {
                drawable = mTaxiDrawable;
            }

            // An unmatched type leaves drawable null, so only the path is drawn.
            if (drawable != null) {
                drawable.setBounds(left, top, right, bottom);
                drawable.draw(canvas);
            }

            canvas.restore();
        }
    }

    /**
     * These icons are used for amenities, carpark etc
     */
    private void drawAmenityIcons(Canvas canvas, Paint paint, ArrayList<Amenity> mapIcons) {
        if (mapIcons == null) {
            return;
        }

        // Uses the same sizing and placement as drawMapIcons; the type list differs, matching five
        // carpark types and not taxilounge.
        for (MapIcon mapIcon : mapIcons) {
            drawDrawPath(canvas, paint, mapIcon.drawPath);

            canvas.save();

            float unscaleFactor = (float) Math.pow(mScale, -1);
            RectF frame = mapIcon.drawPath.frame;
            double size = ICON_SIZE * unscaleFactor;
            int left = (int) (frame.left - size / 2);
            int top = (int) (frame.top - size / 2);
            int right = (int) (left + size);
            int bottom = (int) (top + size);

            Drawable drawable = null;

            if (mapIcon.type.equals("lifts")) {
                drawable = mLiftDrawable;
            } else if (mapIcon.type.equals("stairs")) {
                drawable = mStairsDrawable;
            } else if (mapIcon.type.equals("escalators")) {
                drawable = mEscalatorDrawable;
            } else if (mapIcon.type.equals("toilets")) {
                drawable = mToiletsDrawable;
            } else if (mapIcon.type.equals("postbox")) {
                drawable = mMailboxDrawable;
            } else if (mapIcon.type.equals("disabledtoilets")) {
                drawable = mWheelchairDrawable;
            } else if (mapIcon.type.equals("babychange")) {
                drawable = mBabyDrawable;
            } else if (mapIcon.type.equals("carpark1")) {
                drawable = mCarpark1Drawable;
            } else if (mapIcon.type.equals("carpark2")) {
                drawable = mCarpark2Drawable;
            } else if (mapIcon.type.equals("carpark3")) {
                drawable = mCarpark3Drawable;
            } else if (mapIcon.type.equals("carpark4")) {
                drawable = mCarpark4Drawable;
            } else if (mapIcon.type.equals("carpark5")) {
                drawable = mCarpark5Drawable;
            }

            if (drawable != null) {
                drawable.setBounds(left, top, right, bottom);
                drawable.draw(canvas);
            }

            canvas.restore();
        }
    }

    /**
     * Draws the outline's polygon as connected line segments
     */
    private void drawPolygon(Canvas canvas, Paint paint, Outline outline) {
        Polygon polygon = outline.polygon;
        Float[] polyX = polygon.getPolyX();
        Float[] polyY = polygon.getPolyY();

        canvas.save();
        canvas.translate(outline.frame.left, outline.frame.top);

        // Draws length - 1 segments between consecutive vertices; arrays with fewer than two
        // points draw nothing.
        for (int i = 0; i < polyX.length - 1; i++) {
            canvas.drawLine(polyX[i], polyY[i], polyX[i + 1], polyY[i + 1], paint);
        }

        canvas.restore();
    }

    private void drawDrawPaths(Canvas canvas, Paint paint, List<DrawPath> drawPathList) {
        // A null list draws nothing.
        if (drawPathList == null) {
            return;
        }

        for (DrawPath drawPath : drawPathList) {
            drawDrawPath(canvas, paint, drawPath);
        }
    }

    /**
     * Path coordinates are relative to the frame's top-left corner, so the canvas is moved there
     * first; save and restore keep that shift from carrying into the next shape.
     */
    private void drawDrawPath(Canvas canvas, Paint paint, DrawPath drawPath) {
        Path path = drawPath.path;

        canvas.save();
        canvas.translate(drawPath.frame.left, drawPath.frame.top);
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    /**
     * Draws the path in screen coordinates by applying the canvas matrix to the path itself
     */
    private void drawPath(Canvas canvas, Path path, Paint paint) {
        canvas.save();
        Matrix mat = canvas.getMatrix();
        Matrix inv = new Matrix();
        mat.invert(inv);
        canvas.concat(inv);
        path.transform(mat);
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    /**
     * Colour precedence is the selected shop (matched by reference), then shops with haveInfo,
     * then the unknown colour. One paint is recoloured before each shop is drawn.
     */
    private void drawShopsUnclipped(Canvas canvas) {
        if (mLevel == null) {
            return;
        }

        for (Shop s : mLevel.shops) {
            int color;

            if (s == mSelectedShop) {
                color = getResources().getColor(R.color.centre_color);
                mShopPaint.setColor(color);
            } else if (s.haveInfo) {
                color = getResources().getColor(R.color.shop_color);
                mShopPaint.setColor(color);
            } else {
                color = getResources().getColor(R.color.shop_unknown_color);
                mShopPaint.setColor(color);
            }

            drawDrawPath(canvas, mShopPaint, s.drawPath);
        }
    }

    /**
     * Always returns 2. As a side effect it puts the zoom pivot on the centre of the current
     * level's first shop frame, so mLevel must already be set and hold at least one shop.
     */
    private float getInitialScale() {
        float scale = 2;
        Shop shop = mLevel.shops.get(0);

        mScaleCentreX = shop.drawPath.frame.centerX();
        mScaleCentreY = shop.drawPath.frame.centerY();

        return scale;
    }

    public Level getLevel() {
        return mLevel;
    }

    /**
     * Keeps the current zoom, pivot and pan; only the content drawn changes.
     */
    public void setLevel(Level mLevel) {
        this.mLevel = mLevel;
        invalidate();
    }

    public Centre getCentre() {
        return mCentre;
    }

    /**
     * Zooms to 2 about the first shop of the current level, so setLevel must come first. Pan
     * offsets are left as they are.
     */
    public void setCentre(Centre mCentre) {
        this.mCentre = mCentre;

        mScale = getInitialScale();

        invalidate();
    }

    public Listener getListener() {
        return mListener;
    }

    public void setListener(Listener mListener) {
        this.mListener = mListener;
    }

    public HashMap<String, Path> getNavPathMap() {
        return mNavPathMap;
    }

    public void setNavPathMap(HashMap<String, Path> navPathMap) {
        this.mNavPathMap = navPathMap;
        invalidate();
    }

    public Shop getSelectedShop() {
        return mSelectedShop;
    }

    /**
     * Always stores the selection, and null clears it. When shouldCenter is true and the shop is
     * non-null, it zooms to 3.5 about the shop frame's centre and clears the pan, so that map
     * point appears at the same coordinates in view pixels.
     */
    public void setSelectedShop(Shop selectedShop, boolean shouldCenter) {
        mSelectedShop = selectedShop;

        if (shouldCenter && mSelectedShop != null) {
            mScale = 3.5f;
            mScaleCentreX = selectedShop.drawPath.frame.centerX();
            mScaleCentreY = selectedShop.drawPath.frame.centerY();
            mOffsetX = 0;
            mOffsetY = 0;
        }

        invalidate();
    }

    /**
     * Called from onSingleTapUp once for each shop whose shape contains the tap, so overlapping
     * shops each get a call.
     */
    public interface Listener {
        public void didTapShop(Shop shop);
    }

    private final GestureDetector.SimpleOnGestureListener mPanGestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true from onDown lets the detector go on to report scrolls and taps for
            // this gesture.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            float[] point = new float[]{e.getX(), e.getY()};
            Matrix inverse = new Matrix();

            // Before the first draw there is no matrix, so the inverse stays identity and the
            // touch point is used unchanged.
            if (mLastMatrix != null) {
                mLastMatrix.invert(inverse);
            }

            // Turns the touch point from view pixels into map coordinates.
            inverse.mapPoints(point);

            // Until the map has loaded there is no level to hit-test.
            if (mLevel == null) {
                return super.onSingleTapUp(e);
            }

            for (Shop s : mLevel.shops) {
                // Subtracting the frame origin gives the shape's local coordinates, matching the
                // translation drawDrawPath applies before drawing; the values are truncated to
                // int.
                if (s.pointInside(new Point((int) (point[0] - s.drawPath.frame.left), (int) (point[1] - s.drawPath.frame.top)))) {
                    Logger.d("Tapped " + s.name);

                    if (mListener != null) {
                        mListener.didTapShop(s);
                    }
                }
            }

            // SimpleOnGestureListener's version returns false.
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceX is the previous position minus the new one, so subtracting it moves the
            // map with the finger, and dividing by mScale makes the change smaller as zoom grows.
            // Example: a 30 px drag to the right at scale 3 raises mOffsetX by 10.
            mOffsetX -= distanceX / mScale;
            mOffsetY -= distanceY / mScale;

            Logger.d("X: " + mOffsetX + " Y: " + mOffsetY);

            invalidate();

            return true;
        }
    };

    private final ScaleGestureDetector.OnScaleGestureListener mScaleGestureListener = new ScaleGestureDetector.OnScaleGestureListener() {

        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            float scaleFactor = scaleGestureDetector.getScaleFactor();
            // Moving the pivot to the new focus would shift the map by (1 - mScale) times the move;
            // the offset takes that back so the map stays put.
            mOffsetX += (mScaleCentreX - scaleGestureDetector.getFocusX()) * (1 - mScale) / mScale;
            mOffsetY += (mScaleCentreY - scaleGestureDetector.getFocusY()) * (1 - mScale) / mScale;
            // This runs after the offset lines, which must use the scale and pivot from before
            // this event. Example of the clamp: mScale 4 with factor 1.5 gives 6, stored as 5;
            // mScale 2 with factor 0.1 gives 0.2, stored as 0.8.
            mScale = Math.max(0.8f, Math.min(mScale * scaleFactor, 5.0f));

            // The pinch focus becomes the new pivot, so the next onScale measures its correction
            // from here.
            mScaleCentreX = scaleGestureDetector.getFocusX();
            mScaleCentreY = scaleGestureDetector.getFocusY();

            invalidate();
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
            // Returning true accepts the pinch, so onScale events follow.
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {

        }
    };
}
