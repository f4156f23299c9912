/*
 * Robolectric tests of SearchView_data's paged results for a term. The first page arrives with a
 * loading row after it, and scrolling to the end asks for the following pages, which are appended
 * in order. The last page leaves no loading row, and a row click opens the detail with the news
 * Id. A term with no match shows the portal's message. A failed next-page request shows the app's
 * error text and is made again at the next scroll.
 */
package com.ixtarex.jago_news.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtarex.jago_news.AppConstant;
import com.ixtarex.jago_news.PortalTest;
import com.ixtarex.jago_news.R;
import com.ixtarex.jago_news.Url;
import com.ixtarex.jago_news.ui.News_Adapter_search;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** A screen so low that the first page's footer is out of view until the list scrolls. */
@Config(qualifiers = "w320dp-h200dp")
public class SearchTest extends PortalTest {
    /**
     * View type of the row placed after the results while another page may still come.
     */
    private static final int LOADING = 0;

    /**
     * The term reaches SearchView_data as the search_data extra, and setup takes the activity to
     * the resumed state.
     */
    private static SearchView_data search(String term) {
        return Robolectric.buildActivity(SearchView_data.class, new Intent().putExtra("search_data", term)).setup().get();
    }

    @Test
    public void pagesComeInOrderAsTheListScrollsAndARowOpensTheDetail() throws Exception {
        RecyclerView list = search("વરસાદ").findViewById(R.id.id_Recycle_view);
        News_Adapter_search adapter = (News_Adapter_search) list.getAdapter();
        await(() -> adapter.getItemCount() > 0);
        // Two results plus the loading row make 3 items, with the loading row at index 2.
        assertEquals(3, adapter.getItemCount());
        assertEquals(LOADING, adapter.getItemViewType(2));

        // Each poll scrolls to the last row, which asks for the next page. The loop ends at 5
        // items with no loading row at index 4: 5 results in pages of two arrive as 2 + 2 + 1, and
        // the last page adds no row.
        await(() -> {
            list.scrollToPosition(adapter.getItemCount() - 1);
            return adapter.getItemCount() == 5 && adapter.getItemViewType(4) != LOADING;
        });
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            titles.add(adapter.getItem(i).getTitle());
        }
        // The titles must follow page order, first page first.
        assertEquals(List.of("રાજ્યમાં ભારે વરસાદની આગાહી", "ખેડૂતો માટે વરસાદ રાહત", "દેશભરમાં વરસાદ",
                "અમદાવાદમાં વરસાદ પછી ટ્રાફિક", "સુરતમાં વરસાદથી ડેમ ભરાયો"), titles);

        // The list returns to the top so that the first result's row is laid out and can be
        // clicked.
        list.scrollToPosition(0);
        await(() -> list.getChildCount() > 0 && list.getChildAdapterPosition(list.getChildAt(0)) == 0);
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // 101 is the Id of the first result.
        assertEquals("101", detail.getStringExtra("Id"));
    }

    @Test
    public void aTermWithNoMatchShowsThePortalsMessageAndOnePageEndsTheList() throws Exception {
        // A term that no title holds gives the portal's failure message as a toast.
        search("નથી");
        await(() -> "No Product Found !!!".equals(ShadowToast.getTextOfLatestToast()));

        RecyclerView list = search("સંસદ").findViewById(R.id.id_Recycle_view);
        await(() -> list.getAdapter().getItemCount() > 0);
        // One match fits on one page, so no loading row follows it.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aNextPageThatFailsIsAskedForAgainAtTheNextScroll() throws Exception {
        RecyclerView list = search("વરસાદ").findViewById(R.id.id_Recycle_view);
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        await(() -> adapter.getItemCount() == 3);
        // From here the next-page request goes to a base URL where it fails, as the app's error
        // toast below shows.
        AppConstant.URL_BASE = Url.PORTAL_ROOT + "Marathi/Webservices/";
        // Scrolling to the loading row at index 2 triggers the page request.
        list.scrollToPosition(2);
        String error = RuntimeEnvironment.getApplication().getString(R.string.error);
        await(() -> error.equals(ShadowToast.getTextOfLatestToast()));

        // The Gujarati site is set back before the retry.
        AppConstant.URL_BASE = Url.URL_BASE_GUJRATI;
        // Returning to the top first makes the later scroll to the end a real move, so the list
        // sees a fresh scroll.
        list.scrollToPosition(0);
        await(() -> list.getChildCount() > 0 && list.getChildAdapterPosition(list.getChildAt(0)) == 0);
        // The retry must end at all 5 results, the same count as a run without the failure.
        await(() -> {
            list.scrollToPosition(adapter.getItemCount() - 1);
            return adapter.getItemCount() == 5;
        });
    }
}
