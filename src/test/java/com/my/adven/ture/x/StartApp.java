/*
 * Launches every activity that the app's manifest declares under Robolectric, one after another,
 * and prints what it sees: the display density, each view of the content frame with its top,
 * height, top margin and visibility, and the HeyzapAds log messages before and after a back press.
 * The log is cleared before each activity and after each printout, so each printout shows only the
 * messages of its own step.
 */
package com.my.adven.ture.x;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: runs the app in its host, Robolectric. Launches each activity that the manifest
 * declares, prints its content view tree and the ad SDK stand-in's log, then presses back.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        // GET_ACTIVITIES fills the activities array from the manifest; each class is loaded by
        // name and must be an Activity, or asSubclass throws ClassCastException.
        for (ActivityInfo info : packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES).activities) {
            ShadowLog.clear();
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class)).create();
            Activity activity = controller.get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content.getChildCount() == 0) {
                // The app's own screen would set its layout here; a plain view stands for it.
                activity.setContentView(new View(activity));
            }
            // Same lifecycle order as the tests' launch; idling the main looper then runs pending
            // layout, so the printed tops and heights are set.
            controller.start().postCreate(null).resume().visible();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== " + info.name + " (density " + activity.getResources().getDisplayMetrics().density + ")");
            print(content, "  ");
            printLog();
            activity.onBackPressed();
            System.out.println("  back pressed:");
            printLog();
            System.out.println("  finishing: " + activity.isFinishing());
        }
    }

    private static void print(View view, String indent) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Views whose layout params carry no margins are printed without a topMargin entry.
        String margin = params instanceof ViewGroup.MarginLayoutParams ? " topMargin=" + ((ViewGroup.MarginLayoutParams) params).topMargin : "";
        System.out.println(indent + view.getClass().getSimpleName() + " top=" + view.getTop() + " height=" + view.getHeight()
                + margin + (view.getVisibility() == View.VISIBLE ? " visible" : " not visible"));
        // Recurses into each group, indenting two more spaces per level.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    private static void printLog() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HeyzapAds")) {
            System.out.println("  HeyzapAds: " + item.msg);
        }
        // Clearing here limits the next printout to messages logged after this point.
        ShadowLog.clear();
    }
}
