/*
 * Shows news search results in a list, loaded page by page. onCreate reads the search text from
 * the search_data extra, sets up a hidden loading dialog and the list with its adapter, registers
 * a PaginationScrollListener and asks for page 1. loadFirstPage refills the list and uses the
 * returned Pages count to decide whether a loading footer and further pages are needed.
 * loadNextPage runs when the scroll listener asks for more and appends to the adapter. Both
 * loaders and the listener share the fields currentPage, TOTAL_PAGES, isLoading and isLastPage.
 */
package com.ixtarex.jago_news.ui.home;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtarex.jago_news.AppConstant;
import com.ixtarex.jago_news.Grid_data;
import com.ixtarex.jago_news.My_Inquery_Cat;
import com.ixtarex.jago_news.New;
import com.ixtarex.jago_news.R;
import com.ixtarex.jago_news.Url;
import com.ixtarex.jago_news.ui.News_Adapter_search;
import com.ixtarex.jago_news.ui.PaginationScrollListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchView_data extends AppCompatActivity {
    RecyclerView recyclerView;
    public String is_child;
    LinearLayoutManager llm,llmh;
    News_Adapter_search adapter;
    My_Inquery_Cat adapter_m;
    ArrayList<Grid_data> arrayList =new ArrayList<>();
    ArrayList<New> arrayList_news =new ArrayList<>();
    String search_data;
    private ProgressDialog progressDialog;
    public String get_id;
    /**
     * These two flags reach the scroll listener through its isLoading() and isLastPage() overrides
     * below.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Page count from the latest Pages value in a response; it stays 1 until a response carries
     * one.
     */
    private int TOTAL_PAGES =1;
    /**
     * Page number sent with the next request. It starts at 1, and each successful page moves it on
     * by one.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_view_data);
        Bundle extras = getIntent().getExtras();
        // Without extras, the search text becomes "0".
        if (extras == null) {
            search_data=String.valueOf(0);
        } else {
            search_data =extras.getString("search_data");
        }
        // The dialog is created, styled with a transparent window and the loading layout, made
        // non-cancelable, and hidden until loadFirstPage shows it.
        progressDialog = ProgressDialog.show(this, null, null, false, true);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setContentView(R.layout.layout_loading_dialog);
        progressDialog.setCancelable(false);
        progressDialog.dismiss();
        recyclerView=findViewById(R.id.id_Recycle_view);
        // setHasFixedSize tells the RecyclerView that item changes do not alter its own size.
        recyclerView.setHasFixedSize(true);
        llm = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // The adapter is built over arrayList_news, which loadFirstPage clears and fills before
        // calling notifyDataSetChanged.
        adapter = new News_Adapter_search(this,arrayList_news);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new PaginationScrollListener(llm) {
            @Override
            protected void loadMoreItems() {
                // Set before the request and reset to false when its answer or failure arrives.
                isLoading = true;

                // After a successful page, currentPage already points one past it, so this asks
                // for the following page.
                loadNextPage(search_data,currentPage);
            }
            @Override
            public boolean isLastPage() {
                return isLastPage;
            }
            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
        loadFirstPage(search_data,currentPage);
    }
    private void loadFirstPage(String get_ids,int pno) {
        try {
            // Only the first page shows the dialog; later pages rely on the adapter's loading
            // footer.
            progressDialog.show();
                System.out.println("get_ids  first "+ get_ids + "  " + pno);
                // Both values are sent as text/plain parts, with the page number as its decimal
                // string, for example "1".
                RequestBody searchtx=RequestBody.create(MediaType.parse("text/plain"),search_data);
                RequestBody pnos=RequestBody.create(MediaType.parse("text/plain"),String.valueOf(pno));
                Url.getWebService().getNewsSearch(searchtx,pnos).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Cleared on every answer, before success is known, so an unsuccessful
                        // first page leaves the list empty.
                        arrayList_news.clear();
                        if (response.isSuccessful()) {
                            JSONObject object = AppConstant.getResponseObject(response);
                            if (object != null) {
                                // Read before IsSuccess is checked, so even an unsuccessful
                                // response updates TOTAL_PAGES when it carries Pages.
                                TOTAL_PAGES =object.optInt("Pages", TOTAL_PAGES);
                            }
                            try{System.out.println("get_ids  first total  "+ get_ids + "  " +pno+"  "+TOTAL_PAGES);}catch (Exception e){}
                            if (object != null) {
                                if (object.optBoolean("IsSuccess")) {
                                    List<New> article_list = new Gson().fromJson(
                                            object.optString("ResponseData"),
                                            new TypeToken<List<New>>() {
                                            }.getType());
                                    arrayList_news.addAll(article_list);
                                    adapter.notifyDataSetChanged();
                                    // On the first page currentPage is 1, so a footer is added
                                    // whenever Pages is more than 1. For example, Pages "3" adds
                                    // the footer and currentPage becomes 2.
                                    if (currentPage < TOTAL_PAGES) {
                                        adapter.addLoadingFooter();
                                    } else {
                                        // With Pages at 1 or less, no further page is marked as
                                        // available.
                                        isLastPage = true;
                                    }
                                    currentPage += 1;
                                } else {
                                    Toast.makeText(SearchView_data.this, object.optString("Message"), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(SearchView_data.this, R.string.error, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(SearchView_data.this, R.string.error, Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(SearchView_data.this, R.string.error, Toast.LENGTH_SHORT).show();
                    }
                });

        }catch (Exception e)
        {
            try {
                progressDialog.dismiss();
            }catch (Exception e1)
            {

            }
        }
    }

    /**
     * Fetches and appends the page that the scroll listener asked for. Both callbacks reset
     * isLoading first, so the listener can ask again whatever the outcome.
     */
    private void loadNextPage(String get_ids, int page) {
        try {
                System.out.println("get_ids  nxt "+ get_ids + "  " + page);
                RequestBody searchtx=RequestBody.create(MediaType.parse("text/plain"),search_data);
                RequestBody pnos=RequestBody.create(MediaType.parse("text/plain"),String.valueOf(page));
                Url.getWebService().getNewsSearch(searchtx,pnos).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        isLoading = false;
                        if (response.isSuccessful()) {
                            JSONObject object = AppConstant.getResponseObject(response);
                            if (object != null) {
                                // Updated before IsSuccess is checked, as in loadFirstPage.
                                TOTAL_PAGES =object.optInt("Pages", TOTAL_PAGES);
                            }
                            try{System.out.println("get_ids   nxt total   "+ get_ids + "  " +page+"  "+TOTAL_PAGES);}catch (Exception e){}
                            if (object != null) {
                                if (object.optBoolean("IsSuccess")) {
                                    List<New> article_list = new Gson().fromJson(
                                            object.optString("ResponseData"),
                                            new TypeToken<List<New>>() {
                                            }.getType());
                                    // The footer added after the previous page is removed before
                                    // the new items go in, and added back below if more pages
                                    // remain.
                                    adapter.removeLoadingFooter();
                                    adapter.addAll(article_list);
                                    // This check uses inequality. With Pages 3, page 2 adds the
                                    // footer and moves currentPage to 3; page 3 then sets
                                    // isLastPage.
                                    if (currentPage != TOTAL_PAGES){
                                        adapter.addLoadingFooter();
                                    }
                                    else{
                                        isLastPage = true;
                                    }
                                    // currentPage also advances after the last page, so with Pages
                                    // 3 it ends at 4.
                                    if (currentPage <= TOTAL_PAGES)
                                    {
                                        currentPage=currentPage+1;
                                    }
                                } else {
                                    Toast.makeText(SearchView_data.this, object.optString("Message"), Toast.LENGTH_SHORT).show();
                                    // The footer is removed, and no later page asked for, only when
                                    // the message matches this exact text.
                                    if(object.optString("Message").equals("No Product Found !!!")){
                                        adapter.removeLoadingFooter();
                                        isLastPage = true;
                                    }
                                }
                            } else {
                                Toast.makeText(SearchView_data.this, R.string.error, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // An HTTP error leaves the footer in place and currentPage unchanged.
                            Toast.makeText(SearchView_data.this, R.string.error, Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // currentPage is not advanced, so a later loadMoreItems asks for the same
                        // page again.
                        isLoading = false;
                        Toast.makeText(SearchView_data.this, R.string.error, Toast.LENGTH_SHORT).show();
                    }
                });
        }catch (Exception e)
        {

        }
    }

    }
