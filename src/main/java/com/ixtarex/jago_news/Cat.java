package com.ixtarex.jago_news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A news category; Child is "Yes" when it has child categories. */
public class Cat {
    @SerializedName("Id")
    @Expose
    private String Id;
    @SerializedName("Title")
    @Expose
    private String Title;
    @SerializedName("Child")
    @Expose
    private String Child;

    public String getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public String getChild() {
        return Child;
    }
}
