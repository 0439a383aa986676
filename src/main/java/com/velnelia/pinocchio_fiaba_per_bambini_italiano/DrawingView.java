package com.velnelia.pinocchio_fiaba_per_bambini_italiano;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The colouring canvas of Ngjyros_Activity. Each finger stroke is drawn onto the view's own
 * bitmap with the paint of the moment, so a later change of colour, alpha or size only affects
 * the strokes that follow.
 */
public class DrawingView extends View {

    private final Paint drawPaint = new Paint();
    private final Paint canvasPaint = new Paint(Paint.DITHER_FLAG);
    private final Path drawPath = new Path();
    private Bitmap canvasBitmap;
    private Canvas drawCanvas;
    private int shapeId;
    // Percent of opacity, kept across changes of colour.
    private int paintAlpha = 100;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawPaint.setAntiAlias(true);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setStrokeJoin(Paint.Join.ROUND);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * The first drawable fills the canvas under the strokes; the second is the view's background.
     */
    public void setShape(int shapeId, int backgroundId) {
        this.shapeId = shapeId;
        setBackgroundResource(backgroundId);
        if (drawCanvas != null) {
            drawShape();
        }
    }

    public void setDrawingColor(int color) {
        drawPaint.setColor(color);
        setPaintAlpha(paintAlpha);
    }

    /** Opacity of the next strokes, from 0 to 100 percent. */
    public void setPaintAlpha(int percent) {
        paintAlpha = percent;
        drawPaint.setAlpha(Math.round(percent * 255 / 100f));
    }

    public void setDrawingStroke(int width) {
        drawPaint.setStrokeWidth(width);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawCanvas = new Canvas(canvasBitmap);
        drawShape();
    }

    private void drawShape() {
        if (shapeId != 0) {
            Drawable shape = getResources().getDrawable(shapeId);
            shape.setBounds(0, 0, getWidth(), getHeight());
            shape.draw(drawCanvas);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(canvasBitmap, 0, 0, canvasPaint);
        canvas.drawPath(drawPath, drawPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                drawPath.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                drawPath.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                drawPath.lineTo(x, y);
                drawCanvas.drawPath(drawPath, drawPaint);
                drawPath.reset();
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }
}
