package com.ixtarex.jago_news;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import portal.Portal;

/**
 * Runs the app under Robolectric against the portal's stand-in on this machine, started once
 * unless the system property portal.root already names a portal.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PortalTest {
    static {
        if (System.getProperty("portal.root") == null) {
            try {
                System.setProperty("portal.root", Portal.start());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /** Each test starts on the default language's site. */
    @Before
    public void defaultSite() {
        AppConstant.URL_BASE = Url.URL_BASE_GUJRATI;
    }

    /** The screen that the main screen shows. */
    public static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Runs the main looper, where the portal's answers arrive, until done holds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
