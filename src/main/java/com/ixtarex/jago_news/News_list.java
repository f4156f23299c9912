/*
 * One home tab. setCategoryId and then setChild choose what it lists. load fetches the child
 * categories when the flag is "Yes" and always fetches the news for the tab's id, filling two
 * lists that the two RecyclerViews' adapters share. Tapping a child card reloads only the news for
 * that child's id and leaves the children in place. Each reload clears its list first, so repeated
 * loads do not stack items.
 */
package com.ixtarex.jago_news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtarex.jago_news.ui.News_Adapter_search;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * One tab of the home screen. Id "0" lists the latest news, any other id that category's news;
 * child flag "Yes" also lists the category's children, and tapping one lists its news.
 */
public class News_list extends Fragment {
    /**
     * With no setter called, the tab lists the latest news and no children.
     */
    private String id = "0";
    private String child = "No";
    private final ArrayList<New> arrayList_news = new ArrayList<>();
    private final ArrayList<Cat> arrayList_child = new ArrayList<>();
    private News_Adapter_search adapter;
    private My_Inquery_Cat adapter_child;

    /** The tab's category id; setChild, called after it, loads the tab. */
    public void setCategoryId(String id) {
        this.id = id;
    }

    /** The tab's child flag, "Yes" or "No"; loads the tab once its view is there. */
    public void setChild(String child) {
        this.child = child;
        // Before onCreateView there are no adapters to refresh, so the load waits for
        // onCreateView, which runs it with whatever id and flag are set by then.
        if (getView() != null) {
            load();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_news_list, container, false);
        RecyclerView children = root.findViewById(R.id.child);
        children.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        adapter_child = new My_Inquery_Cat(arrayList_child, cat -> loadNews(cat.getId()));
        children.setAdapter(adapter_child);
        RecyclerView news = root.findViewById(R.id.news);
        news.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new News_Adapter_search(getContext(), arrayList_news);
        news.setAdapter(adapter);
        load();
        return root;
    }

    private void load() {
        // Cleared before any fetch, so a flag of "No" leaves no children from an earlier load.
        arrayList_child.clear();
        adapter_child.notifyDataSetChanged();
        if (child.equals("Yes")) {
            // Ids arrive as strings but the service takes an int, so a non-numeric id throws
            // NumberFormatException here.
            AppConstant.fetch(getContext(), Url.getWebService().getAllChildCategoryByParentCategory(Integer.parseInt(id)), data -> {
                arrayList_child.addAll(new Gson().<List<Cat>>fromJson(data, new TypeToken<List<Cat>>() {
                }.getType()));
                adapter_child.notifyDataSetChanged();
            });
        }
        loadNews(id);
    }

    private void loadNews(String catId) {
        arrayList_news.clear();
        adapter.notifyDataSetChanged();
        // "0" selects the latest-news call; for example, "12" becomes getNewsByCategoryId(12).
        Call<ResponseBody> call = catId.equals("0") ? Url.getWebService().getLatestNewsData()
                : Url.getWebService().getNewsByCategoryId(Integer.parseInt(catId));
        AppConstant.fetch(getContext(), call, data -> {
            // ResponseData is a JSON array, and the TypeToken keeps the element type that erasure
            // would drop, so Gson builds New objects instead of maps.
            arrayList_news.addAll(new Gson().<List<New>>fromJson(data, new TypeToken<List<New>>() {
            }.getType()));
            adapter.notifyDataSetChanged();
        });
    }
}
