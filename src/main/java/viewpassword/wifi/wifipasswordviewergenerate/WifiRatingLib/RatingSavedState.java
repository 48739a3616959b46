/*
 * Saves a rating view's float rating across state save and restore by parceling it after the
 * parent view's state.
 */
package viewpassword.wifi.wifipasswordviewergenerate.WifiRatingLib;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class RatingSavedState extends View.BaseSavedState {
    /**
     * Rebuilds saved state from a parcel. The private constructor reads the rating after the base
     * state, in the same order writeToParcel wrote it.
     */
    public static final Parcelable.Creator<RatingSavedState> CREATOR = new Parcelable.Creator<RatingSavedState>() {
        @Override
        public RatingSavedState createFromParcel(Parcel source) {
            return new RatingSavedState(source);
        }

        @Override
        public RatingSavedState[] newArray(int size) {
            return new RatingSavedState[size];
        }
    };
    private float rating;

    /**
     * Used when saving; the rating stays 0 until setRating is called.
     */
    RatingSavedState(Parcelable superState) {
        super(superState);
    }

    private RatingSavedState(Parcel in) {
        super(in);
        rating = in.readFloat();
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeFloat(rating);
    }
}
