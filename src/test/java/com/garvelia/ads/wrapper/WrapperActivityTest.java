/*
 * Runs every test against both wrapper activities through the parameterized runner, launching each
 * the way the app would and checking what the HeyZap SDK was asked through the messages logged
 * under HeyzapAds. launch drives the lifecycle and settles the main looper, log reads the
 * messages, field reads private state by reflection, and Recorder is an extra network slipped into
 * a live manager to record which events reach it.
 */
package com.garvelia.ads.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.InflateException;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garvelia.ads.AbstractAdNetwork;
import com.garvelia.ads.AdNetworkManagerBase;
import com.garvelia.ads.PloomLinearLayout;
import com.garvelia.ads.data.vo.AppScreenVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Each job of both wrapper activities, run as the app joins them. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class WrapperActivityTest {
    private final Class<? extends Activity> activityClass;
    private ActivityController<? extends Activity> controller;
    /**
     * When set before launch, the activity's inflater gets a factory that throws for every view it
     * tries to create.
     */
    private boolean bannerFails = false;

    public WrapperActivityTest(Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
    }

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> activities() {
        // Each row holds one activity class; the name pattern adds that class to each test's name.
        return Arrays.asList(new Object[][] {{PloomWrapperActivity1454594707586.class}, {PloomWrapperActivity1454594707587.class}});
    }

    @Test
    public void startsTheSdkAndShowsTheIntroOnce() throws Exception {
        Activity activity = launch();
        assertEquals(true, field(this.activityClass, activity, "initialized"));
        // A second pause and resume must not start the SDK or show the intro again, so the log
        // holds exactly two entries.
        this.controller.pause().resume();
        String name = this.activityClass.getSimpleName();
        assertEquals(Arrays.asList("start publisherId=demo-publisher-0001 from " + name, "display interstitial on " + name), log());
    }

    @Test
    public void firstBackShowsTheExitOnceAndFinishes() throws Exception {
        Activity activity = launch();
        // The first back press is expected to finish the activity; the second adds nothing, so the
        // exit display is the third and last entry, after the start and the intro.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        activity.onBackPressed();
        assertEquals(3, log().size());
        assertEquals("display interstitial on " + this.activityClass.getSimpleName(), log().get(2));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void eventsReachTheNetworksThroughTheManager() throws Exception {
        Activity activity = launch();
        Object manager = field(this.activityClass, activity, "adNetworkManager");
        Recorder recorder = new Recorder(activity);
        ((List<AbstractAdNetwork>) field(AdNetworkManagerBase.class, manager, "networks")).add(recorder);
        // No hook exists for stop, so this yields only pause, start and resume in the recorder.
        this.controller.pause().stop().start().resume();
        activity.onConfigurationChanged(new Configuration(activity.getResources().getConfiguration()));
        KeyEvent unhandled = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // When no network handles the key, the activity still returns true, and the test expects
        // the back key to be tracked, as Activity.onKeyDown does for it.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, unhandled));
        assertTrue("the activity tracks a key that no network handles", (unhandled.getFlags() & KeyEvent.FLAG_START_TRACKING) != 0);
        recorder.handlesKeys = true;
        KeyEvent handled = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Once a network reports the key handled, the result stays true but tracking is not
        // started.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, handled));
        assertEquals(0, handled.getFlags() & KeyEvent.FLAG_START_TRACKING);
        this.controller.destroy();
        // Both key presses reached the recorder, handled or not, hence two key entries; destroy
        // comes last.
        assertEquals(Arrays.asList("pause", "start", "resume", "configuration", "key", "key", "destroy"), recorder.calls);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void bannerSitsOnTopAndPushesTheContentDown() {
        ViewGroup content = launch().findViewById(android.R.id.content);
        View banner = content.getChildAt(content.getChildCount() - 1);
        assertTrue(banner instanceof PloomLinearLayout);
        assertEquals(100, banner.getHeight());
        assertEquals(0, banner.getTop());
        assertEquals(View.VISIBLE, banner.getVisibility());
        View appContent = content.getChildAt(0);
        // The app's content is pushed down by a top margin equal to the banner height, so it
        // starts at 100 px while the banner sits at 0.
        assertEquals(100, ((ViewGroup.MarginLayoutParams) appContent.getLayoutParams()).topMargin);
        assertEquals(100, appContent.getTop());
    }

    @Test
    public void aBannerThatFailsToInflateLeavesTheActivityWithoutAds() throws Exception {
        this.bannerFails = true;
        Activity activity = launch();
        // With inflation failing, the manager stays null, back still finishes the activity and the
        // SDK logs nothing.
        assertNull(field(this.activityClass, activity, "adNetworkManager"));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(log().isEmpty());
    }

    /** Creates the activity, gives a plain one the content its app would set, then starts and lays it out. */
    private Activity launch() {
        this.controller = Robolectric.buildActivity(this.activityClass).create();
        Activity activity = this.controller.get();
        // Only an activity whose create step left the content frame empty gets a plain View; one
        // that set its own content keeps it.
        if (((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() == 0) {
            activity.setContentView(new View(activity));
        }
        if (this.bannerFails) {
            // Installed after create; the test relies on the banner being inflated in a later
            // step.
            activity.getLayoutInflater().setFactory((name, context, attrs) -> { throw new InflateException(name); });
        }
        this.controller.start().postCreate(null).resume().visible();
        // Runs posted main-thread work so that tops and heights are settled before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<String> log() {
        List<String> messages = new ArrayList<String>();
        // Only the message text is kept, so a refused display's warning would show up as an
        // ordinary entry.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HeyzapAds")) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static Object field(Class<?> owner, Object object, String name) throws Exception {
        // getDeclaredField searches only the given class, not its superclasses, so a field such as
        // networks needs AdNetworkManagerBase as owner.
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    private static class Recorder extends AbstractAdNetwork {
        final List<String> calls = new ArrayList<String>();
        boolean handlesKeys = false;

        Recorder(Activity activity) {
            // An empty screen leaves every option field of the base class null.
            super("recorder", new AppScreenVO(), activity, null);
        }

        @Override public void onActivityStart() { this.calls.add("start"); }
        @Override public void onActivityResume() { this.calls.add("resume"); }
        @Override public void onActivityPause() { this.calls.add("pause"); }
        @Override public void onActivityDestroy() { this.calls.add("destroy"); }
        @Override public void onActivityConfigurationChanged(Configuration newConfig) { this.calls.add("configuration"); }

        @Override
        public boolean onActivityKeyDown(int keyCode, KeyEvent event) {
            this.calls.add("key");
            // Returns the flag the test flips, so one recorder can first decline the back key and
            // then handle it.
            return this.handlesKeys;
        }
    }
}
