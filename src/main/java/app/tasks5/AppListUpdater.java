/*
 * Runs one of four separate jobs, chosen by the kind given to the constructor, and reads its four
 * untyped fields with a different cast for each kind. The transport branch looks up a backend in a
 * TransportRegistry, hands a ScheduleEvent to the registry's scheduler and completes a Task on
 * every path. The notification branch downloads a picture for a big-picture notification and falls
 * back to a plain one. The app-list branch refills the static lists in AllAppsFragment and
 * AppEntry, refreshes the adapter and sends local broadcasts. The speech branch starts a
 * recognizer and falls back to voice search if that fails.
 */
package app.tasks5;

import zennotec.launcher.jarvis.R;

import androidx.core.app.NotificationCompat;

import transport.Task;

import events.EventContext;
import events.EventPayload;

import backends.TransportBackend;

import factories.TransportFactory;

import scheduling.Scheduler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import theme.ThemeRefresher;

import app.apps.AppEntry;
import app.apps.AppSection;
import app.apps.LauncherUtils;

import zennotec.launcher.jarvis.AllAppsFragment;
import zennotec.launcher.jarvis.utils.MyFirebaseMessagingService;
import zennotec.launcher.jarvis.voiceassist.JarvisVoiceAssist;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Logger;
import zennotec.launcher.jarvis.utils.ServerUrl;

/**
 * Runnable shared by several call sites; {@link #kind} selects the work:
 * 0 schedules a transport event, 1 shows a notification with a downloaded
 * picture, 2 publishes the loaded app list, any other value starts speech
 * recognition.
 */
public final class AppListUpdater implements Runnable {
    /**
     * Selects the branch in run; 0, 1 and 2 have explicit cases, and every other value, including
     * the 3 set by the speech constructor, takes the speech path.
     */
    public final int kind;
    /**
     * Per kind: the TransportRegistry, the messaging service, the list of AppEntry items, or the
     * SpeechRecognizer.
     */
    public final Object target;
    /**
     * Per kind: the EventPayload, the picture URL string, the apps layout View, or the recognizer
     * Intent.
     */
    public final Object payload2;
    /**
     * Per kind: the Task to complete, the notification title, the search panel View (may be null),
     * or the Activity for the voice-search fallback.
     */
    public final Object extra;
    /**
     * Per kind: the EventContext, the notification text, the Android Context used for broadcasts,
     * or the fallback's string argument.
     */
    public final Object context;

    /**
     * The caller must pass objects whose types match the casts used by the chosen kind in run.
     */
    public AppListUpdater(final Object target, final Object payload, final Object extra, final Object context, final int kind) {
        this.kind = kind;
        this.target = target;
        this.payload2 = payload;
        this.extra = extra;
        this.context = context;
    }

	/**
	 * Fixes kind to 3 so run takes the default branch, and leaves context null, so that branch's
	 * fallback receives a null string.
	 */
	public AppListUpdater(final SpeechRecognizer target, final Intent payload2,
			final JarvisVoiceAssist activity) {
        this.kind = 3;
        this.target = target;
        this.payload2 = payload2;
        this.extra = activity;
        this.context = null;
	}

