package au.com.velrolix.android.ampshoppingcentre;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.velrolix.android.ampshoppingcentre.service.AMPUpdateService;
import au.com.velrolix.android.ampshoppingcentre.user.UserController;
import au.com.velrolix.android.ampshoppingcentre.util.EventBus;

import backend.Backend;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import rx.Subscription;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, as a phone plays it: starts the backend replacement, launches the app through its
 * manifest, runs the services it starts, and lets the main thread run until something shows.
 */
public final class AppHost {

    public static final Backend BACKEND = Backend.start();

    private AppHost() {
    }

    /** Launches the activity the manifest declares as the launcher. */
    public static Activity launch() throws Exception {
        Field instance = UserController.class.getDeclaredField("_instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** Launches the app and waits until this launch's sync of the centre's data has shown in the drawer. */
    public static Activity launchSynced() throws Exception {
        final List<Object> synced = new ArrayList<>();
        Subscription subscription = EventBus.bus.toObservable().ofType(AMPUpdateService.DataUpdatedEvent.class).subscribe(synced::add);
        final Activity activity = launch();
        runStartedServices();
        try {
            waitUntil(() -> !synced.isEmpty());
        } finally {
            subscription.unsubscribe();
        }
        waitUntil(() -> !texts(activity.findViewById(R.id.left_drawer)).isEmpty());
        return activity;
    }

    /** Opens the activity that the given one last started, as Android would; fails if none was. */
    public static Activity follow(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("No activity was started");
        }
        Class<? extends Activity> started = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(started, intent).setup().get();
    }

    /** Taps a view and lets the main thread run what the tap posted. */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Types into a field as a user would: it takes the focus first. */
    public static void type(Activity activity, int id, String text) {
        EditText field = (EditText) activity.findViewById(id);
        field.requestFocus();
        shadowOf(activity).setCurrentFocus(field);
        field.setText(text);
    }

    /** Runs every service the app has asked to start, as Android would. */
    @SuppressWarnings("unchecked")
    public static void runStartedServices() throws Exception {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<? extends IntentService> service = (Class<? extends IntentService>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildIntentService(service, intent).create().startCommand(0, 1);
        }
    }

    /**
     * Lets time pass on the main thread until the condition holds (Picasso, for one, hands its pictures
     * over in timed batches); fails after 20 seconds.
     */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting");
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** Waits until the image view shows a picture. */
    public static void waitForPicture(ImageView view) throws Exception {
        waitUntil(() -> view.getDrawable() != null);
    }

    /** The texts a user sees under a view (a closed drawer as when opened): text views, and the rows of lists. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts, true);
        return texts;
    }

    private static void collect(View view, List<String> texts, boolean root) {
        if (view == null || (!root && view.getVisibility() != View.VISIBLE)) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                collect(list.getAdapter().getView(i, null, list), texts, false);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts, false);
            }
        }
    }
}
