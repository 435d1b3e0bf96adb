/*
 * Starts Result with a myscore double extra, as the pager's result button does, and checks the
 * texts it shows. The donation line comes from the Firebase database stub. Each test points that
 * stub at its own JSON file, or at a missing one, through the firebase.database.file system
 * property. Also checks that the back paths from Result and det lead to MainActivity.
 */
package com.miletra.cyclotron.colourblindnesstest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The result screen, back from it, and the details screen. */
@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void defaultDatabase() {
        // The property is JVM-wide, so without clearing it a later test would read this test's
        // file instead of the stub's default.
        System.clearProperty("firebase.database.file");
    }

    private Result result(double score) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Result.class).putExtra("myscore", score);
        // The donation text is checked straight after setup with no explicit idle, so the stub's
        // posted read has already run within setup.
        return Robolectric.buildActivity(Result.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsScorePassMessageAndDonationTotal() throws Exception {
        File database = folder.newFile("database.json");
        // donate/total holds "42 EUR", which the screen shows after "Total Donation:" followed by
        // two spaces.
        Files.write(database.toPath(), "{\"donate\": {\"total\": \"42 EUR\"}}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.database.file", database.getPath());

        Result activity = result(100.0);

        assertEquals("You Scored : 100.0 %", text(activity, R.id.textView12));
        assertTrue(text(activity, R.id.textView13).startsWith("You passed the Test."));
        assertEquals("Total Donation:  42 EUR", text(activity, R.id.textView15));
        assertFalse(activity.findViewById(R.id.button2).isEnabled());
    }

    @Test
    public void failMessageBelowEightyFiveAndNothingAvailableWhenTheReadFails() {
        // A missing file makes the stub's read fail and call onCancelled, which the screen shows
        // as Nothing Available.
        System.setProperty("firebase.database.file", new File(folder.getRoot(), "missing.json").getPath());

        Result activity = result(82.0);

        // 82.0 takes the failing message, where 100.0 above took the passing one.
        assertTrue(text(activity, R.id.textView13).startsWith("You have Colour Blindness."));
        assertEquals(" Nothing Available !!", text(activity, R.id.textView15));
    }

    @Test
    public void closedResultScreenNoLongerTakesDonationUpdates() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Result.class).putExtra("myscore", 82.0);
        ActivityController<Result> controller = Robolectric.buildActivity(Result.class, intent).create();

        // Only create has run, and the main looper is not idled before destroy. The text can
        // therefore keep its initial value only if destroy removed the listener before the stub's
        // posted read ran.
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Total Donation:0", text(controller.get(), R.id.textView15));
    }

    @Test
    public void backStartsTheTestAgainAndShowsTheInterstitial() {
        Result activity = result(82.0);

        activity.onBackPressed();

        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        boolean shown = false;
        // The InterstitialAd stub logs a line starting with "show " on each show(), so any such
        // line proves the ad was shown.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InterstitialAd")) {
            shown |= item.msg.startsWith("show ");
        }
        assertTrue(shown);
    }

    @Test
    public void detailsBackButtonReturnsToTheTest() {
        det activity = Robolectric.buildActivity(det.class).setup().get();

        activity.findViewById(R.id.dback).performClick();

        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
