/*
 * Shows video categories in a grid. The view is inflated, a loading dialog is built and shown, and
 * a category request is sent to the web service. When the answer arrives, the dialog is closed and
 * the JSON envelope is checked for IsSuccess. On success, ResponseData is parsed with Gson into
 * video_cat items and a News_Video_Adapter over them is put on the grid; any other outcome shows a
 * toast. The dialog is kept in a field so onDestroyView can close it if the view goes away while
 * the request is pending.
 */
package com.ixtarex.jago_news.ui;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtarex.jago_news.AppConstant;
import com.ixtarex.jago_news.R;
import com.ixtarex.jago_news.Url;
import com.ixtarex.jago_news.ui.home.video_cat;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Videos extends Fragment {
    GridView gridView;
    String lang;
    /**
     * Backing list for the grid adapter. Each successful response clears and refills it rather
     * than replacing it, so it stays the same list object.
     */
    ArrayList<video_cat> arrayList=new ArrayList<>();
    private ProgressDialog progressDialog;
    @Nullable



    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_videos, container, false);
        // ProgressDialog.show builds and displays the dialog, its window is styled with the
        // loading layout, and it is hidden again at once so the later show() before the request
        // displays the styled version.
        progressDialog = ProgressDialog.show(getContext(), null, null, false, true);
        // A transparent background, so only the custom loading layout is visible.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setContentView(R.layout.layout_loading_dialog);
        // This overrides the cancelable true passed to show, so back cannot close the dialog; only
        // the callbacks, the catch block or onDestroyView do.
        progressDialog.setCancelable(false);
        progressDialog.dismiss();
        gridView=v.findViewById(R.id.grid);
        try {
            progressDialog.show();
            // enqueue sends the call in the background and delivers onResponse or onFailure later,
            // so onCreateView returns the view before any data arrives.
            Url.getWebService().getVideoCategory().enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Closed first, so the dialog goes away whichever branch below runs.
                    progressDialog.dismiss();
                    if (response.isSuccessful()) {
                        // A null result here goes to the generic error toast below.
                        JSONObject object = AppConstant.getResponseObject(response);
                        if (object != null) {
                            // optBoolean gives false when IsSuccess is missing, so such a body
                            // takes the Message branch.
                            if (object.optBoolean("IsSuccess")) {
                                List<video_cat> video_cat_list = new Gson().fromJson(
                                        object.optString("ResponseData"),
                                        new TypeToken<List<video_cat>>() {
                                        }.getType());
                                // arrayList is a field that each response refills, and each
                                // response builds a new adapter over the whole list.
                                arrayList.clear();
                                arrayList.addAll(video_cat_list);
                                News_Video_Adapter adapter = new News_Video_Adapter(v.getContext(),arrayList);
                                gridView.setAdapter(adapter);
                            } else {
                                // The server's own Message text is shown instead of the generic
                                // error.
                                Toast.makeText(v.getContext(), object.optString("Message"), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(v.getContext(), R.string.error, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(v.getContext(), R.string.error, Toast.LENGTH_SHORT).show();
                    }

                }
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A network or conversion failure also closes the dialog and shows the generic
                    // error.
                    progressDialog.dismiss();
                    Toast.makeText(v.getContext(),R.string.error,Toast.LENGTH_SHORT).show();
                }
            });
        }catch (Exception e)
        {
            // Reached when building or sending the request throws. Dismiss is wrapped on its own,
            // so a second failure cannot stop the error toast.
            try {
                progressDialog.dismiss();
            }catch (Exception e1)
            {

            }
            Toast.makeText(getContext(),R.string.error,Toast.LENGTH_SHORT).show();
        }
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closing the dialog here keeps it from staying on screen after the view is gone if the
        // request has not answered yet.
        progressDialog.dismiss();
    }
}
