/*
 * Receives push messages through the GCM base service and turns them into system notifications; it
 * also forwards device registration changes to PushServerRegistrar. onMessage acts only when
 * Raltevo.currentUser is set and complete and Raltevo.appPrefs exists. It reads type, title and
 * message from the intent extras, picks an icon and a tap target for each type, and posts only
 * when a branch has set both canCreateNotification and a content intent. The preferences hold a
 * persistent notification counter and the comic and chapter ids already announced, which keep the
 * same item from being shown twice.
 */
package com.raltevo.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.raltevo.activity.ChapterActivity;
import com.raltevo.activity.ComicActivity;
import com.raltevo.activity.HomeActivity;
import com.raltevo.app.Raltevo;
import com.raltevo.mnc.R;
import com.raltevo.model.Chapter;
import com.raltevo.model.Comic;

import org.json.JSONObject;

import unnamed.PushServerRegistrar;

public class GCMIntentService extends GCMBaseIntentService
{
    public GCMIntentService()
    {
        super("YOUR_GCM_SENDER_ID");
    }

    @Override
    protected final void onDeletedMessages(final Context context, final int total)
    {
        Log.i("GCMIntentService", "Received deleted messages notification");
    }

    @Override
    protected final void onMessage(final Context context, final Intent intent)
    {
        Log.i("GCMIntentService", "Received message");
        // A missing title becomes "" and is replaced below with the app name; message stays raw
        // until a branch rewrites it.
        final String type = intent.getExtras().getString("type");
        String title = intent.getExtras().getString("title", "");
        String message = intent.getExtras().getString("message");
        if(Raltevo.currentUser != null && !Raltevo.currentUser.isIncomplete() && Raltevo.appPrefs != null)
        {
            int icon = R.drawable.ic_launcher;
            PendingIntent contentIntent = null;
            boolean canCreateNotification = false;

            // the running notification count doubles as the notification id
            int current_id = 0;
            // The counter is incremented and committed before the type is examined, so it also
            // advances for messages that end up showing nothing.
            current_id = Raltevo.appPrefs.prefs.getInt("notification_count", 0);
            current_id++;
            SharedPreferences.Editor prefEdit = Raltevo.appPrefs.prefs.edit();
            prefEdit.putInt("notification_count", current_id);
            prefEdit.commit();

            final long when = System.currentTimeMillis();
            // Defaulting to the app name here lets the comic and chapter branches detect an unset
            // title by comparing against it.
            if(title == null || title.isEmpty()) { title = context.getString(R.string.app_name); }

            if(type != null && !type.isEmpty())
            {
                // For links and clinks, the message extra is itself JSON with message and url
                // keys. A parse failure or a missing key leaves canCreateNotification false, so
                // nothing is shown.
                if(type.equals("links"))
                {
                    JSONObject json = null;
                    try { json = new JSONObject(message); }
                    catch (Exception e) { json = null; }
                    if(json != null)
                    {
                        try
                        {
                            message = json.getString("message");
                            final String url = json.getString("url");
                            // Tapping opens the url in whichever app handles ACTION_VIEW for it.
                            Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                            final TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                            stackBuilder.addNextIntent(viewIntent);
                            contentIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT);
                            canCreateNotification = true;
                        }
                        catch (Exception e) {
                        }
                    }
                }
                else if(type.equals("clinks"))
                {
                    // Handled the same way as links, differing only in the icon.
                    icon = R.drawable.ic_action_message_light;
                    JSONObject json = null;
                    try { json = new JSONObject(message); }
                    catch (Exception e) { json = null; }
                    if(json != null)
                    {
                        try
                        {
                            message = json.getString("message");
                            final String url = json.getString("url");
                            Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                            final TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                            stackBuilder.addNextIntent(viewIntent);
                            contentIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT);
                            canCreateNotification = true;
                        }
                        catch (Exception e) {
                        }
                    }
                }
                else if(type.equals("comic"))
                {
                    icon = R.drawable.ic_launcher;
                    // Comic notices are shown only when the promoted-comic preference is on and
                    // this comic id has not been announced yet.
                    if(Raltevo.appPrefs.isPromotedComic())
                    {
                        Comic comic = new Comic();
                        // A failed parse is swallowed, leaving the Comic's own defaults in place.
                        try { comic.populate(new JSONObject(message)); } catch (Exception e) { }
                        if(!Raltevo.appPrefs.hasComicIdReported(comic.id))
                        {
                            // Only an unset title, which by now equals the app name, is replaced
                            // with "New Comic from" plus the author name.
                            title = title.equals(context.getString(R.string.app_name)) ? ("New Comic from " + comic.authorName) : title;
                            message = comic.title;

                            final Intent prevIntent = new Intent(context, ComicActivity.class);
                            prevIntent.putExtra("series_data", comic);
                            prevIntent.putExtra("is_invoked_from_notification", true);
                            // A unique action makes each Intent distinct under
                            // Intent.filterEquals. FLAG_UPDATE_CURRENT with request code 0 then
                            // creates a new PendingIntent instead of overwriting the extras of one
                            // still attached to an older notification.
                            prevIntent.setAction(Long.toString(System.currentTimeMillis()));
                            final TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                            stackBuilder.addNextIntent(prevIntent);
                            contentIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
                            // Recording the id stops a repeated push for the same comic from
                            // notifying again.
                            Raltevo.appPrefs.addComicIdReport(comic.id);
                            canCreateNotification = true;
                        }
                    }
                }
                else if(type.equals("series") || type.equals("chapter"))
                {
                    icon = R.drawable.ic_launcher;
                    Chapter chapter = new Chapter();
                    try { chapter.populate(new JSONObject(message)); } catch (Exception e) { }
                    // Chapter and series pushes share one path and are deduplicated by chapter id.
                    if(!Raltevo.appPrefs.hasChapterIdReported(chapter.id))
                    {
                        title = title.equals(context.getString(R.string.app_name)) ? ("New Chapter from " + chapter.seriesTitle) : title;
                        // There are two ways through: the subscribed preference with a title
                        // mentioning subscribe or langganan, or the new-chapter-of-promoted
                        // preference. The replacement title built just above has neither word
                        // unless the series title does, so an untitled push normally needs the
                        // second preference.
                        if( (Raltevo.appPrefs.isSubscribedComic() && (title.toLowerCase().contains("subscribe") || title.toLowerCase().contains("langganan")))
                                || Raltevo.appPrefs.isNewChapterOfPromotedComic())
                        {
                            message = "#" + chapter.getNumber() + " " + chapter.title;

                            final Intent prevIntent = new Intent(context, ChapterActivity.class);
                            prevIntent.putExtra("comic_data", chapter);
                            prevIntent.putExtra("is_invoked_from_notification", true);
                            prevIntent.setAction(Long.toString(System.currentTimeMillis()));
                            final TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                            stackBuilder.addNextIntent(prevIntent);
                            contentIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
                            // As with comics, the id is recorded only once the notification is
                            // certain to be posted.
                            Raltevo.appPrefs.addChapterIdReport(chapter.id);
                            canCreateNotification = true;
                        }
                    }
                }
                else if(type.equals("broadcast"))
                {
                    icon = R.drawable.ic_launcher;
                    // Broadcast messages always notify; they open HomeActivity and show the
                    // message text unchanged.
                    Intent prevIntent = new Intent(context, HomeActivity.class);
                    final TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                    stackBuilder.addNextIntent(prevIntent);
                    contentIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
                    canCreateNotification = true;
                }
            }
            if(canCreateNotification && contentIntent != null)
            {
                final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
                notificationBuilder.setSmallIcon(icon);
                notificationBuilder.setContentTitle(title);
                notificationBuilder.setContentText(message);
                notificationBuilder.setTicker(message);
                notificationBuilder.setWhen(when);
                notificationBuilder.setContentIntent(contentIntent);
                final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                final Notification notification = notificationBuilder.build();
                // Auto-cancel removes the notification once it is tapped, and sound and vibration
                // use the device defaults.
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                notification.defaults |= Notification.DEFAULT_SOUND;
                notification.defaults |= Notification.DEFAULT_VIBRATE;
                notificationManager.notify(current_id, notification);
                // the in-app message: HomeActivity's MessageReceiver shows it as a toast
                context.sendBroadcast(new Intent("com.raltevo.util.pushnotification.DISPLAY_MESSAGE").putExtra("message", message));
            }
        }
    }

    @Override
    protected final boolean onRecoverableError(final Context context, final String errorIdentifier)
    {
        Log.i("GCMIntentService", "Received recoverable error: " + errorIdentifier);
        // Logs the error and then keeps the base class's default decision.
        return super.onRecoverableError(context, errorIdentifier);
    }

    @Override
    public final void onError(final Context context, final String errorIdentifier)
    {
        Log.i("GCMIntentService", "Received error: " + errorIdentifier);
    }

    @Override
    protected final void onRegistered(final Context context, final String registrationId)
    {
        Log.i("GCMIntentService", "Device registered");
        // The registration id is sent to the push server only for a complete signed-in user;
        // otherwise it is dropped.
        if(Raltevo.currentUser != null && !Raltevo.currentUser.isIncomplete())
            PushServerRegistrar.register(context, registrationId);
    }

    @Override
    protected final void onUnregistered(final Context context, final String registrationId)
    {
        Log.i("GCMIntentService", "Device unregistered");
        // Unregistration runs whatever the user state.
        PushServerRegistrar.unregister(context, registrationId);
    }
}
