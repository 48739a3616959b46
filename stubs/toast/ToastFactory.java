/*
 * Stand-in for the toast library the app calls as toast.ToastFactory (not served on Maven Central):
 * only the one member the app calls. It shows the message for the given duration, in a box whose
 * colour tells its kind: 1 success (green), 2 warning (orange), 3 error (red).
 */
package toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastFactory {
    private ToastFactory() {
    }

    /**
     * The arguments after withIcon are optional overrides (text colour, text size, typeface,
     * background colour); null keeps the default.
     */
    public static Toast create(Context context, CharSequence message, int duration, int kind,
            Drawable icon, boolean withIcon, Integer textColor, Integer textSize, Typeface typeface,
            Integer backgroundColor) {
        Toast toast = Toast.makeText(context, message, duration);
        TextView view = new TextView(context);
        view.setText(message);
        view.setTextColor(textColor != null ? textColor : Color.WHITE);
        if (textSize != null) view.setTextSize(textSize);
        if (typeface != null) view.setTypeface(typeface);
        if (withIcon && icon != null) view.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable box = new GradientDrawable();
        box.setCornerRadius(pad);
        box.setColor(backgroundColor != null ? backgroundColor : colourOf(kind));
        view.setBackground(box);
        toast.setView(view);
        return toast;
    }

    private static int colourOf(int kind) {
        switch (kind) {
            case 1: return Color.rgb(46, 125, 50);
            case 2: return Color.rgb(239, 108, 0);
            case 3: return Color.rgb(198, 40, 40);
            default: return Color.DKGRAY;
        }
    }
}
