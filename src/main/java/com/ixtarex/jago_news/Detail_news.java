/*
 * Shows one news item: the "Id" extra goes to getNewsDetailById through AppConstant.fetch, and the
 * ResponseData string is parsed by Gson into a New whose fields fill the layout's views.
 */
package com.ixtarex.jago_news;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

/** One news item, by its extra "Id": title, by, date, image and the HTML content. */
public class Detail_news extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_news);
        // Nothing is drawn until the portal answers; on a failed call or an IsSuccess of false,
        // fetch shows a toast and the views stay empty.
        AppConstant.fetch(this, Url.getWebService().getNewsDetailById(getIntent().getStringExtra("Id")), data -> {
            New news = new Gson().fromJson(data, New.class);
            ((TextView) findViewById(R.id.title)).setText(news.getTitle());
            ((TextView) findViewById(R.id.tv_thumb_by)).setText(news.getEntBy());
            ((TextView) findViewById(R.id.tv_thumb_date)).setText(news.getEntDt());
            // The logo is shown while Glide loads the thumbnail.
            Glide.with(this).load(news.getThumbImg()).apply(RequestOptions.placeholderOf(R.drawable.logo))
                    .into((ImageView) findViewById(R.id.image));
            ((TextView) findViewById(R.id.description)).setText(
                    HtmlCompat.fromHtml(news.getContent(), HtmlCompat.FROM_HTML_MODE_LEGACY));
        });
    }
}
