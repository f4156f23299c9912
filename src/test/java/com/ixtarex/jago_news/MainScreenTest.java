/*
 * Robolectric tests of the main screen against the portal. They drive the menu, tabs, child cards,
 * search and detail screen, and wait with await while answers arrive on the main looper. Other
 * cases point URL_BASE at a path where requests fail, a socket that never replies or a port with
 * nothing listening. These cases check that the loading dialog closes and that R.string.error is
 * shown.
 */
package com.ixtarex.jago_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixtarex.jago_news.ui.About_us;
import com.ixtarex.jago_news.ui.Contact_us;
import com.ixtarex.jago_news.ui.Videos;
import com.ixtarex.jago_news.ui.home.HomeFragment;
import com.ixtarex.jago_news.ui.home.Language;
import com.ixtarex.jago_news.ui.home.SearchView_data;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

public class MainScreenTest extends PortalTest {

    /** The texts of the rows that the list shows. */
    static List<String> texts(RecyclerView list, int id) {
        // Only attached children are read, so rows scrolled out of view are missing from the
        // result. Each row must contain a view with the given id.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void theMenuOpensEachScreenOverHomeAndBackReturns() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.tabs);
        // Three tabs mean HomeFragment has its categories, so Home is fully built before the menu
        // is used.
        await(() -> tabs.getTabCount() == 3);
        // Same order as MainActivity's SCREENS, paired by index with the fragment class each item
        // must show.
        int[] items = {R.string.videos, R.string.language, R.string.about_us, R.string.contact_us};
        Class<?>[] screens = {Videos.class, Language.class, About_us.class, Contact_us.class};
        for (int i = 0; i < items.length; i++) {
            shadowOf(main).clickMenuItem(items[i]);
            Class<?> screen = screens[i];
            // The new screen must be the container's current fragment and also visible, not merely
            // added.
            await(() -> screen.isInstance(shown(main)) && shown(main).isVisible());
            main.onBackPressed();
            // Home must be visible again after Back, which shows it was hidden rather than
            // removed.
            await(() -> shown(main) instanceof HomeFragment && shown(main).isVisible());
        }
        // Home comes back as it was, its tabs not built again.
        await(() -> ((TabLayout) main.findViewById(R.id.tabs)).getTabCount() >= 3);
        // Exactly three: Home kept its view while hidden, so its tabs were not added a second
        // time.
        assertEquals(3, ((TabLayout) main.findViewById(R.id.tabs)).getTabCount());

        EditText search = main.findViewById(R.id.search);
        search.setText("વરસાદ");
        // Calling onEditorAction fires the listener directly, with no keyboard involved.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchView_data.class.getName(), started.getComponent().getClassName());
        assertEquals("વરસાદ", started.getStringExtra("search_data"));
    }

