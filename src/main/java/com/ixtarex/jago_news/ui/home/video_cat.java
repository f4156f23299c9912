/*
 * Gson model of a video category: the portal's Id and Title keys map onto two string fields with
 * read-only getters.
 */
package com.ixtarex.jago_news.ui.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A video category of the grid. */
public class video_cat {
    @SerializedName("Id")
    @Expose
    private String Id;
    @SerializedName("Title")
    @Expose
    private String Title;

    public String getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }
}
