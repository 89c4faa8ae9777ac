package com.welbetor.mathcalculator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Drives the app as a user does: the launcher activity, taps on its rows, the screens they open. */
final class App {
    private App() {
    }

    /** The manifest's launcher activity, created, started and resumed as Android starts it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            Class<T> launcher = (Class<T>) Class.forName(launch.getComponent().getClassName());
            T activity = Robolectric.buildActivity(launcher, launch).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the copy HUD's own timer has closed it, so that no timer of this test fires in
     * the next one.
     */
    static void awaitHudClosed() throws InterruptedException {
        Dialog hud = ShadowDialog.getLatestDialog();
        for (int waited = 0; hud != null && hud.isShowing() && waited < 2000; waited += 50) {
            Thread.sleep(50);
            idle();
        }
    }

    static RecyclerView.ViewHolder row(Activity list, int position) {
        RecyclerView items = list.findViewById(R.id.item_list);
        return items.findViewHolderForAdapterPosition(position);
    }

    /** Taps a row on a phone and opens the screen that the tap started. */
    static ItemDetailActivity tapRow(ItemListActivity list, int position) {
        row(list, position).itemView.performClick();
        return openStarted(list);
    }

    static ItemDetailActivity openStarted(Activity from) {
        Intent started = shadowOf(from).getNextStartedActivity();
        ItemDetailActivity detail = Robolectric.buildActivity(ItemDetailActivity.class, started).setup().get();
        idle();
        return detail;
    }

    /** Opens tool `row` as a phone user does: launch, tap its row. */
    static ItemDetailActivity openTool(int row) {
        return tapRow(launch(), row);
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void tap(Activity screen, int... ids) {
        for (int id : ids) {
            screen.findViewById(id).performClick();
        }
    }

    static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.hasPrimaryClip() ? clipboard.getPrimaryClip().getItemAt(0).getText().toString() : null;
    }
}
