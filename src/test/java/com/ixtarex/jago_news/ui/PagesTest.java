/*
 * Robolectric tests that drive MainActivity's menu to the site's content pages and the language
 * screen. An About or Contact page replaces the home fragment, and its menu icon brings the home
 * fragment back. The language screen changes the static AppConstant.URL_BASE and then restarts
 * MainActivity, which shows that site's tabs. A page the chosen site lacks ends in the portal's
 * message as a toast. Each test sets URL_BASE before the screens that read it are created, and it
 * waits for loads instead of assuming they are done.
 */
package com.ixtarex.jago_news.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.ixtarex.jago_news.AppConstant;
import com.ixtarex.jago_news.MainActivity;
import com.ixtarex.jago_news.PortalTest;
import com.ixtarex.jago_news.R;
import com.ixtarex.jago_news.Url;
import com.ixtarex.jago_news.ui.home.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PagesTest extends PortalTest {

    @Test
    public void aboutAndContactShowTheChosenSitesPageAndTheMenuIconReturns() throws Exception {
        // URL_BASE is static and is set before the activity starts, so the pages it loads come
        // from the English site.
        AppConstant.URL_BASE = Url.URL_BASE_ENGLISH;
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Expected title and description for each menu item, matched by index with items below.
        String[][] pages = {{"About us", "News in English."}, {"Contact us", "Mail: news@portal.example"}};
        int[] items = {R.string.about_us, R.string.contact_us};
        for (int i = 0; i < items.length; i++) {
            shadowOf(main).clickMenuItem(items[i]);
            // Opening a page is asynchronous, so the test waits until the home fragment is
            // replaced and the title has text, not just until the fragment changes.
            await(() -> !(shown(main) instanceof HomeFragment)
                    && ((TextView) shown(main).requireView().findViewById(R.id.title)).length() > 0);
            assertEquals(pages[i][0], ((TextView) shown(main).getView().findViewById(R.id.title)).getText().toString());
            // trim ignores whitespace around the loaded description.
            assertEquals(pages[i][1], ((TextView) shown(main).getView().findViewById(R.id.description)).getText().toString().trim());
            shown(main).getView().findViewById(R.id.menu).performClick();
            // Waiting for the home fragment again makes the next menu click start from the same
            // state as the first.
            await(() -> shown(main) instanceof HomeFragment && shown(main).isVisible());
        }
    }

    @Test
    public void theLanguageScreenSwitchesTheSiteAndReopensTheMainScreen() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(main).clickMenuItem(R.string.language);
        await(() -> main.findViewById(R.id.cardEnglish) != null);
        main.findViewById(R.id.cardEnglish).performClick();
        // The card click updates URL_BASE at once, before any restart.
        assertEquals(Url.URL_BASE_ENGLISH, AppConstant.URL_BASE);
        main.findViewById(R.id.fabNext).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Robolectric only records the started intent, so the restarted MainActivity is built from
        // it here.
        MainActivity english = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = english.findViewById(R.id.tabs);
        // The tabs fill asynchronously; the first tab's title is left unchecked.
        await(() -> tabs.getTabCount() == 3);
        assertEquals("India", tabs.getTabAt(1).getText());
        assertEquals("World", tabs.getTabAt(2).getText());
    }

    @Test
    public void aPageTheSiteLacksShowsThePortalsMessage() throws Exception {
        // The Hindi site has no contact page, so the expected result is a toast rather than a
        // page.
        AppConstant.URL_BASE = Url.URL_BASE_HINDI;
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(main).clickMenuItem(R.string.contact_us);
        await(() -> "No Data Found".equals(ShadowToast.getTextOfLatestToast()));
    }
}
