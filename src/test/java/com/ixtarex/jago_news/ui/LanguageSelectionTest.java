/*
 * Checks the language screen. A tap on a card turns it white, turns the others red and switches
 * both the locale and URL_BASE. Next saves the choice under "lang" and starts MainActivity, and a
 * later start restores the saved choice.
 */
package com.ixtarex.jago_news.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.widget.TextView;

import com.ixtarex.jago_news.AppConstant;
import com.ixtarex.jago_news.MainActivity;
import com.ixtarex.jago_news.PortalTest;
import com.ixtarex.jago_news.R;
import com.ixtarex.jago_news.Url;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LanguageSelectionTest extends PortalTest {
    /**
     * The text color of an unselected card; parseColor gives an opaque ARGB int that can be
     * compared with getCurrentTextColor.
     */
    private static final int RED = Color.parseColor("#E10705");

    @Test
    public void aTapChoosesTheLanguageAndNextSavesItAndOpensTheMainScreen() {
        Language_selection activity = Robolectric.setupActivity(Language_selection.class);
        TextView gujarati = activity.findViewById(R.id.cardGuj);
        TextView hindi = activity.findViewById(R.id.cardhindi);
        assertEquals(Color.WHITE, gujarati.getCurrentTextColor());
        // With no saved choice, Gujarati is preselected and the locale follows it.
        assertEquals("gu", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());

        hindi.performClick();
        assertEquals(Color.WHITE, hindi.getCurrentTextColor());
        assertEquals(RED, gujarati.getCurrentTextColor());
        assertEquals("hi", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(Url.URL_BASE_HINDI, AppConstant.URL_BASE);

        activity.findViewById(R.id.fabNext).performClick();
        // The saved value is the language's name, not its locale code.
        assertEquals("Hindi", AppConstant.getPreferences(activity, "lang"));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSavedChoiceIsSelectedAtTheNextStart() {
        Language_selection first = Robolectric.setupActivity(Language_selection.class);
        first.findViewById(R.id.cardEnglish).performClick();
        first.findViewById(R.id.fabNext).performClick();

        // A second start reads the saved preference, so English is selected and its base set
        // without a tap.
        Language_selection next = Robolectric.setupActivity(Language_selection.class);
        assertEquals(Color.WHITE, ((TextView) next.findViewById(R.id.cardEnglish)).getCurrentTextColor());
        assertEquals(Url.URL_BASE_ENGLISH, AppConstant.URL_BASE);
    }
}
