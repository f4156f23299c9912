/*
 * Pages through a list of video paths with one VideoView per page, so the list length is the page
 * count. Tapping a page opens PlayerActivity with that path as "videoUrl", "isLive" false and
 * "type" "video".
 */
package com.ixtarex.jago_news;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class VideoAdapter extends PagerAdapter {
    Context mContext;
    private List<String> videoPathList;
    public VideoAdapter(Context mContext, List<String> data) {
        this.mContext=mContext;
        this.videoPathList = data;
    }

    @Override
    public int getCount() {
        return videoPathList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Holds because instantiateItem returns the VideoView itself as the page key.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        VideoView videoView=new VideoView(mContext);
        // The path is only set here; playback is not started.
        videoView.setVideoPath((videoPathList.get(position)));
        container.addView(videoView,0);
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, PlayerActivity.class)
                 .putExtra("videoUrl", videoPathList.get(position))
                        .putExtra("isLive",false).putExtra("type","video"));
            }
        });
        return videoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key here is the VideoView returned by instantiateItem, so the cast holds.
        container.removeView((VideoView) object);
    }
}