    @Test
    public void aTabListsItsCategoryAndChildrenAndARowOpensTheDetail() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.tabs);
        await(() -> tabs.getTabCount() == 3);
        assertEquals("Home", tabs.getTabAt(0).getText());
        assertEquals("ગુજરાત", tabs.getTabAt(1).getText());
        assertEquals("દેશ", tabs.getTabAt(2).getText());

        // The second tab's category has children, so two requests fill the news list and the child
        // row.
        tabs.getTabAt(1).select();
        View page = ((HomeFragment) shown(main)).getCurrentFragment().getView();
        RecyclerView news = page.findViewById(R.id.news);
        RecyclerView children = page.findViewById(R.id.child);
        await(() -> texts(news, R.id.tv_thumb_title).equals(List.of("રાજ્યમાં ભારે વરસાદની આગાહી", "ખેડૂતો માટે વરસાદ રાહત"))
                && children.getChildCount() == 2);
        // Child cards are bare TextViews from My_Inquery_Cat, so the row itself is cast.
        assertEquals("સુરત", ((TextView) children.getChildAt(1)).getText().toString());

        // Tapping a child replaces the news list with that child's news, while the child row
        // stays.
        children.getChildAt(1).performClick();
        await(() -> texts(news, R.id.tv_thumb_title).equals(List.of("સુરતમાં વરસાદથી ડેમ ભરાયો")));
        // Tapping a news row starts Detail_news with that item's "Id" extra, which the shadow
        // records instead of launching.
        news.getChildAt(0).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("106", detail.getStringExtra("Id"));

        // The detail screen is built from the recorded intent, so it fetches the same id.
        Detail_news shown = Robolectric.buildActivity(Detail_news.class, detail).setup().get();
        TextView title = shown.findViewById(R.id.title);
        await(() -> title.length() > 0);
        assertEquals("સુરતમાં વરસાદથી ડેમ ભરાયો", title.getText().toString());
        assertEquals("જાગો ન્યૂઝ", ((TextView) shown.findViewById(R.id.tv_thumb_by)).getText().toString());
        assertEquals("2026-12-15 18:20", ((TextView) shown.findViewById(R.id.tv_thumb_date)).getText().toString());
        // trim removes the line breaks that the HTML conversion can add around the text.
        assertEquals("ઉકાઈ ડેમની સપાટી વધી.", ((TextView) shown.findViewById(R.id.description)).getText().toString().trim());
    }

    @Test
    public void aScreenWhoseViewIsBuiltAgainListsItsItemsOnce() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        await(() -> ((TabLayout) main.findViewById(R.id.tabs)).getTabCount() == 3);
        shadowOf(main).clickMenuItem(R.string.videos);
        await(() -> main.findViewById(R.id.grid) != null && ((GridView) main.findViewById(R.id.grid)).getCount() == 2);
        FragmentManager screens = main.getSupportFragmentManager();
        // Detaching and attaching each fragment destroys and rebuilds its view, while the fragment
        // instance and the lists it holds survive.
        for (Fragment screen : screens.getFragments()) {
            screens.beginTransaction().detach(screen).commitNow();
            screens.beginTransaction().attach(screen).commitNow();
        }
        await(() -> ((GridView) main.findViewById(R.id.grid)).getCount() >= 2
                && ((TabLayout) main.findViewById(R.id.tabs)).getTabCount() >= 3);
        // Exactly two and three: a rebuilt view must not append a second copy of items to the
        // lists the fragment kept.
        assertEquals(2, ((GridView) main.findViewById(R.id.grid)).getCount());
        assertEquals(3, ((TabLayout) main.findViewById(R.id.tabs)).getTabCount());
    }

    @Test
    public void aScreenLeftBeforeItsRequestFailsShowsTheErrorAndClosesItsLoader() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        await(() -> ((TabLayout) main.findViewById(R.id.tabs)).getTabCount() == 3);
        // From here on, requests go to a site path whose calls fail, so each screen's fetch ends
        // in the error toast.
        AppConstant.URL_BASE = Url.PORTAL_ROOT + "Marathi/Webservices/";
        String error = RuntimeEnvironment.getApplication().getString(R.string.error);
        for (int item : new int[] {R.string.videos, R.string.about_us, R.string.contact_us}) {
            ShadowToast.reset();
            shadowOf(main).clickMenuItem(item);
            // Runs the menu's transaction now, so the screen's view, its request and its dialog
            // exist before Back removes it.
            main.getSupportFragmentManager().executePendingTransactions();
            main.onBackPressed();
            // Leaving the screen must close its loading dialog at once, before the failing request
            // answers, and the error toast must still arrive afterwards.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            await(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        }

        // A portal that answers only once the main screen is gone.
        ShadowToast.reset();
        // The socket is bound but accept is never called, so a connection waits in its backlog of
        // one and gets no reply. Closing the socket when the try block ends drops that connection,
        // so the call fails only after the activity is gone.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            AppConstant.URL_BASE = "http://" + silent.getInetAddress().getHostAddress() + ":" + silent.getLocalPort() + "/Webservices/";
            // The activity goes through a full teardown while its Home requests are still waiting
            // on the silent socket.
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        await(() -> error.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anUnknownNewsShowsThePortalsMessage() throws Exception {
        // The portal answers this id with IsSuccess false, so the toast shows its Message instead
        // of R.string.error.
        Robolectric.buildActivity(Detail_news.class, new Intent().putExtra("Id", "999")).setup();
        await(() -> "No Data Found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPortalThatIsDownShowsTheError() throws Exception {
        // The socket closes when the try block ends, leaving a port with nothing listening.
        // Connections are refused there, and fetch's onFailure shows the error.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            AppConstant.URL_BASE = "http://" + closed.getInetAddress().getHostAddress() + ":" + closed.getLocalPort() + "/Webservices/";
        }
        Robolectric.setupActivity(MainActivity.class);
        String error = RuntimeEnvironment.getApplication().getString(R.string.error);
        await(() -> error.equals(ShadowToast.getTextOfLatestToast()));
    }
}
