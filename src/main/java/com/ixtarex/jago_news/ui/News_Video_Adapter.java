/*
 * Feeds a grid of video categories: each cell shows a category title, and tapping its card opens
 * Video with that category's Id. The list length sets the cell count, and a cell is inflated only
 * when the grid offers no view to recycle.
 */
package com.ixtarex.jago_news.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ixtarex.jago_news.R;
import com.ixtarex.jago_news.ui.home.video_cat;

import java.util.ArrayList;
import java.util.List;

class News_Video_Adapter extends BaseAdapter {


    private Context mContext;
    private List<video_cat> arrayList;
    public String CustomerId;
    public String Lat;
    public String Lng;
    public String Title;
    public String address;
    public String Type;
    public News_Video_Adapter(Context c,ArrayList<video_cat> video_cat_list){
        mContext = c;
        this.arrayList = video_cat_list;

    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View grid;
        // The inflater is looked up on each getView call.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        video_cat video=arrayList.get(position);

        if (view == null) {
            // Inflated with no parent, so layout parameters set on the layout's root are not
            // applied.
            grid = inflater.inflate(R.layout.videio_cat_ui, null);
        } else {
            // A recycled cell keeps its old listener until the setOnClickListener below replaces
            // it.
            grid = view;
        }
        TextView textView = grid.findViewById(R.id.tv_title);
        ImageView imageView = grid
                .findViewById(R.id.image);
        CardView card_date=grid.findViewById(R.id.card_date);
        textView.setText(video.getTitle());
        // Captures this position's category, so the cell opens the Id it now shows, even when
        // reused, passed as extra "Id".
        card_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(v.getContext(), Video.class);
                // Id is read at tap time from the video_cat captured for this position.
                intent.putExtra("Id",video.getId());
                v.getContext().startActivity(intent);

            }
        });

        return grid;
    }
}
