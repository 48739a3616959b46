package viewpassword.wifi.wifipasswordviewergenerate.WifiRatingLib;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A row of five stars rated in whole steps. A tap on a star sets the rating to that star's
 * position; dragging across the stars follows the finger. On a change made by the user the star
 * at the new rating briefly grows and shrinks back. The rating survives view state save and
 * restore when the view has an id.
 */
public class ScaleRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(ScaleRatingBar ratingBar, float rating, boolean fromUser);
    }

    private static final int NUMBER_OF_STARS = 5;
    private static final float STEP_SIZE = 1f;
    private static final int STAR_SIZE_DP = 36;
    private static final int STAR_SPACING_DP = 4;

    private float rating;
    private float downX;
    private float downY;
    private OnRatingChangeListener listener;

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        float density = context.getResources().getDisplayMetrics().density;
        int size = Math.round(STAR_SIZE_DP * density);
        int spacing = Math.round(STAR_SPACING_DP * density);
        for (int position = 1; position <= NUMBER_OF_STARS; position++) {
            StarView starView = new StarView(context);
            starView.setTag(position);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(spacing, 0, spacing, 0);
            addView(starView, params);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public float getRating() {
        return rating;
    }

    /**
     * Snaps to the step and to 0..5, fills the stars and tells the listener when the value
     * changed.
     */
    private void setRating(float newRating, boolean fromUser) {
        newRating = RatingUtils.snapRating(newRating, NUMBER_OF_STARS, STEP_SIZE);
        if (newRating == rating) {
            return;
        }
        rating = newRating;
        for (int i = 0; i < getChildCount(); i++) {
            StarView starView = (StarView) getChildAt(i);
            int position = (Integer) starView.getTag();
            starView.setFilled(rating - (position - 1));
            if (fromUser && position == Math.round(rating)) {
                starView.animate().scaleX(1.2f).scaleY(1.2f).setDuration(100)
                        .withEndAction(() -> starView.animate().scaleX(1f).scaleY(1f).setDuration(100));
            }
        }
        if (listener != null) {
            listener.onRatingChange(this, rating, fromUser);
        }
    }

    private StarView starAt(float x) {
        for (int i = 0; i < getChildCount(); i++) {
            StarView starView = (StarView) getChildAt(i);
            if (x >= starView.getLeft() && x < starView.getRight()) {
                return starView;
            }
        }
        return null;
    }

    /**
     * x is in this view's coordinates, the same as the stars' getLeft, as RatingUtils expects.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                StarView moved = starAt(x);
                if (moved != null) {
                    setRating(RatingUtils.ratingForTouch(moved, STEP_SIZE, x), true);
                }
                return true;
            case MotionEvent.ACTION_UP:
                StarView tapped = starAt(x);
                if (tapped != null && RatingUtils.isTap(downX, downY, event)) {
                    setRating((Integer) tapped.getTag(), true);
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        RatingSavedState state = new RatingSavedState(super.onSaveInstanceState());
        state.setRating(rating);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof RatingSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        RatingSavedState savedState = (RatingSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        setRating(savedState.getRating(), false);
    }
}
