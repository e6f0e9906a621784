// Stand-in for the FabButton library's view, which no registry here serves: a plain solid round
// button with its content description as the word on it and, while progress is shown, a ring that
// fills in proportion to the progress (0 to 100). Only what the app calls is here.
package mbanje.kurt.fabbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class FabButton extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    private boolean mShowProgress;
    private float mProgress;

    /**
     * The attributes go only to View, so the library's fbb_* settings, such as its icon, are
     * ignored here; the library's FabButton reads them and draws that icon, where this stub draws
     * the content description as text.
     */
    public FabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showProgress(boolean show) {
        mShowProgress = show;
        invalidate();
    }

    public void setProgress(float progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    // Redraws when pressed, so the pressed button shows darker.
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float ring = Math.min(cx, cy) / 8;
        float radius = Math.min(cx, cy) - ring / 2;

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(isPressed() ? 0xFF1A237E : 0xFF3F51B5);
        canvas.drawCircle(cx, cy, radius - ring, mPaint);

        if (mShowProgress) {
            // Grey track, then the filled part: orange while running, green once full.
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(ring);
            mPaint.setColor(0xFFDDDDDD);
            canvas.drawCircle(cx, cy, radius, mPaint);
            mPaint.setColor(mProgress < 100 ? 0xFFFF9800 : 0xFF4CAF50);
            mBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
            canvas.drawArc(mBounds, -90, 360 * mProgress / 100, false, mPaint);
        }

        CharSequence word = getContentDescription();
        if (word != null) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0xFFFFFFFF);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(radius / 2);
            canvas.drawText(word.toString(), cx, cy - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        }
    }
}
