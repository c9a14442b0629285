/*
 * Base class for the app tests. Before each test it builds MyAppActivity under Robolectric, runs
 * the main looper and clears the shadow log, so every test starts with an empty log. Tests then
 * call the activity's static coc methods, run the looper with idle or idleFor, and read the
 * results from the log. answers() returns the scripts passed to evalString, and logged() and
 * logs() return the messages of other tags.
 */
package com.belrato.daily.poker;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts MyAppActivity as Android does and reads what the app hands the game's scripts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected ActivityController<MyAppActivity> controller;
    protected MyAppActivity activity;

    @Before
    public void startApp() {
        // setup() takes the activity through creation until it is resumed and visible.
        controller = Robolectric.buildActivity(MyAppActivity.class).setup();
        activity = controller.get();
        idle();
        // The log is cleared only after idle(), so start-up messages are dropped and tests see
        // only what they cause.
        ShadowLog.clear();
    }

    /** A paused app's net-type timer stays quiet, so it can't answer into later tests. */
    @After
    public void leaveApp() {
        // A test may destroy the activity itself, so the activity is paused only while it is still
        // alive.
        if (!activity.isDestroyed()) {
            controller.pause();
        }
    }

    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    protected static void idleFor(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The scripts handed to evalString since the last call, after the main looper has run. */
    protected static List<String> answers() {
        idle();
        return logs("evalString");
    }

    /** The messages logged under tag since the log was last cleared. */
    protected static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The messages logged under tag since the last call; clears the log. */
    protected static List<String> logs(String tag) {
        // The messages are read before the clear, so the list holds everything up to now.
        // ShadowLog.clear empties every tag, not only this one.
        List<String> messages = logged(tag);
        ShadowLog.clear();
        return messages;
    }

    protected Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The newest screen started for a result closes with resultCode and data. */
    protected void finishStarted(int resultCode, Intent data) {
        // Popping the plain started queue as well keeps this screen from turning up in a later
        // nextStarted().
        shadowOf(activity).getNextStartedActivity();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        // receiveResult delivers onActivityResult with the request code under which this intent
        // was started.
        shadowOf(activity).receiveResult(started, resultCode, data);
        idle();
    }
}
