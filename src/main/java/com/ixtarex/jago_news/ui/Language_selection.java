/*
 * Lets the user choose Hindi, Gujarati or English before entering MainActivity. Each select method
 * highlights its own card in red with white text, resets the other two, stores the language name
 * in lang, switches the locale of the app Resources, and points the shared AppConstant.URL_BASE at
 * the matching base from Url. Next saves lang under the "lang" preference and opens MainActivity,
 * and that saved value picks the initial selection on the next launch.
 */
package com.ixtarex.jago_news.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixtarex.jago_news.AppConstant;
import com.ixtarex.jago_news.MainActivity;
import com.ixtarex.jago_news.R;
import com.ixtarex.jago_news.Url;

import java.util.Locale;

public class Language_selection extends AppCompatActivity {
    /**
     * Holds "Hindi", "Gujarati" or "English", the same strings compared with the saved preference
     * in onCreate.
     */
    private String lang;
    private DisplayMetrics dm;
    private Configuration conf;
    private Resources res;
    /**
     * Static reference to the most recently created instance, set in onCreate so other code can
     * reach this activity.
     */
    public static Language_selection languageSelectionActivity;

    /**
     * Each getter looks the view up again on every call instead of caching it.
     */
    private TextView getCardhin() {
        return findViewById(R.id.cardhindi);
    }

    private TextView getCardGuj() {
        return findViewById(R.id.cardGuj);
    }

    private TextView getCardEng() {
        return findViewById(R.id.cardEnglish);
    }

    private FloatingActionButton getFabNext() {
        return findViewById(R.id.fabNext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_selection);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        languageSelectionActivity=this;
        // The saved choice is selected (Gujarati when none is saved), so lang and URL_BASE
        // already have values if Next is tapped without choosing.
        String saved = AppConstant.getPreferences(this, "lang");
        if ("Hindi".equals(saved)) {
            selectHin();
        } else if ("English".equals(saved)) {
            selectEng();
        } else {
            // A saved "Gujarati", a missing value or any other string all land here.
            selectGuj();
        }
        getCardhin().setOnClickListener(view->selectHin());
        getCardGuj().setOnClickListener(view->selectGuj());
        getCardEng().setOnClickListener(view->selectEng());
        getFabNext().setOnClickListener(view->{
            AppConstant.savePreferences(Language_selection.this,"lang",lang);
            // The activity is not finished, so it stays on the back stack under MainActivity.
            startActivity(new Intent(Language_selection.this,MainActivity.class));
        });
    }

    private void selectGuj() {
        lang="Gujarati";
        getCardGuj().setBackground(getResources().getDrawable(R.drawable.corner_border_red));
        getCardGuj().setTextColor(getResources().getColor(R.color.white));
        getCardEng().setBackground(getResources().getDrawable(R.drawable.corner_border));
        getCardEng().setTextColor(getResources().getColor(R.color.red));
        getCardhin().setBackground(getResources().getDrawable(R.drawable.corner_border));
        getCardhin().setTextColor(getResources().getColor(R.color.red));
        res = getResources();
        dm = res.getDisplayMetrics();
        conf = res.getConfiguration();
        // The locale is set on the Configuration taken from Resources; updateConfiguration below
        // applies it, and text already shown on screen is not reloaded.
        conf.setLocale(new Locale("gu"));
        // Retrofit fixes its base when it is built, so only services built by Url.getWebService
        // after this line use the new base.
        AppConstant.URL_BASE = Url.URL_BASE_GUJRATI;
        res.updateConfiguration(conf, dm);
    }
    private void selectEng() {
        lang="English";
        getCardEng().setBackground(getResources().getDrawable(R.drawable.corner_border_red));
        getCardEng().setTextColor(getResources().getColor(R.color.white));
        getCardhin().setBackground(getResources().getDrawable(R.drawable.corner_border));
        getCardhin().setTextColor(getResources().getColor(R.color.red));
        getCardGuj().setBackground(getResources().getDrawable(R.drawable.corner_border));
        getCardGuj().setTextColor(getResources().getColor(R.color.red));
        res = getResources();
        dm = res.getDisplayMetrics();
        conf = res.getConfiguration();
        // Same steps as selectGuj, with the English locale and base.
        conf.setLocale(new Locale("en"));
        AppConstant.URL_BASE = Url.URL_BASE_ENGLISH;
        res.updateConfiguration(conf, dm);
    }
    private void selectHin() {
        lang="Hindi";
        getCardhin().setBackground(getResources().getDrawable(R.drawable.corner_border_red));
        getCardhin().setTextColor(getResources().getColor(R.color.white));
        getCardGuj().setBackground(getResources().getDrawable(R.drawable.corner_border));
        getCardGuj().setTextColor(getResources().getColor(R.color.red));
        getCardEng().setBackground(getResources().getDrawable(R.drawable.corner_border));
        getCardEng().setTextColor(getResources().getColor(R.color.red));
        res = getResources();
        dm = res.getDisplayMetrics();
        conf = res.getConfiguration();
        // Uses the Hindi locale and base; otherwise identical to the other two select methods.
        conf.setLocale(new Locale("hi"));
        AppConstant.URL_BASE = Url.URL_BASE_HINDI;
        res.updateConfiguration(conf, dm);
    }
}
