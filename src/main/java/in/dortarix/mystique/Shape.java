/*
 * Custom view that draws one primitive with a single Paint: an arc, a set of line segments or a
 * rounded rectangle. Geometry comes from the shape-specific constructors or from setters. Style
 * properties (colour, style, stroke width, cap) are pushed onto the Paint, and invalidate
 * schedules a redraw. onDraw switches on the primitive: arcs are bounded by a square around the
 * centre, lines are drawn from the flat points array, and rounded rectangles use the stored
 * bounds. PATH and a null primitive draw nothing.
 */
package in.dortarix.mystique;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Shape extends View {

    private Paint.Style style;

    private String color;

    private float strokeWidth;

    private Paint.Cap strokeCap;

    /**
     * Kinds of geometry this view can draw; setPrimitive needs the constant's exact name, such as
     * "ARC".
     */
    enum PrimitiveType {
        ARC, LINES, PATH, ROUNDEDRECT

    }

    private PrimitiveType primitive;

    /**
     * The Paint every primitive is drawn with; the Context-only constructor creates it with
     * anti-aliasing, and setPaint replaces it.
     */
    private Paint paint;

    /**
     * Rectangle for ROUNDEDRECT, stored as the same object that was passed in.
     */
    private RectF bounds;

    // attributes for arc
    private float cx = 0;
    private float cy = 0;
    private float radius = 0;
    private float startAngle = 0;
    /**
     * Together with startAngle 0, this default describes a full 360-degree circle.
     */
    private float sweepAngle = 360;

    // attributes for roundedRect
    private float radiusX;
    /**
     * Corner radii for ROUNDEDRECT; 0 gives square corners.
     */
    private float radiusY;

    // attributes for lines
    private float[] points;

    public Shape(Context context) {
        super(context);
        this.paint = new Paint();
        paint.setAntiAlias(true);
    }

    public Shape(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Shape(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Shape(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
    }

    public Paint getStyles() {
        return this.paint;
    }

    public RectF getBounds() {
        return bounds;
    }

    public Paint.Cap getStrokeCap() {
        return strokeCap;
    }

    public void setStrokeCap(Paint.Cap strokeCap) {
        this.strokeCap = strokeCap;
        invalidate();
    }

    public void setStrokeCap(String strokeCap) {
        // valueOf needs the exact constant name, for example "ROUND"; any other string throws
        // IllegalArgumentException.
        this.strokeCap = Enum.valueOf(Paint.Cap.class, strokeCap);
        paint.setStrokeCap(this.strokeCap);
        invalidate();
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws on unknown
        // input, after the string field has already been updated.
        paint.setColor(Color.parseColor(color));
        invalidate();
    }

    public Paint.Style getStyle() {
        return style;
    }

    public void setStyle(String style) {
        // Needs an exact Paint.Style constant name, for example "STROKE".
        this.style = Enum.valueOf(Paint.Style.class, style);
        paint.setStyle(this.style);
        invalidate();
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        paint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    /**
     * Full circle centred at (cx, cy).
     */
    public Shape(Context context, float cx, float cy, float radius) {
        super(context);
        this.primitive = PrimitiveType.ARC;
        this.cx = cx;
        this.cy = cy;
        this.radius = radius;
        this.startAngle = 0;
        this.sweepAngle = 360;
    }

    /**
     * Angles are in degrees, measured from the positive x axis and growing clockwise, as
     * Canvas.drawArc uses them.
     */
    public Shape(Context context, float cx, float cy, float radius, float startAngle, float sweepAngle) {
        super(context);
        this.primitive = PrimitiveType.ARC;
        this.cx = cx;
        this.cy = cy;
        this.radius = radius;
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
    }

    /**
     * Rectangle with square corners.
     */
    public Shape(Context context, RectF rect) {
        super(context);
        this.primitive = PrimitiveType.ROUNDEDRECT;
        this.bounds = rect;
        this.radiusX = 0;
        this.radiusY = 0;
    }

    public Shape(Context context, RectF rect, float rx, float ry) {
        super(context);
        this.primitive = PrimitiveType.ROUNDEDRECT;
        this.bounds = rect;
        this.radiusX = rx;
        this.radiusY = ry;
    }

    public Shape(Context context, float[] points) {
        super(context);
        this.primitive = PrimitiveType.LINES;
        this.points = points;
    }

    public float getCx() {
        return cx;
    }

    public void setCx(float cx) {
        this.cx = cx;
        invalidate();
    }

    public float getCy() {
        return cy;
    }

    public void setCy(float cy) {
        this.cy = cy;
        invalidate();
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public float getStartAngle() {
        return startAngle;
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
        invalidate();
    }

    public float getSweepAngle() {
        return sweepAngle;
    }

    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
        invalidate();
    }

    public float getRadiusX() {
        return radiusX;
    }

    public void setRadiusX(float radiusX) {
        this.radiusX = radiusX;
        invalidate();
    }

    public float getRadiusY() {
        return radiusY;
    }

    public void setRadiusY(float radiusY) {
        this.radiusY = radiusY;
        invalidate();
    }

    public float[] getPoints(){
        return points;
    }

    /**
     * Turns a JSON array of objects with x and y into a flat array twice its length. For example,
     * [{"x":0,"y":0},{"x":5,"y":5}] becomes {0,0,5,5}, which drawLines reads as one segment from
     * (0,0) to (5,5). The new array is installed before the loop fills it, and a JSON error is
     * only printed, with no redraw.
     */
    public void setPoints(String points) {
        try {
            JSONArray array = new JSONArray(points);
            float pointsArray[] = new float[array.length()*2];
            this.points = pointsArray;
            int index = 0;
            for (int i  = 0; i < array.length(); i++) {
                JSONObject point = array.getJSONObject(i);
                pointsArray[index++] = (float) point.getDouble("x");
                pointsArray[index++] = (float) point.getDouble("y");
            }

            invalidate();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setPoints(float[] points) {
        this.points = points;
        invalidate();
    }

    /**
     * Changes which kind is drawn but does not invalidate, so the change appears only on the next
     * redraw.
     */
    public void setPrimitive(String primitive) {
        this.primitive = Enum.valueOf(PrimitiveType.class, primitive);
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * For ARC this is a square of side twice the radius around the centre: cx 50, cy 50 and radius
     * 20 give (30,30)-(70,70). ROUNDEDRECT returns the stored bounds, and the other kinds return
     * an empty rect.
     */
    private RectF computeBounds() {
        switch(primitive) {
            case ARC:
                return new RectF(cx-radius, cy-radius, cx+radius, cy+radius);
            case LINES:
                return new RectF();
            case PATH:
                return new RectF();
            case ROUNDEDRECT:
                return bounds;
        }
        return new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(primitive == null) {
            return;
        }
        switch(primitive) {
            case ARC:
                // useCenter is false, so only the curve is drawn, not a wedge back to the centre.
                canvas.drawArc(computeBounds(), startAngle, sweepAngle, false, paint);
                break;
            case LINES:
                // Each group of four values forms one segment (x0, y0, x1, y1).
                canvas.drawLines(points, paint);
                break;
            case PATH:
                break;
            case ROUNDEDRECT:
                canvas.drawRoundRect(bounds, radiusX, radiusY, paint);
                break;
            default:
        }
    }


}
