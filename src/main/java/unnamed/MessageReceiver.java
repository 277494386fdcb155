/*
 * Broadcast receiver tied to the home activity that shows the intent's "message" extra as a long
 * toast while holding a wake lock that turns the screen on. The wake lock sits in a static field
 * shared by all instances, and it is released both before a new lock is made and right after the
 * toast is shown.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.widget.Toast;

import com.raltevo.activity.HomeActivity;

public final class MessageReceiver extends BroadcastReceiver {

    private HomeActivity activity;
    private static PowerManager.WakeLock wakeLock;

    public MessageReceiver(HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context arg0, Intent intent) {

        // The intent must carry extras; a missing "message" key yields null, and the toast text
        // then ends in "null".
        String newMessage = intent.getExtras().getString("message");
        Context context = activity.getApplicationContext();
        // Releases a lock left over from an earlier call before the field is overwritten.
        if (wakeLock != null) {
            wakeLock.release();
        }
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire time, and ON_AFTER_RELEASE keeps it
        // lit briefly after release.
        wakeLock = pm.newWakeLock(
                PowerManager.FULL_WAKE_LOCK |
                        PowerManager.ACQUIRE_CAUSES_WAKEUP |
                        PowerManager.ON_AFTER_RELEASE, "WakeLock");

        // wake the screen while the message is shown
        wakeLock.acquire();
        Toast.makeText(
                activity.getApplicationContext(),
                "New Message From Comic Reader : \n" + newMessage,
                Toast.LENGTH_LONG).show();
        if (wakeLock != null) {
            wakeLock.release();
        }
        // Clearing the field keeps the next call from releasing this lock a second time.
        wakeLock = null;

    }

}
