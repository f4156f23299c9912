/*
 * Gson model for a photo item: the Photograph, Title and Id JSON keys map through @SerializedName
 * to private String fields of the same names, and plain getters and setters read and replace them
 * unchanged.
 */
package com.ixtarex.jago_news.ui.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Grid_data_photo {
    @SerializedName("Photograph")
    @Expose
    private String Photograph;

    @SerializedName("Title")
    @Expose
    private String Title;
   @SerializedName("Id")
    @Expose
    private String Id;

    public String getPhotograph() {
        return Photograph;
    }

    public void setPhotograph(String photograph) {
        Photograph = photograph;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }
}
