/*
 * Drives the first two screens under Robolectric and prints the visible texts of each, so a run
 * shows what a user would see before and after choosing a language.
 */
package com.ixtarex.jago_news;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, with Robolectric as its host (README: mvn -B test -Dtest=StartApp): launches
 * the manifest's launcher activity as Android would, prints its screen, taps Next and prints the
 * screen that opens once the portal has answered.
 */
public class StartApp extends PortalTest {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The package manager supplies the launcher intent, so the first screen is whichever
        // activity the manifest declares.
        Activity language = launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        print(language);
        // Next starts the main screen through an intent, which the shadow records instead of
        // launching, so launch builds it from that intent.
        language.findViewById(R.id.fabNext).performClick();
        Activity main = launch(shadowOf(language).getNextStartedActivity());
        TabLayout tabs = main.findViewById(R.id.tabs);
        // More than one tab and a news row title mean the portal's categories and first news have
        // arrived.
        await(() -> tabs.getTabCount() > 1 && main.findViewById(R.id.tv_thumb_title) != null);
        print(main);
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The class is resolved by name from the intent's component; a class that is not an
        // Activity throws ClassCastException.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A view with no visible area is skipped together with its whole subtree.
        if (!view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Only non-empty texts are printed, in depth-first order.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
