/*
 * Static helpers for a star rating bar: turning a touch x coordinate into a rating, clamping a
 * rating to the star count, and telling taps from drags. Touch ratings pass through a shared
 * two-decimal format, so they keep at most two fractional digits.
 */
package viewpassword.wifi.wifipasswordviewergenerate.WifiRatingLib;

import android.view.MotionEvent;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

abstract class RatingUtils {
    private static DecimalFormat ratingFormat;

    static float ratingForTouch(StarView starView, float stepSize, float xPos) {
        NumberFormat df = getRatingFormat();
        // Takes the fraction of the star's width left of the touch, rounds it with the #.##
        // format, then snaps it to the nearest step. Example: a star with left 200 and width 100,
        // touched at 260, gives 0.6; with step 0.5, 1.2 rounds to 1, giving 0.5.
        float rating = Float.parseFloat(df.format((xPos - starView.getLeft()) / starView.getWidth()));
        float estimatedRating = (Math.round(rating / stepSize) * stepSize);

        // Offset the fraction by the star's position stored in its tag
        int position = (Integer) starView.getTag();
        return Float.parseFloat(df.format(position - (1.0F - estimatedRating)));
    }

    static DecimalFormat getRatingFormat() {
        if (ratingFormat == null) {
            // Fixed English symbols with a '.' separator keep the formatted text parseable by
            // Float.parseFloat under any default locale.
            DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
            symbols.setDecimalSeparator('.');
            ratingFormat = new DecimalFormat("#.##", symbols);
        }
        return ratingFormat;
    }

    /**
     * Clamps the rating to 0..numberOfStars. A clamped rating that divides evenly by the step is
     * returned as is, and any other value returns the step itself. Example: with step 0.5, 2.5
     * gives 2.5 and 2.3 gives 0.5; 7 with 5 stars gives 5.
     */
    static float snapRating(float rating, int numberOfStars, float stepSize) {
        if (rating < 0) {
            rating = 0.0f;
        }
        float maxRating = numberOfStars;
        if (rating > maxRating) {
            rating = maxRating;
        }

        // A rating that is not a multiple of the step falls back to the step
        return (rating % stepSize != 0 ? stepSize : rating);
    }

    static boolean isTap(float x, float y, MotionEvent event) {
        // A tap must end within 200 ms of the down event and stay within 5 pixels of the given
        // start point on each axis.
        if ((event.getEventTime() - event.getDownTime()) > 200.0f) {
            return false;
        }

        float distanceX = Math.abs(x - event.getX());
        float distanceY = Math.abs(y - event.getY());
        if (distanceX > 5.0f || distanceY > 5.0f) {
            return false;
        }
        return true;
    }
}
