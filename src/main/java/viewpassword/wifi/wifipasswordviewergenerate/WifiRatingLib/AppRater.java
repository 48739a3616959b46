/*
 * Decides at app launch whether to show a star-rating dialog, and builds that dialog. onAppLaunch
 * keeps launch counters and timestamps in the private SharedPreferences file "app_rater". It then
 * either calls showRateDialog or, when no dialog is due, sets ScreenHome's session flag and closes
 * the activity's task with finishAffinity. showRateDialog sends 1 to 4 stars to an email feedback
 * chooser and higher ratings to the store page. After enough store visits it sets the
 * do_not_show_again flag, which makes both methods return early. The static fields carry values
 * read in onAppLaunch into the dialog's click handler, so onAppLaunch must run first.
 */
package viewpassword.wifi.wifipasswordviewergenerate.WifiRatingLib;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import viewpassword.wifi.wifipasswordviewergenerate.WifiScreens.ScreenHome;
import viewpassword.wifi.wifipasswordviewergenerate.R;

public abstract class AppRater {

    /**
     * Static state shared by both methods. onAppLaunch sets it, and it is lost when the process
     * ends, unlike the stored preferences.
     */
    public static Context appContext;
    public static Long firstLaunchDateTime;
    public static Long launchDateTime;
    public static int totalLaunchCount;
    /**
     * Counts day-passed updates in this process only. It starts at 1 each time the class loads and
     * is never read from or written to the preferences. After five updates the stored launch time
     * stops advancing until the process restarts.
     */
    public static int dateLaunchCount = 1;
    public static int neverCount;
    /**
     * Read in onAppLaunch with a default of 1 and compared in the dialog's store branch. The click
     * handler stores rate_count + 1 but leaves this field unchanged.
     */
    public static int rateCount;










