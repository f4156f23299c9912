/*
 * Gson model for one video entry, mapping the JSON keys Title, Video, EntDt and Video_File to
 * private string fields with plain getters and setters.
 */
package com.ixtarex.jago_news.ui;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

class Grid_data_video {
    /**
     * SerializedName binds the exact, case-sensitive JSON key; Expose only has an effect when Gson
     * is built with excludeFieldsWithoutExposeAnnotation.
     */
    @SerializedName("Title")
    @Expose
    private String Title;
    @SerializedName("Video")
    @Expose
    private String Video;
    @SerializedName("EntDt")
    @Expose
    private String EntDt;
    @SerializedName("Video_File")
    @Expose
    private String Video_File;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getVideo() {
        return Video;
    }

    public void setVideo(String video) {
        Video = video;
    }

    public String getEntDt() {
        return EntDt;
    }

    public void setEntDt(String entDt) {
        EntDt = entDt;
    }

    public String getVideo_File() {
        return Video_File;
    }

    public void setVideo_File(String video_File) {
        Video_File = video_File;
    }
}
