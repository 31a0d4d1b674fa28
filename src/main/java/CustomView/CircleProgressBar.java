/*
 * Draws a circular progress indicator: a light grey full ring, with a coloured arc over it whose
 * sweep follows the last value given to setProgress, redrawn after each change.
 */
package CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring that fills clockwise with the progress, 0 to 100. */
public class CircleProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the width, and the bounds are inset by half of it, so the thick
        // line stays inside the view.
        float stroke = getWidth() / 10f;
        paint.setStrokeWidth(stroke);
        bounds.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(bounds, 0, 360, false, paint);
        paint.setColor(Color.rgb(0x34, 0xbe, 0xdb));
        // The arc starts at -90 degrees, the top; a progress of 25 gives 360 * 25 / 100 = 90
        // degrees, ending at the right side.
        canvas.drawArc(bounds, -90, 360f * progress / 100, false, paint);
    }
}