	@Override
    public final void run() {
    	switch (this.kind) {
    	case 0:
            {
                final EventPayload eventPayload = (EventPayload) payload2;
                final Task task = (Task) extra;
                final EventContext eventContext = (EventContext) context;
                final TransportRegistry registry = (TransportRegistry) target;
                Logger logger2 = TransportRegistry.LOGGER;
                try {
                    // A backend name with no registry entry gives null here and takes the error
                    // path rather than throwing.
                    final TransportBackend backend = registry.backendRegistry.get(eventPayload.backendName);
                    if (backend == null) {
                        final String errorMsg = "Transport backend '" + eventPayload.backendName + "' is not registered";
                        logger2.warning(errorMsg);
                        // The task is completed with an IllegalArgumentException that carries the
                        // same message that was logged.
                        task.complete(new IllegalArgumentException(errorMsg));
                    } else {
                        // The backend must also be a TransportFactory; the ScheduleEvent carries
                        // the decorated context, not the original one.
                        final EventContext decorated = ((TransportFactory) backend).decorate(eventContext);
                        ((Scheduler) registry.scheduler).execute(new ScheduleEvent(registry, eventPayload, decorated, 0));
                        // Success is reported as soon as the event is handed to the scheduler, not
                        // once it has run.
                        task.complete(null);
                    }
                } catch (Exception e) {
                    // Any exception from the lookup, the TransportFactory cast or scheduling is
                    // logged and passed to the task.
                    logger2.warning("Error scheduling event " + e.getMessage());
                    task.complete(e);
                }
                break;
            }
    	case 1:
            {
            	final String url = (String) payload2;
            	final int defaultNotificationId = MyFirebaseMessagingService.defaultNotificationId;
                final MyFirebaseMessagingService MFMS = (MyFirebaseMessagingService) target;
                // Stays null if the download or the decode fails, which selects the
                // plain-notification fallback below.
                Bitmap image = null;
                try {
                	final URL url2 = new URL(ServerUrl.of(url));
                	final HttpURLConnection connection =
                    		(HttpURLConnection) url2
                    			.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    final InputStream input = connection.getInputStream();
                    // decodeStream returns null for data it cannot decode, which also leads to the
                    // fallback.
                    image = BitmapFactory.decodeStream(input);
                } catch (Exception e) {
                    // Network and URL errors are only printed; a notification is still shown,
                    // without the picture.
                    e.printStackTrace();
                }

                final String t = (String) extra;
                final String s = (String) context;
                if (image == null) {
                    // Without a picture, the service's own showNotification builds the
                    // notification from the same title and text.
                    MFMS.showNotification(t, s);
                    break;
                }
                NotificationManager nmc = (NotificationManager) MFMS.getSystemService(Context.NOTIFICATION_SERVICE);
                // The channel is created on every call; the platform keeps an existing channel
                // with the same id instead of adding a second one.
                nmc.createNotificationChannel(new NotificationChannel(
                        "jarvis_channel",
                        "Jarvis Alerts",
                        NotificationManager.IMPORTANCE_HIGH
                ));
                NotificationCompat.Builder builder1 =
                		new NotificationCompat.Builder(MFMS, "jarvis_channel");
                builder1.setSmallIcon(R.drawable.notification);
                builder1.setContentTitle(t);
                builder1.setContentText(s);
                builder1.setAutoCancel(true);
                // 1 is the value of NotificationCompat.PRIORITY_HIGH.
                builder1.setPriority(1);
                final NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
				bigPictureStyle.bigPicture(image);
                bigPictureStyle.setSummaryText(s);
                builder1.setStyle(bigPictureStyle);
                // The same bitmap is both the expanded picture and the large icon.
                builder1.setLargeIcon(image);
                Notification notification = builder1.build();
                // The id is the current time in milliseconds truncated to int, so a call posts a
                // new notification rather than replacing an earlier one, unless two truncated
                // values happen to match.
                nmc.notify((int) System.currentTimeMillis(), notification);
                break;
            }
    	case 2:
            {
                final View appsLayout = (View) payload2;
                final Context context2 = (Context) context;
                try {
                	final ArrayList apps = AllAppsFragment.apps;
                    // If the fragment's static lists are null, they are skipped and only
                    // AppEntry.entries is rebuilt.
                    if (apps != null) {
                        // The fragment list is emptied and refilled in place, so anything holding
                        // a reference to that list sees the new contents.
                        apps.clear();
                        AllAppsFragment.apps.addAll((ArrayList<AppEntry>) target);
                    }

                    // AppEntry.entries is reused as the section list and filled in place, then
                    // copied into AllAppsFragment.sections below.
                    final ArrayList sections = AppEntry.entries;
                    sections.clear();
                    final Set<String> sectionNames = new HashSet<>();
                    for (Iterator<AppEntry> iterator = ((ArrayList<AppEntry>) target).iterator();
                            iterator.hasNext(); ) {
                        AppEntry app = iterator.next();
                        // A label that is empty adds no section name and starts with no name, so
                        // that app ends up in no section.
                        if (!app.label.isEmpty()) {
                        	// The key is the first character, upper-cased with the default locale;
                        	// the set removes duplicates, so labels "maps" and "Mail" both give
                        	// one "M".
                        	sectionNames.add(app.label.substring(0, 1).toUpperCase());
                        }
                    }

                    ArrayList<String> sortedSectionNames =
                    		new ArrayList<>(sectionNames);
                    // Natural String order sorts by character code, so digits come before
                    // capitals: "2", "A", "Z".
                    Collections.sort(sortedSectionNames);

                    for (final String name : sortedSectionNames) {
                        ArrayList<AppEntry> appsInSection = new ArrayList<>();
                        for (final AppEntry app : (ArrayList<AppEntry>) target) {
                            // Labels "maps", "Mail" and "Zoom" give section M with maps and Mail,
                            // then Z with Zoom. The whole app list is scanned for each section, so
                            // the cost grows with sections times apps.
                            if (app.label.startsWith(name) || app.label.startsWith(name.toLowerCase())) {
                                appsInSection.add(app);
                            }
                        }
                        AppSection section = new AppSection();
                        section.sectionName = name;
                        section.sectionApps = appsInSection;
                        sections.add(section);
                    }

                    final ArrayList<AppSection> sections2 = AllAppsFragment.sections;
                    if (sections2 != null) {
                        sections2.clear();
                        AllAppsFragment.sections.addAll(sections);
                    }

                    final RecyclerView.Adapter adapter = AllAppsFragment.adapter;
                    if (adapter != null) {
                        // The adapter is notified only after both static lists are refilled, so it
                        // rebinds against the new data.
                        adapter.notifyDataSetChanged();
                    }

                    appsLayout.setVisibility(View.VISIBLE);
                    View searchPanel = (View) extra;
                    if (searchPanel != null) {
                        searchPanel.setVisibility(View.GONE);
                    }

                    // Two local broadcasts go out, load_main_home first and then
                    // search_apps_update; only receivers registered with LocalBroadcastManager get
                    // them.
                    final Intent intent = new Intent("load_main_home");
                    LocalBroadcastManager.getInstance(context2).sendBroadcast(intent);

                    LocalBroadcastManager.getInstance(context2).sendBroadcast(new Intent("search_apps_update"));
                    
                    ThemeRefresher.cleanUp(context2);
                    // Set last, so the flag is raised only when every earlier step has succeeded.
                    AppEntry.entriesDirty = true;

                    Log.d("AppsLoader", "Loaded apps (main + clone): " + ((ArrayList<AppEntry>) target).size());
                } catch (Exception ex) {
                    // A failure stops the update part-way: finished steps stay done, and later
                    // ones such as the broadcasts and the dirty flag are skipped.
                    Log.e("PInfo", "Error updating UI with loaded apps", ex);
                }
                break;
            }
    	default:
            {
                final SpeechRecognizer sr = (SpeechRecognizer) target;
                final Intent it = (Intent) payload2;
            	try {
                    // Any Throwable from startListening, not only an Exception, triggers the
                    // fallback.
                    sr.startListening(it);
            	} catch (final Throwable t) {
                    Log.e("SpeechUtils", "startListening (posted) failed", t);
                    // The fallback receives the extra field as the Activity and the context field
                    // as its string.
                    LauncherUtils.startVoiceSearch((Activity) extra, (String) context);
                }
            	break;
            }
    	}
    }
}
