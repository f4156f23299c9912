/*
 * Robolectric tests that follow the path from the Videos menu item to playback. The grid shows the
 * site's video categories, and a cell starts the Video activity with that category's Id. Video
 * pages through the category's videos, and its title follows the current page. A page click starts
 * PlayerActivity, which plays the URL it is given. Each started intent is read back in turn
 * through next(), and an unknown category Id must end in the portal's message.
 */
package com.ixtarex.jago_news.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import com.ixtarex.jago_news.MainActivity;
import com.ixtarex.jago_news.PlayerActivity;
import com.ixtarex.jago_news.PortalTest;
import com.ixtarex.jago_news.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;
import java.util.TreeSet;

public class VideosTest extends PortalTest {

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns, so each call yields the
     * next activity started, or null once none is left.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aCategoryOfTheGridPagesItsVideosAndAPageIsPlayed() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(main).clickMenuItem(R.string.videos);
        // The grid exists only after the videos fragment opens and fills from a request, so the
        // test waits for both its presence and its two category cells.
        await(() -> main.findViewById(R.id.grid) != null && ((GridView) main.findViewById(R.id.grid)).getChildCount() == 2);
        GridView grid = main.findViewById(R.id.grid);
        assertEquals("સમાચાર", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("રમત", ((TextView) grid.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        grid.getChildAt(0).performClick();
        Intent category = next();
        assertEquals(Video.class.getName(), category.getComponent().getClassName());
        // The first category's cell passes Id 1.
        assertEquals("1", category.getStringExtra("Id"));
        // The grid hands a cell back for another category as it scrolls.
        View reused = grid.getAdapter().getView(1, grid.getChildAt(0), grid);
        // Position 1 is asked for with cell 0 as the recycled view, so the cell must be rebound:
        // its title and the Id its click sends must both belong to the second category instead of
        // staying at 1.
        assertEquals("રમત", ((TextView) reused.findViewById(R.id.tv_title)).getText().toString());
        reused.performClick();
        assertEquals("2", next().getStringExtra("Id"));

        // The intent from the first cell opens Video for category 1.
        Video videos = Robolectric.buildActivity(Video.class, category).setup().get();
        ViewPager pager = videos.findViewById(R.id.viewpager);
        TextView title = videos.findViewById(R.id.title);
        await(() -> pager.getChildCount() == 2);
        // The title shows the current page's video and changes at once when the page changes.
        assertEquals("સવારના સમાચાર", title.getText().toString());
        pager.setCurrentItem(1);
        assertEquals("સાંજના સમાચાર", title.getText().toString());

        // Video URLs are made from the portal.root system property, so the expected URLs are built
        // the same way.
        String root = System.getProperty("portal.root");
        // A sorted set compares the played URLs without depending on the order of the pager's
        // child views, which need not match page order.
        Set<String> played = new TreeSet<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
            played.add(next().getStringExtra("videoUrl"));
        }
        assertEquals(Set.of(root + "videos/evening.mp4", root + "videos/morning.mp4"), played);

        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class,
                new Intent().putExtra("videoUrl", root + "videos/evening.mp4")).setup().get();
        // PlayerActivity's VideoView is expected as the first child of the content view, and its
        // shadow records the path it was given.
        VideoView video = (VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(root + "videos/evening.mp4", shadowOf(video).getVideoPath());
    }

    @Test
    public void anUnknownCategoryShowsThePortalsMessage() throws Exception {
        // Id 99 names no category of the site.
        Robolectric.buildActivity(Video.class, new Intent().putExtra("Id", "99")).setup();
        await(() -> "No Data Found".equals(ShadowToast.getTextOfLatestToast()));
    }
}
