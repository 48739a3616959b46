package viewpassword.wifi.wifipasswordviewergenerate.WifiRatingLib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * One star of a ScaleRatingBar. It draws an empty star and fills it from the left by the given
 * fraction, 0 (empty) to 1 (full). The bar stores the star's position (1 for the first) in its
 * tag.
 */
class StarView extends View {
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint filledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private float filled;

    StarView(Context context) {
        super(context);
        emptyPaint.setColor(Color.parseColor("#BDBDBD"));
        filledPaint.setColor(Color.parseColor("#FFB300"));
    }

    void setFilled(float fraction) {
        filled = Math.max(0f, Math.min(1f, fraction));
        invalidate();
    }

    /**
     * A five-pointed star filling the view, the inner points at 40% of the outer radius.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        starPath.reset();
        float cx = w / 2f;
        float cy = h / 2f;
        float outer = Math.min(w, h) / 2f;
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(starPath, emptyPaint);
        if (filled > 0) {
            canvas.save();
            canvas.clipRect(0, 0, getWidth() * filled, getHeight());
            canvas.drawPath(starPath, filledPaint);
            canvas.restore();
        }
    }
}
