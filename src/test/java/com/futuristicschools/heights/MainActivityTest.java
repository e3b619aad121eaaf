/*
 * Drives MainActivity under Robolectric from the package's own launch intent, clicks its buttons
 * and reads the dialog fragment stored under the tag "policy". PolicyDialogWebViewTest reuses the
 * static helpers launch, click, shown and text. Lookups idle the main looper first, because
 * DialogFragment.show only queues a fragment transaction.
 */
package com.futuristicschools.heights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as its launcher does and goes through both texts and the close image. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Fails early if the launch intent resolves to another activity, so the tests start from the
     * real entry point; setup() runs the activity through create, start and resume.
     */
    static ActivityController<MainActivity> launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.futuristicschools.heights");
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    static DialogFragment click(MainActivity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        return shown(activity);
    }

    /** Runs the pending fragment transactions and returns the dialog the activity shows, or null. */
    static DialogFragment shown(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("policy");
    }

    /**
     * The view with id Policy_wevView is read as a TextView; getDialog() only returns a dialog
     * once the fragment has been shown.
     */
    static String text(DialogFragment fragment) {
        return ((TextView) fragment.getDialog().findViewById(R.id.Policy_wevView)).getText().toString();
    }

    @Test
    public void launcherShowsTermsClosesThemAndShowsPrivacyPolicy() {
        MainActivity activity = launch().get();

        DialogFragment terms = click(activity, R.id.terms_btn);
        Dialog dialog = terms.getDialog();
        assertTrue(dialog.isShowing());
        assertTrue(text(terms).startsWith("Terms & Conditons\n"));
        // The dialog window must span the full screen width.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().width);

        // The close image must both dismiss the dialog and remove the fragment, so the tag lookup
        // afterwards finds nothing.
        dialog.findViewById(R.id.cancel_img).performClick();
        assertNull(shown(activity));
        assertFalse(dialog.isShowing());

        assertTrue(text(click(activity, R.id.privacy_btn)).startsWith("Privacy Policy\n"));
    }
}
