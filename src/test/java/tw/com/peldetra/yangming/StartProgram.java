/*
 * Starts StandInServer on a free port and sets the property that points the app at it. It then
 * builds MainActivity from a launcher intent and, after a fixed wait, prints the text of every
 * visible TextView under mainContainer. It asserts nothing, and its result is the console output.
 */
package tw.com.peldetra.yangming;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not part of the test run): starts the stand-in server, points the
 * app at it, starts MainActivity from the manifest's launcher intent and prints what its first
 * screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void start() throws Exception {
        TestApp.startFirebase();
        String base = StandInServer.start(0);
        System.setProperty("yangming.server", base);
        System.out.println("stand-in server: " + base);

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("tw.com.peldetra.yangming", MainActivity.class.getName());
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, launcher).setup();
        // Fifty rounds of idle plus a 100 ms sleep, about 5 seconds in all, give the start-up
        // replies time to arrive, since there is no condition to wait on.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        MainActivity activity = controller.get();
        System.out.println("first screen of MainActivity:");
        print(activity.findViewById(R.id.mainContainer), "  ");
    }

    private static void print(View view, String indent) {
        // An invisible or gone view ends the walk for its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Every line gets the same indent, so nesting does not show in the output.
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
