/*
 * Hosts the app's screens in R.id.container, with HomeFragment at the bottom. The search field
 * opens SearchView_data with the typed text. Each options-menu item, built from SCREENS, adds a
 * fragment over the one shown, so Back pops it and shows the hidden screen again.
 */
package com.ixtarex.jago_news;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ixtarex.jago_news.ui.About_us;
import com.ixtarex.jago_news.ui.Contact_us;
import com.ixtarex.jago_news.ui.Language_selection;
import com.ixtarex.jago_news.ui.Videos;
import com.ixtarex.jago_news.ui.home.HomeFragment;
import com.ixtarex.jago_news.ui.home.Language;
import com.ixtarex.jago_news.ui.home.SearchView_data;

/**
 * The main screen: Home, a search entry, and an options menu that opens the other screens over
 * Home on the back stack.
 */
public class MainActivity extends AppCompatActivity {
    /** The menu's screens; each item's id is its title's string id. */
    private static final int[] SCREENS = {R.string.videos, R.string.language, R.string.about_us, R.string.contact_us};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The language screen, if still open, is finished so that it does not stay under this one.
        if (Language_selection.languageSelectionActivity != null) {
            Language_selection.languageSelectionActivity.finish();
        }
        // On recreation the fragment manager restores the saved fragment by itself; adding another
        // would put a second HomeFragment in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new HomeFragment()).commit();
        }
        EditText search = findViewById(R.id.search);
        // Any editor action starts the search, even with empty text, and returning true consumes
        // the action.
        search.setOnEditorActionListener((view, actionId, event) -> {
            startActivity(new Intent(this, SearchView_data.class)
                    .putExtra("search_data", search.getText().toString()));
            return true;
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        for (int screen : SCREENS) {
            // The string id serves as both the item id and its title, which is what lets
            // onOptionsItemSelected switch on R.string values.
            menu.add(Menu.NONE, screen, Menu.NONE, screen);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Fragment screen;
        switch (item.getItemId()) {
            case R.string.videos:
                screen = new Videos();
                break;
            case R.string.language:
                screen = new Language();
                break;
            case R.string.about_us:
                screen = new About_us();
                break;
            case R.string.contact_us:
                screen = new Contact_us();
                break;
            // Items not built from SCREENS fall through to the superclass.
            default:
                return super.onOptionsItemSelected(item);
        }
        // The shown screen is hidden, not replaced, so Home keeps its tabs when Back returns.
        getSupportFragmentManager().beginTransaction()
                .hide(getSupportFragmentManager().findFragmentById(R.id.container))
                .add(R.id.container, screen).addToBackStack(null).commit();
        return true;
    }
}
