/*
 * Drives the real MainActivity under Robolectric through its views only. Each test starts a fresh
 * activity, moves the pager to a page and finds that page's view by its counter text. It answers
 * through the dialog that the page's option button opens. It then reads the outcome from the
 * adapter's answers array, the page's views, toasts or the intent the result button starts. The
 * main looper is idled after each paging and each answer, so queued UI work has run before
 * anything is asserted.
 */
package com.miletra.cyclotron.colourblindnesstest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** MainActivity's pager: showing, answering, flipping and scoring the plates, and opening the details screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private ViewPager pager;

    @Before
    public void start() {
        // setup takes the activity through create, start, resume and visible, so the pager has its
        // adapter and laid-out pages before any test.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        pager = activity.findViewById(R.id.viewPager);
    }

    /** Shows the page of the given position (0 based) and returns its view. */
    private View page(int position) {
        // Jumping without smooth scroll and then idling the main looper lets the pager build the
        // page before it is searched.
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The counter is the dimage string, then the 1-based number, then " /17"; position 16
        // gives the "Plate 17 /17" that the first test expects.
        String count = activity.getString(R.string.dimage) + (position + 1) + " /17";
        View found = null;
        // The pager also keeps neighbouring pages as children, so the page is found by its counter
        // rather than by child index. A second match fails the test, and no match returns null.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (count.equals(((TextView) child.findViewById(R.id.imageCount)).getText().toString())) {
                assertNull("a second view of " + count, found);
                found = child;
            }
        }
        return found;
    }

    /** Taps the option button of a page and returns the dialog it opens. */
    private AlertDialog openOptions(View page) {
        page.findViewById(R.id.button33).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void choose(AlertDialog dialog, int choice, int button) {
        ListView list = dialog.getListView();
        // A list click with no view picks the choice as a user tap would; the dialog button then
        // commits or drops it.
        list.performItemClick(null, choice, choice);
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int plateShown(View page) {
        ImageButton image = page.findViewById(R.id.swipe_image_view);
        // Plates are compared by the drawable resource the image was created from, such as plate3
        // against plate3a.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private Intent result(View lastPage) {
        lastPage.findViewById(R.id.button44).performClick();
        // Null if the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsTheSeventeenPlatesInThePager() {
        assertTrue(pager.getAdapter() instanceof customSwip);
        assertEquals(17, pager.getAdapter().getCount());
        View first = page(0);
        assertEquals(R.drawable.plate1, plateShown(first));
        assertEquals("Plate 17 /17", ((TextView) page(16).findViewById(R.id.imageCount)).getText().toString());
    }

    @Test
    public void okStoresTheChoiceAndShowsItsFeedback() {
        View first = page(0);
        AlertDialog dialog = openOptions(first);
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        assertEquals(3, dialog.getListView().getCount());

        choose(dialog, 1, DialogInterface.BUTTON_POSITIVE);

        assertFalse(dialog.isShowing());
        // The stored value is the option index, here 1; an unanswered plate holds -1, as the next
        // test shows.
        assertEquals(1, ((customSwip) pager.getAdapter()).answers[0]);
        assertEquals(activity.getString(R.string.da), ((TextView) first.findViewById(R.id.textView8)).getText());
        assertFalse(first.findViewById(R.id.button33).isEnabled());
    }

    @Test
    public void dismissStoresNothing() {
        View first = page(0);
        AlertDialog dialog = openOptions(first);

        choose(dialog, 1, DialogInterface.BUTTON_NEGATIVE);

        assertFalse(dialog.isShowing());
        assertEquals(-1, ((customSwip) pager.getAdapter()).answers[0]);
        assertEquals("", ((TextView) first.findViewById(R.id.textView8)).getText().toString());
        assertTrue(first.findViewById(R.id.button33).isEnabled());
    }

    @Test
    public void swipingBackRebuildsThePageInPlaceOfTheOldOne() {
        choose(openOptions(page(0)), 1, DialogInterface.BUTTON_POSITIVE);
        // Three pages on, page 0 is outside the pager's default one-page offscreen limit, so its
        // view is dropped. page(0) below then gets a rebuilt view whose feedback starts blank.
        page(3);

        View again = page(0);

        assertEquals("", ((TextView) again.findViewById(R.id.textView8)).getText().toString());
    }

    @Test
    public void plateFlipsOnlyAfterTheOptionButtonAndFlipsBack() {
        View third = page(2);
        View image = third.findViewById(R.id.swipe_image_view);

        // Before the option dialog has been opened, a tap on the plate only shows the prompt
        // toast. Once the dialog has been opened, even if it was dismissed unanswered, taps toggle
        // between plate3 and plate3a.
        image.performClick();
        assertEquals(activity.getString(R.string.prompt), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.plate3, plateShown(third));

        openOptions(third).dismiss();
        image.performClick();
        assertEquals(R.drawable.plate3a, plateShown(third));
        image.performClick();
        assertEquals(R.drawable.plate3, plateShown(third));
    }

    @Test
    public void resultButtonIsEnabledOnlyOnTheLastPlate() {
        assertFalse(page(0).findViewById(R.id.button44).isEnabled());
        assertFalse(page(15).findViewById(R.id.button44).isEnabled());
        assertTrue(page(16).findViewById(R.id.button44).isEnabled());
    }

    @Test
    public void allAnswersRightScoreHundred() {
        // The right option for each plate, indexed by position; choosing all 17 gives 17 right out
        // of 17, scored as 100.0.
        int[] right = {1, 0, 2, 2, 2, 0, 1, 2, 2, 0, 0, 2, 0, 3, 3, 1, 0};
        View last = null;
        for (int position = 0; position < 17; position++) {
            last = page(position);
            choose(openOptions(last), right[position], DialogInterface.BUTTON_POSITIVE);
        }
        Intent intent = result(last);
        assertEquals(Result.class.getName(), intent.getComponent().getClassName());
        // The -1 default makes a missing myscore extra fail instead of reading as a score.
        assertEquals(100.0, intent.getDoubleExtra("myscore", -1), 0);
    }

    @Test
    public void unansweredPlatesScoreNothing() {
        // Plates 2, 6, 10, 11, 13 and 17 are scored right at option 0, which no one chose here.
        assertEquals(0.0, result(page(16)).getDoubleExtra("myscore", -1), 0);
    }

    @Test
    public void detailsButtonOpensTheDetailsScreen() {
        activity.findViewById(R.id.details).performClick();
        assertEquals(det.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
