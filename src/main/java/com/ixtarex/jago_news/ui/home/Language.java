/*
 * Language picker with three text cards for Hindi, Gujarati and English. Each select method marks
 * its own card red with white text and resets the other two to the plain border style. It then
 * switches the app resources to that locale and points AppConstant.URL_BASE at the matching server
 * base. Gujarati is selected when the view is built. The next button saves the chosen name under
 * the "lang" preference and starts MainActivity.
 */
package com.ixtarex.jago_news.ui.home;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixtarex.jago_news.AppConstant;
import com.ixtarex.jago_news.MainActivity;
import com.ixtarex.jago_news.R;
import com.ixtarex.jago_news.Url;
import com.ixtarex.jago_news.ui.Language_selection;

import java.util.Locale;

public class Language extends Fragment {

    TextView getCardhin,getCardGuj,getCardEng;
    FloatingActionButton getFabNext;
    public static Language_selection languageSelectionActivity;
    private Resources res;
    private DisplayMetrics dm;
    private Configuration conf;
    /**
     * Holds "Hindi", "Gujarati" or "English", whichever select method ran last; this is the value
     * saved when next is pressed.
     */
    private String lang;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_language, container, false);
        getCardhin = v.findViewById(R.id.cardhindi);
        getCardGuj = v.findViewById(R.id.cardGuj);
        getCardEng = v.findViewById(R.id.cardEnglish);
        getFabNext = v.findViewById(R.id.fabNext);
        // Runs before any listener is set, so pressing next without choosing saves Gujarati and
        // the Gujarati locale and base.
        selectGuj();

        getCardhin.setOnClickListener(view -> selectHin());
        getCardGuj.setOnClickListener(view -> selectGuj());
        getCardEng.setOnClickListener(view -> selectEng());

        getFabNext.setOnClickListener(view -> {
            // The preference is written before the activity is started.
            AppConstant.savePreferences(getContext(), "lang", lang);
            startActivity(new Intent(getContext(), MainActivity.class));



            });
        return v;
    }


    private void selectGuj() {
        lang ="Gujarati";
        getCardGuj.setBackground(getResources().getDrawable(R.drawable.corner_border_red));
        getCardGuj.setTextColor(getResources().getColor(R.color.white));
        getCardEng.setBackground(getResources().getDrawable(R.drawable.corner_border));
        getCardEng.setTextColor(getResources().getColor(R.color.red));
        getCardhin.setBackground(getResources().getDrawable(R.drawable.corner_border));
        getCardhin.setTextColor(getResources().getColor(R.color.red));
        res = getContext().getResources();
        dm = res.getDisplayMetrics();
        conf = res.getConfiguration();
        // The locale is set on the resources' own Configuration and applied with
        // updateConfiguration, so strings loaded through these resources afterwards are in
        // Gujarati.
        conf.setLocale(new Locale("gu"));
        // URL_BASE is a static field, so the chosen base stays in effect after this fragment is
        // gone.
        AppConstant.URL_BASE = Url.URL_BASE_GUJRATI;
        res.updateConfiguration(conf, dm);



    }

    private void selectEng() {
        lang ="English";
        getCardEng.setBackground(getResources().getDrawable(R.drawable.corner_border_red));
        getCardEng.setTextColor(getResources().getColor(R.color.white));
        getCardhin.setBackground(getResources().getDrawable(R.drawable.corner_border));
        getCardhin.setTextColor(getResources().getColor(R.color.red));
        getCardGuj.setBackground(getResources().getDrawable(R.drawable.corner_border));
        getCardGuj.setTextColor(getResources().getColor(R.color.red));

        //changing locale
        res  = getContext().getResources();
        dm = res.getDisplayMetrics();
        conf = res.getConfiguration();
        // Same locale switch as the Gujarati case, with "en" and the English base.
        conf.setLocale(new Locale("en"));
        AppConstant.URL_BASE = Url.URL_BASE_ENGLISH;
        res.updateConfiguration(conf, dm);


    }


    private void selectHin() {
        lang ="Hindi";
        getCardhin.setBackground(getResources().getDrawable(R.drawable.corner_border_red));
        getCardhin.setTextColor(getResources().getColor(R.color.white));
        getCardGuj.setBackground(getResources().getDrawable(R.drawable.corner_border));
        getCardGuj.setTextColor(getResources().getColor(R.color.red));
        getCardEng.setBackground(getResources().getDrawable(R.drawable.corner_border));
        getCardEng.setTextColor(getResources().getColor(R.color.red));
        res = getContext().getResources();
        dm = res.getDisplayMetrics();
        conf = res.getConfiguration();
        // Same locale switch, with "hi" and the Hindi base.
        conf.setLocale(new Locale("hi"));
        AppConstant.URL_BASE = Url.URL_BASE_HINDI;
        res.updateConfiguration(conf, dm);


    }



}
