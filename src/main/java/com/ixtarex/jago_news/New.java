/*
 * Gson model of a news item, with each field mapped to a portal JSON key through SerializedName.
 * List answers and detail answers both fill it, and any key that is absent, such as Content, stays
 * null.
 */
package com.ixtarex.jago_news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A news item as the portal lists it; the detail adds its HTML Content. */
public class New {
    @SerializedName("Id")
    @Expose
    private String Id;
    @SerializedName("Title")
    @Expose
    private String Title;
    @SerializedName("EntBy")
    @Expose
    private String EntBy;
    @SerializedName("EntDt")
    @Expose
    private String EntDt;
    @SerializedName("ThumbImg")
    @Expose
    private String ThumbImg;
    @SerializedName("Content")
    @Expose
    private String Content;

    public String getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public String getEntBy() {
        return EntBy;
    }

    public String getEntDt() {
        return EntDt;
    }

    public String getThumbImg() {
        return ThumbImg;
    }

    /**
     * HTML markup; Detail_news renders it with HtmlCompat.
     */
    public String getContent() {
        return Content;
    }
}