    /**
     * The context must be an Activity, because both the finishAffinity call and showRateDialog
     * cast it.
     */
    public static void onAppLaunch(final Context context , int ratingLayout, int selectedImgId,int unSelectedImgId, int submitBtnId,String feedback_title) {
        appContext = context;
        final SharedPreferences prefs = context.getSharedPreferences("app_rater", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        // Read the stored counters
        totalLaunchCount = prefs.getInt("total_launch_count", 1);
        neverCount = prefs.getInt("never_count", 1);
        rateCount = prefs.getInt("rate_count", 1);
        // Stop if the user chose not to see the dialog again
        boolean hideRateDialog = prefs.getBoolean("do_not_show_again", false);
        if (hideRateDialog) {
            return;
        }
        // Get date of first launch
        firstLaunchDateTime = prefs.getLong("first_launch_date_time", 0);
        // A stored 0 means no first launch was recorded yet. The new value is only queued in the
        // editor and is written by the apply or commit below.
        if (firstLaunchDateTime == 0) {
            firstLaunchDateTime = System.currentTimeMillis();
            editor.putLong("first_launch_date_time", firstLaunchDateTime);
        }
        // Show again only once a day has passed since the stored launch time
        launchDateTime = prefs.getLong("launch_date_time", 0);


        // 24 * 60 * 60 * 1000L is one day in milliseconds. A launch time that was never stored
        // reads as 0 and passes, so the first run stores the current time. Example: with 1,000
        // stored, the check passes once the clock reaches 86,401,000.
        if (System.currentTimeMillis() >= launchDateTime + (24 * 60 * 60 * 1000L)) {
            if (dateLaunchCount <= 5) {
                editor.putLong("launch_date_time", System.currentTimeMillis());
                dateLaunchCount = dateLaunchCount + 1;
            }
        }


        // Stored values 1 through 5 are incremented, so once 6 is stored every later launch takes
        // the else branch and closes the task without a dialog.
        if (totalLaunchCount <= 5) {
            if (editor != null) {
                editor.putInt("total_launch_count", totalLaunchCount + 1);
                // apply also writes the first-launch and launch-time values queued above, since
                // they share this editor.
                editor.apply();
            }

            // The very first counted launch shows the dialog without waiting a day.
            if(totalLaunchCount==1)
            {
                showRateDialog(appContext,ratingLayout,submitBtnId);
            }else {
                // launchDateTime still holds the value read before the editor update above, so
                // this repeats the same day check.
                if (System.currentTimeMillis() >= launchDateTime + (24 * 60 * 60 * 1000L)) {
                    showRateDialog(appContext, ratingLayout, submitBtnId);
                } else {
                    // When no dialog is due, the method sets ScreenHome.sessionFlag and then ends
                    // this activity and the others in its task affinity.
                    ScreenHome.sessionFlag = true;
                    ((Activity) context).finishAffinity();
                }
            }
        } else {
            ScreenHome.sessionFlag = true;
            ((Activity) context).finishAffinity();
        }
        // commit writes anything still queued, such as the launch time when the count branch was
        // skipped, and blocks until it is stored.
        editor.commit();
    }

    /**
     * Builds and shows a rating dialog that cannot be cancelled. The context must be an Activity
     * for the inflater cast, and the store branch reads rateCount from the static field set by
     * onAppLaunch.
     */
    public static void showRateDialog(final Context context, int ratingLayout, int submitBtnId) {
        final SharedPreferences prefs = context.getSharedPreferences("app_rater", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        // Checked again here because this public method can be called without going through
        // onAppLaunch.
        if (prefs.getBoolean("do_not_show_again", false)) {
            return;
        }
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The transparent window background lets the inflated layout's own shape show. With
        // setCancelable(false) and no outside-touch cancel, only the dismiss button or the submit
        // action closes the dialog.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        LayoutInflater inflater = ((Activity)context).getLayoutInflater();
        // The layout must hold a TextView with submitBtnId, a TextView with R.id.dismissButton
        // and a ScaleRatingBar with R.id.ratingBar.
        View view = inflater.inflate(ratingLayout, null);
        final TextView action = view.findViewById(submitBtnId);
        final TextView dismissButton = view.findViewById(R.id.dismissButton);

        final ScaleRatingBar ratingBar = view.findViewById(R.id.ratingBar);
        // Each listener call restyles the submit button: 0 stars hides the dismiss button and uses
        // the default background, 1 to 4 stars show Feedback, and 5 stars shows Rate Now.
        // Fractional ratings such as 2.5 match no branch and leave the button as it was.
        ratingBar.setOnRatingChangeListener((changedBar, rating, fromUser) -> {
                if (rating == 0) {
                    dismissButton.setVisibility(View.GONE);
                    action.setBackgroundResource(R.drawable.defaultButtonBackground);
                    action.setTextColor(Color.parseColor("#ffffff"));
                    action.setText("Rate Now");
                } else if (rating == 1) {
                    dismissButton.setVisibility(View.VISIBLE);
                    action.setBackgroundResource(R.drawable.activeButtonBackground);
                    action.setTextColor(Color.parseColor("#ffffff"));
                    action.setText("Feedback");
                } else if (rating == 2) {
                    dismissButton.setVisibility(View.VISIBLE);
                    action.setBackgroundResource(R.drawable.activeButtonBackground);
                    action.setTextColor(Color.parseColor("#ffffff"));
                    action.setText("Feedback");
                } else if (rating == 3) {
                    dismissButton.setVisibility(View.VISIBLE);
                    action.setBackgroundResource(R.drawable.activeButtonBackground);
                    action.setTextColor(Color.parseColor("#ffffff"));
                    action.setText("Feedback");
                } else if (rating == 4) {
                    dismissButton.setVisibility(View.VISIBLE);
                    action.setBackgroundResource(R.drawable.activeButtonBackground);
                    action.setTextColor(Color.parseColor("#ffffff"));
                    action.setText("Feedback");
                } else if (rating == 5) {
                    dismissButton.setVisibility(View.VISIBLE);
                    action.setBackgroundResource(R.drawable.activeButtonBackground);

                    action.setTextColor(Color.parseColor("#ffffff"));
                    action.setText("Rate Now");
                }

        });


        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*
                    * if rating is 0, show a toast asking to fill the stars
                    * */

                if (ratingBar.getRating() == 0) {
                    Toast.makeText(context, "Fill the stars", Toast.LENGTH_SHORT).show();
                } else if (ratingBar.getRating() >= 1 && ratingBar.getRating() <= 4) {
                    // Ratings from 1 to 4 inclusive open a chooser for a mailto URI built from the
                    // feedbackEmail string resource.
                    context.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getResources().getString(R.string.feedbackEmail))), "Chooser Title"));
                    dialog.dismiss();
                } else {
                    // Any other nonzero rating, such as 4.5 or 5, lands here. When rate_count was
                    // read as 1 or 2, the store opens and the stored count rises. When 3 was read,
                    // the click sets do_not_show_again and no store page opens. Example: three
                    // launches that each end with a 5-star submit open the store twice, then set
                    // the flag.
                    if (rateCount <= 2) {
                        if (editor != null) {
                            editor.putInt("rate_count", rateCount + 1);
                            editor.apply();
                        }
                        // The market scheme targets an installed store app. If no activity handles
                        // it, the catch falls back to the web store page.
                        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                        try {
                            context.startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                            Toast.makeText(context, " unable to find market app", Toast.LENGTH_LONG).show();
                        }

                    } else {
                        if (editor != null) {
                            editor.putBoolean("do_not_show_again", true);
                            // commit stores the flag at once, so onAppLaunch and this method
                            // return early from then on.
                            editor.commit();
                        }
                    }
                    dialog.dismiss();
                }
            }


        });
        dialog.setContentView(view);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Dims the screen behind the dialog almost completely, on a scale where 0 is no dim and 1
        // is fully dark.
        lp.dimAmount = .98f;


        dialog.getWindow().setAttributes(lp);

        dialog.show();


    }

}
