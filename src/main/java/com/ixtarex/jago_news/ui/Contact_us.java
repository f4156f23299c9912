/*
 * Loads the server page with slug "contact-us" and displays its title and HTML content, following
 * the same steps as About_us except for the layout and slug. A loading dialog blocks the screen
 * until the callback runs. The envelope is unwrapped through AppConstant.getResponseObject and
 * IsSuccess, and then ResponseData is parsed as a second JSON object. Each failure path shows a
 * toast and leaves the text views unset.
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

public class Contact_us extends Fragment {
    ImageView menu;
    TextView title, description;
    ProgressDialog progressDialog;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_contact_us, container, false);
        title = root.findViewById(R.id.title);
        description = root.findViewById(R.id.description);
        menu = root.findViewById(R.id.menu);
        // Shown before the request is enqueued; only the callbacks or onDestroyView close it.
        progressDialog = ProgressDialog.show(getContext(), null, null, false, true);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setContentView(R.layout.layout_loading_dialog);
        // Overrides the cancelable true given to show, so the back key cannot dismiss the dialog
        // while loading.
        progressDialog.setCancelable(false);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu icon acts as a back button.
                getActivity().onBackPressed();
            }
        });
        System.out.println("contact-us");
        // Retrofit delivers these callbacks on the Android main thread, which is why the views are
        // updated directly inside them.
        Url.getWebService().getPage("contact-us").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String pageData;
                    try {
                        // Closing the dialog before parsing means every later branch, whether
                        // success, server error or exception, leaves it dismissed.
                        progressDialog.dismiss();
                        JSONObject object = AppConstant.getResponseObject(response);
                        if (object.optBoolean("IsSuccess")) {
                            // ResponseData carries the page as a JSON string. A missing key gives
                            // "", which makes the parse below throw, leaves the views as they are
                            // and shows the error.
                            pageData = object.optString("ResponseData");
                        } else {
                            // A server-side failure shows the returned Message and keeps the views
                            // unchanged.
                            Toast.makeText(root.getContext(), object.optString("Message"), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(root.getContext(), R.string.error, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        JSONObject object = new JSONObject(pageData);
                        String Title = object.optString("Title");
                        String Content = object.optString("Content");
                        title.setText(Title);
                        // Content holds HTML, rendered in legacy mode with blank lines between
                        // block elements.
                        description.setText(HtmlCompat.fromHtml(Content, HtmlCompat.FROM_HTML_MODE_LEGACY));
                    } catch (Exception e) {
                        Toast.makeText(root.getContext(), R.string.error, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Non-2xx responses close the dialog and show the generic error string.
                    progressDialog.dismiss();
                    Toast.makeText(root.getContext(), R.string.error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport or conversion failures are handled the same way as a non-2xx status.
                progressDialog.dismiss();
                Toast.makeText(root.getContext(), R.string.error, Toast.LENGTH_SHORT).show();
                Log.d("", "Error in Ticket Category : " + t.getMessage());
            }
        });

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the dialog when the view goes away, so it does not outlive the screen if no
        // response has come yet.
        progressDialog.dismiss();
    }
}
