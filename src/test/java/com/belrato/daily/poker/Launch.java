/*
 * Replays a file of scripted steps against MyAppActivity and prints what each one causes. run
 * starts the activity and then handles each non-empty line by its first field. After every line it
 * runs the main looper and prints each screen started since the previous line. printStarted fills
 * requestCodes and updates lastForResult, which the next result line closes, and it grants any
 * runtime permission the app asks for.
 */
package com.belrato.daily.poker;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * The app's start: Android's part is Robolectric's, the engine's part is this class. It starts
 * MyAppActivity, then takes the lines of the file named by -Dcalls, fields separated by tabs:
 * cocXxx and its arguments (a call from the game's scripts), result resultCode key=value... (the
 * newest screen started for a result closes), broadcast action key=value..., click text (a tap on
 * the shown view with that text), wait ms. Run: mvn -q test -Dtest=Launch -Dcalls=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    private MyAppActivity activity;
    /**
     * The map is keyed by identity because Intent doesn't override equals, and printStarted looks
     * up the same Intent objects the shadow handed out.
     */
    private final Map<Intent, Integer> requestCodes = new IdentityHashMap<>();
    /**
     * Holds the newest intent started with a non-negative request code, and stays null until one
     * has been seen.
     */
    private Intent lastForResult;

    @Test
    public void run() throws Exception {
        // Sending ShadowLog to stdout mixes the app's log messages into the replay's own output.
        ShadowLog.stream = System.out;
        activity = Robolectric.buildActivity(MyAppActivity.class).setup().get();
        printStarted();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.trim().isEmpty()) {
                continue;
            }
            System.out.println("> " + line);
            // The -1 limit keeps trailing empty fields, so an empty last argument still counts
            // toward the number of arguments in call.
            String[] fields = line.split("\t", -1);
            switch (fields[0]) {
                case "result":
                    shadowOf(activity).receiveResult(lastForResult, Integer.parseInt(fields[1]), extras(fields, 2));
                    break;
                case "broadcast":
                    activity.sendBroadcast(extras(fields, 2).setAction(fields[1]));
                    break;
                case "click":
                    click(fields[1]);
                    break;
                case "wait":
                    long ms = Long.parseLong(fields[1]);
                    // A wait sleeps in real time for work on other threads, and also advances
                    // looper time by the same amount for posted work.
                    Thread.sleep(ms);
                    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
                    break;
                default:
                    call(fields);
            }
            shadowOf(getMainLooper()).idle();
            printStarted();
        }
    }

    /**
     * Picks the first declared method whose name matches and whose parameter count equals the
     * number of arguments, and invokes it with a null receiver as a static method. int parameters
     * are parsed, and every other parameter gets the raw string.
     */
    private static void call(String[] fields) throws Exception {
        for (Method method : MyAppActivity.class.getDeclaredMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (method.getName().equals(fields[0]) && types.length == fields.length - 1) {
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    args[i] = types[i] == int.class ? (Object) Integer.parseInt(fields[i + 1]) : fields[i + 1];
                }
                method.setAccessible(true);
                method.invoke(null, args);
                return;
            }
        }
        System.out.println("no method " + fields[0] + " with " + (fields.length - 1) + " arguments");
    }

    /** data=URI sets the intent's data; other keys are string extras. */
    private static Intent extras(String[] fields, int from) {
        Intent intent = new Intent();
        for (int i = from; i < fields.length; i++) {
            // The limit of 2 keeps any further = inside the value. A field with no = becomes an
            // extra with an empty string.
            String[] pair = fields[i].split("=", 2);
            if (pair[0].equals("data")) {
                intent.setData(Uri.parse(pair[1]));
            } else {
                intent.putExtra(pair[0], pair.length > 1 ? pair[1] : "");
            }
        }
        return intent;
    }

    private void click(String text) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A popup that is showing is searched first because it isn't part of the activity's decor
        // view. The activity's own view tree is searched only when the popup has no match.
        View view = popup != null && popup.isShowing() ? find(popup.getContentView(), text) : null;
        if (view == null) {
            view = find(activity.getWindow().getDecorView(), text);
        }
        if (view == null) {
            System.out.println("no view shows " + text);
        } else {
            view.performClick();
        }
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // A text view that isn't clickable itself hands the click to its parent.
            return view.isClickable() ? view : (View) view.getParent();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void printStarted() {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult forResult;
        // Draining the for-result queue first fills requestCodes, so the loop below can print each
        // intent's request code, or -1 when it has none.
        while ((forResult = shadow.getNextStartedActivityForResult()) != null) {
            requestCodes.put(forResult.intent, forResult.requestCode);
            if (forResult.requestCode >= 0) {
                lastForResult = forResult.intent;
            }
        }
        Intent started;
        while ((started = shadow.getNextStartedActivity()) != null) {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.getAction())) {
                // The player allows what the app asks for.
                ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
                System.out.println("permissions asked and granted: " + Arrays.toString(request.requestedPermissions));
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                // A new int array is all zeros, which equals PERMISSION_GRANTED, so every
                // permission is reported as granted.
                int[] granted = new int[request.requestedPermissions.length];
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
                shadowOf(getMainLooper()).idle();
                // The callback may start more screens, so the queues are read again and this pass
                // ends. Anything still left in the plain queue is handled by that nested call.
                printStarted();
                return;
            }
            System.out.println("started: action=" + started.getAction() + " data=" + started.getData()
                    + " extras=" + (started.getExtras() == null ? "{}" : started.getExtras().toString())
                    + " requestCode=" + requestCodes.getOrDefault(started, -1));
        }
    }
}
