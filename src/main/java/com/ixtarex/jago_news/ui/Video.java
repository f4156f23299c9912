/*
 * Fetches a category's videos by the numeric "Id" extra, pages their file paths through
 * VideoAdapter in a ViewPager, and keeps the title view in step with the selected page.
 */
package com.ixtarex.jago_news.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtarex.jago_news.AppConstant;
import com.ixtarex.jago_news.R;
import com.ixtarex.jago_news.Url;
import com.ixtarex.jago_news.VideoAdapter;

import java.util.ArrayList;
import java.util.List;

/** The videos of the category at extra "Id", one page each, with the shown video's title. */
public class Video extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        TextView title = findViewById(R.id.title);
        ViewPager viewPager = findViewById(R.id.viewpager);
        // A missing or non-numeric extra makes parseInt throw before any request is sent.
        int id = Integer.parseInt(getIntent().getStringExtra("Id"));
        AppConstant.fetch(this, Url.getWebService().getVideosByCategory(id), data -> {
            List<Grid_data_video> videos = new Gson().fromJson(data, new TypeToken<List<Grid_data_video>>() {
            }.getType());
            // Paths are added in list order, so page i shows the file of videos.get(i), which lets
            // onPageSelected index videos by position.
            List<String> paths = new ArrayList<>();
            for (Grid_data_video video : videos) {
                paths.add(video.getVideo_File());
            }
            viewPager.setAdapter(new VideoAdapter(this, paths));
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    title.setText(videos.get(position).getTitle());
                }
            });
            // onPageSelected does not fire for the page shown first, so its title is set here; an
            // empty list leaves the title blank.
            if (!videos.isEmpty()) {
                title.setText(videos.get(0).getTitle());
            }
        });
    }
}
