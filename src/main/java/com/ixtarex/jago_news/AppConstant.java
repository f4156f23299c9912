package com.ixtarex.jago_news;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.Toast;

import java.util.function.Consumer;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The web service's base of the chosen language, the header every request carries, the saved
 * settings and the reading of the portal's answers.
 */
public class AppConstant {
    /** Gujarati is the default choice, so requests before any choice go to its site. */
    public static String URL_BASE = Url.URL_BASE_GUJRATI;
    public static final String HEADER_KEY = "Accept";
    public static final String HEADER_KEY_VALUE = "application/json";
    private static final String PREFERENCES = "jago_news";

    /** The body as a JSON object, or null when it is missing or not JSON. */
    public static JSONObject getResponseObject(Response<ResponseBody> response) {
        try {
            return new JSONObject(response.body().string());
        } catch (Exception e) {
            return null;
        }
    }

    public static void savePreferences(Context context, String key, String value) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** The saved value of key, or null when none is saved. */
    public static String getPreferences(Context context, String key) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(key, null);
    }

    /**
     * Runs the call with the loading dialog up. ResponseData goes to onData when IsSuccess is
     * true; otherwise the portal's Message is shown, or R.string.error when the call fails.
     */
    public static void fetch(Context context, Call<ResponseBody> call, Consumer<String> onData) {
        ProgressDialog progressDialog = ProgressDialog.show(context, null, null, false, false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setContentView(R.layout.layout_loading_dialog);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.dismiss();
                JSONObject object = response.isSuccessful() ? getResponseObject(response) : null;
                if (object == null) {
                    Toast.makeText(context, R.string.error, Toast.LENGTH_SHORT).show();
                } else if (object.optBoolean("IsSuccess")) {
                    onData.accept(object.optString("ResponseData"));
                } else {
                    Toast.makeText(context, object.optString("Message"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(context, R.string.error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
