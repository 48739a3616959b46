/*
 * Broadcast receiver that shows a daily reminder and then reschedules itself by alarm. When the
 * stored setting is "on", it posts a high-priority notification that opens the home screen. It
 * then attaches a listener to the remote "offline" node, which copies that node's "notification"
 * field into the same setting. Last, it books its own next alarm. The setting is read before the
 * listener is attached, so a remote change takes effect on a later run, not on the run that
 * fetched it.
 */
package viewpassword.wifi.wifipasswordviewergenerate.WifiUtils;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import helpers.StringPreferences;
import viewpassword.wifi.wifipasswordviewergenerate.WifiScreens.ScreenHome;
import viewpassword.wifi.wifipasswordviewergenerate.R;

public class DailyNotification extends BroadcastReceiver {
    FirebaseDatabase database;
    DatabaseReference offlineReference;

    @Override
    public void onReceive(Context context, Intent intent) {
        // With the default "on", notifications are shown until the setting is written. Any other
        // stored value, such as one copied from the remote field, suppresses them.
        String notificationSetting= StringPreferences.getValue(context,"myapp","notification_on_off","on");
        if(notificationSetting.equals("on")) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent notifyIntent = new Intent(context, ScreenHome.class);
            notifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent resultPendingIntent = null;
            // From Android 12 (S) a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
            // is added there. Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for
            // every notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                resultPendingIntent = PendingIntent.getActivity(context, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else resultPendingIntent=PendingIntent.getActivity(context, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            Random random = new Random();
            // The id is random and may be negative. A new id posts a separate notification; a
            // repeated id would replace the one already showing.
            int notificationId = random.nextInt();

            String NOTIFICATION_CHANNEL_ID = "default";
            // The same "default" id is used on every run, and the system keeps a single channel
            // per id, so repeated creation updates that one channel.
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Channel name", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("Channel description");
            notificationManager.createNotificationChannel(notificationChannel);


            // Auto-cancel dismisses the notification on tap, and the tap opens the home screen
            // through the PendingIntent built above.
            notificationManager.notify(notificationId, new NotificationCompat.Builder(context,NOTIFICATION_CHANNEL_ID)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.notificationLargeIcon))
                    .setSmallIcon(R.drawable.notificationIcon)
                    .setContentTitle(context.getResources().getString(R.string.notificationTitle))
                    .setContentText("Wifi list, wifi password generator, detailed wifi analysis, speed test and much more with our Wifi Password Manager app. Click to start.")
                    .setSound(alarmSound).setStyle(new NotificationCompat.BigTextStyle())
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(resultPendingIntent)
                    .build());
        }


        // Any exception while reaching the database is swallowed, so the alarm rescheduling below
        // still runs.
        try
        {
            database = FirebaseDatabase.getInstance();
            offlineReference=database.getReference("offline");
            // The listener stays attached after this method returns, so later changes to the node
            // also rewrite the setting.
            offlineReference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    if(snapshot.exists()){
                        try
                        {
                            // The node is read as a map. A missing "notification" key or a non-map
                            // value throws, the exception is ignored, and the setting stays as it
                            // was.
                            HashMap<String,Object> result= (HashMap<String, Object>) snapshot.getValue();
                            StringPreferences.setValue(context,"myapp","notification_on_off",result.get("notification").toString());
                        }
                        catch (Exception e) {}
                    }
                }

                @Override
                public void onCancelled(DatabaseError error) {
                }
            });
        }
        catch (Exception e)
        {}

        // Today's date at 09:30:00 local time; milliseconds keep their current value.
        Calendar updateTime = Calendar.getInstance();
        updateTime.set(Calendar.HOUR_OF_DAY, 9);
        updateTime.set(Calendar.MINUTE, 30);
        updateTime.set(Calendar.SECOND, 0);

        Intent myIntent = new Intent(context, DailyNotification.class);
        PendingIntent pendingIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(context, 0, myIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else pendingIntent=PendingIntent.getBroadcast(context, 0, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // This is a one-shot alarm for one day after today's 09:30. A run at 09:30 or at 22:00 on
        // day D both book 09:30 on D+1. Each run books the next, which keeps the cycle daily. A
        // matching PendingIntent replaces any alarm already booked with it, and RTC_WAKEUP wakes
        // the device.
        alarmManager.set(AlarmManager.RTC_WAKEUP, updateTime.getTimeInMillis() + AlarmManager.INTERVAL_DAY, pendingIntent);

    }
}
