/*
 * Checks how the dialog behaves beyond a plain open: what its selector accepts, how it closes and
 * what happens on recreation. Each test launches a fresh activity through MainActivityTest's
 * helpers, opens a text and inspects the fragment found under the tag "policy".
 */
package com.futuristicschools.heights;

import static com.futuristicschools.heights.MainActivityTest.click;
import static com.futuristicschools.heights.MainActivityTest.launch;
import static com.futuristicschools.heights.MainActivityTest.shown;
import static com.futuristicschools.heights.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The rules the dialog's jobs rest on: its selector, how it closes, and recreation. */
@RunWith(RobolectricTestRunner.class)
public class PolicyDialogWebViewTest {

    @Test
    public void onlyTheExactSelectorOneShowsTheTerms() {
        MainActivity activity = launch().get();
        // "01" has the numeric value 1 but is not the string "1", and it yields the privacy text.
        activity.showPolicy("01");
        assertTrue(text(shown(activity)).startsWith("Privacy Policy\n"));
    }

    @Test
    public void touchOutsideKeepsTheDialogAndBackKeyCancelsIt() {
        MainActivity activity = launch().get();
        Dialog dialog = click(activity, R.id.terms_btn).getDialog();

        // An outside touch is not consumed and does not dismiss the dialog; idling the looper lets
        // any queued dismissal run before the check.
        assertFalse(dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());

        // Back takes a down and an up event, and the cancel must remove the fragment as well as
        // hide the dialog.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertNull(shown(activity));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void recreatedActivityShowsTheSameTextOnce() {
        ActivityController<MainActivity> controller = launch();
        click(controller.get(), R.id.privacy_btn);

        controller.recreate();
        DialogFragment restored = shown(controller.get());
        // One fragment after recreate means the restored fragment was reused and no second dialog
        // was stacked on it.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
        assertTrue(restored.getDialog().isShowing());
        assertTrue(text(restored).startsWith("Privacy Policy\n"));
    }
}
