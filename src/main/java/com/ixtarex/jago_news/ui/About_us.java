/*
 * Fetches the server page with slug "about-us" and shows its title and HTML content. onCreateView
 * shows a blocking loading dialog and then enqueues the request. The callback closes the dialog,
 * unwraps the response envelope through AppConstant.getResponseObject and its IsSuccess flag, and
 * parses the inner ResponseData string in a second step. Any failed step leaves the title and
 * description unset and shows a toast.
 */
package com.ixtarex.jago_news.ui;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;

import com.ixtarex.jago_news.AppConstant;
import com.ixtarex.jago_news.R;
import com.ixtarex.jago_news.Url;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class About_us extends Fragment {
    ImageView menu;
    TextView title,description;
    ProgressDialog progressDialog;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_about_us, container, false);
        title=root.findViewById(R.id.title);
        description=root.findViewById(R.id.description);
        menu=root.findViewById(R.id.menu);
        // The dialog appears before the request is sent and stays until a callback path or
        // onDestroyView dismisses it.
        progressDialog = ProgressDialog.show(getContext(), null, null, false, true);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setContentView(R.layout.layout_loading_dialog);
        // Called after show, this overrides the cancelable true passed to show, so back cannot
        // close the dialog while the request runs.
        progressDialog.setCancelable(false);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu icon works as a back button.
                getActivity().onBackPressed();
            }
        });
        System.out.println("about-us");
        // Retrofit on Android runs these callbacks on the main thread, so the views can be set
        // directly.
        Url.getWebService().getPage("about-us").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String pageData;
                    try {
                        // Dismissed first, so every path below, including a parse error and a
                        // false IsSuccess, ends with the dialog closed.
                        progressDialog.dismiss();
                        JSONObject object = AppConstant.getResponseObject(response);
                        if (object.optBoolean("IsSuccess")) {
                            // ResponseData is a JSON string that is parsed again below. When the
                            // key is absent optString yields "", the second parse throws, the
                            // views stay unchanged and the error is shown.
                            pageData=object.optString("ResponseData");
                        } else {
                            // A false IsSuccess shows the server's Message and leaves the views
                            // untouched.
                            Toast.makeText(root.getContext(), object.optString("Message"), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        Toast.makeText(root.getContext(), R.string.error, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        JSONObject object=new JSONObject(pageData);
                        String Title=object.optString("Title");
                        String Content=object.optString("Content");
                        title.setText(Title);
                        // Content is HTML; legacy mode separates block elements with blank lines.
                        description.setText(HtmlCompat.fromHtml(Content,HtmlCompat.FROM_HTML_MODE_LEGACY));
                    }catch (Exception e){
                        Toast.makeText(root.getContext(), R.string.error, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Non-2xx status: close the dialog and show the generic error.
                    progressDialog.dismiss();
                    Toast.makeText(root.getContext(), R.string.error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or conversion failure gets the same handling as an unsuccessful status.
                progressDialog.dismiss();
                Toast.makeText(root.getContext(),R.string.error, Toast.LENGTH_SHORT).show();
                Log.d("", "Error in Ticket Category : " + t.getMessage());
            }
        });

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing the dialog together with the view keeps it from staying on screen if the user
        // leaves before a response arrives.
        progressDialog.dismiss();
    }
}
