/*
 * Finger-drawing view that keeps every stroke in one growing path drawn with a single paint. Each
 * touch-down first snapshots the whole drawing into a fixed 100-slot history and then starts a new
 * subpath; moves add smoothed curves and play a writing sound through WriteActivity. Undo restores
 * the latest snapshot; clear empties both the path and the history.
 */
package com.zalsaro.abc.menulis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SingleTouch extends View {

    private float lastX, lastY;

    private Paint paint;
    private Path currentPath;

    // for undo
    private final int historySize = 100;
    /**
     * Slots 0..historyCount-1 hold whole-drawing snapshots, oldest first; all 100 Path objects are
     * made in the constructor and reused through reset and addPath.
     */
    private Path[] pathHistory;
    private int historyCount;

    public SingleTouch(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
        currentPath = new Path();
        pathHistory = new Path[historySize];
        historyCount = 0;

        paint.setAntiAlias(true);
        paint.setStrokeWidth(6f);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);

        for (int i=0; i<pathHistory.length; i++) {
            pathHistory[i] = new Path();
        }
    }

    /**
     * Moves under 2 px on both axes are dropped; otherwise it curves to the midpoint with the last
     * point as control, e.g. last (10,10), touch (14,10) adds quadTo(10,10,12,10). Each accepted
     * move restarts the writing sound.
     */
    private void lineToSmooth(float x, float y){
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);

        if (dx >= 2 || dy >= 2) {
            WriteActivity.playSound(R.raw.s_writing);
            currentPath.quadTo(lastX, lastY, (x + lastX)/2, (y + lastY)/2);
            lastX = x;
            lastY = y;
        }
    }

    public void clearCanvas() {
        historyCount = 0;
        currentPath.reset();
        for (int i=0; i<pathHistory.length; i++) {
            pathHistory[i].reset();
        }
        invalidate();
    }

    /**
     * With 100 snapshots saved, the loop shifts every slot down one and drops slot 0 while the
     * count stays 100, so the 101st touch-down writes into slot 99.
     */
    public void saveStroke() {
        if (historyCount < historySize) {
            historyCount++;
        }
        else {
            for (int i=0; i<historyCount-1; i++) {
                pathHistory[i].reset();
                pathHistory[i].addPath(pathHistory[i+1]);
            }
        }
        pathHistory[historyCount - 1].reset();
        pathHistory[historyCount - 1].addPath(currentPath);
    }

    /**
     * Always blanks the shown path; when there is no snapshot, or the top one is empty (as when it
     * was taken before the first stroke), the count stays and the canvas remains blank.
     */
    public void undoStroke() {
        currentPath.reset();
        if (historyCount > 0 && !pathHistory[historyCount-1].isEmpty()) {
            currentPath.addPath(pathHistory[historyCount - 1]);
            pathHistory[historyCount-1].reset();
            historyCount--;
        }
        invalidate();
    }

    public int getColor(){
        return paint.getColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!currentPath.isEmpty())
            canvas.drawPath(currentPath, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int actionType = event.getAction();
        float pointX = event.getX();
        float pointY = event.getY();

        switch (actionType) {
            case MotionEvent.ACTION_DOWN:
                saveStroke();

                currentPath.moveTo(pointX, pointY);
                lastX = pointX;
                lastY = pointY;
                break;
            case MotionEvent.ACTION_MOVE:
                lineToSmooth(pointX, pointY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            default:
                break;
        }
        invalidate();
        // Returning true for ACTION_DOWN is what lets the view receive the later move events of
        // the same gesture.
        return true;
    }

    /**
     * Only the paint changes and no redraw is requested; because one paint draws the whole path,
     * every stroke takes the new color at the next invalidate.
     */
    public void setColor(int color) {
        paint.setColor(color);
    }

}
