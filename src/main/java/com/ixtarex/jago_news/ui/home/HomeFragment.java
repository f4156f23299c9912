/*
 * Builds the home screen as swipeable tabs, one per news category. onCreateView runs
 * setupViewPager, which shows a loading dialog and requests the parent categories. The callback
 * fills three parallel lists (titles, ids, child flags) with a fixed Home entry first, adds a
 * News_list page per title to the adapter, and attaches the adapter to the pager. The adapter is
 * created after setupViewPager returns, and Retrofit delivers the callback on the main thread once
 * onCreateView has finished. When a tab is selected, the listener passes that position's id and
 * child flag to the current News_list page.
 */
package com.ixtarex.jago_news.ui.home;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtarex.jago_news.AppConstant;
import com.ixtarex.jago_news.Cat;
import com.ixtarex.jago_news.News_list;
import com.ixtarex.jago_news.R;
import com.ixtarex.jago_news.Url;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {

    private HomeViewModel homeViewModel;
    ProgressDialog progressDialog;
    /**
     * The News_list page last handed a category by the selection listener.
     */
    News_list newsList;
    ViewPager viewPager;
    ViewPagerAdapter adapter;
    List<Cat> cat_list;
    String lang;
    /**
     * Parallel lists indexed by tab position: the title, category id and child flag at one index
     * describe one tab, with index 0 the Home tab.
     */
    ArrayList<String> arrayList_cat = new ArrayList<>();
    ArrayList<String> arrayList_cat_id = new ArrayList<>();
    ArrayList<String> arrayList_cat_child = new ArrayList<>();
    /**
     * Copy of the parsed categories that the filling loops read from.
     */
    ArrayList<Cat> cat_temp = new ArrayList<>();



    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // ViewModelProviders.of(this) scopes the model to this fragment.
        homeViewModel =
                ViewModelProviders.of(this).get(HomeViewModel.class);
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        // Find the view pager that will allow the user to swipe between fragments
         viewPager = root.findViewById(R.id.viewpager);

        // Set up the ViewPager with the sections adapter.
        setupViewPager(viewPager);

        // Give the TabLayout the ViewPager
        TabLayout tabLayout = root.findViewById(R.id.tabs);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.red));
        // The indicator is 2dp converted to pixels with the screen density, so a density of 3.0
        // gives 6 pixels.
        tabLayout.setSelectedTabIndicatorHeight((int) (2 * getResources().getDisplayMetrics().density));
        // The tabs take their labels from the pager adapter's getPageTitle, and they follow the
        // adapter set on the pager later in the request callback.
        tabLayout.setupWithViewPager(viewPager);
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPager.addOnPageChangeListener( new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager's current item matches position here, so this is the adapter's
                // instance for the selected tab.
                Fragment page = getCurrentFragment();
                if (page instanceof News_list){
                     newsList = (News_list)page;
                }
                // The same position indexes the parallel lists, so selecting tab 0 sends id "0"
                // and child "No" for Home.
                newsList.setCategoryId(arrayList_cat_id.get(position));
                newsList.setChild(arrayList_cat_child.get(position));

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return root;
    }

    /**
     * Returns null while the pager or the adapter is missing; otherwise it returns the page the
     * adapter holds for the pager's current item.
     */
    public Fragment getCurrentFragment(){

        Fragment fragment = null;
        if(this.viewPager!=null) {
            int pager_position = this.viewPager.getCurrentItem();
            if (this.adapter!=null)
                fragment = adapter.getItem(pager_position);
        }
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the loading dialog if the view is torn down while the category request is still
        // pending.
        progressDialog.dismiss();
    }

    /**
     * Keeps pages and titles in two lists that addFragment appends to together, so index i in both
     * describes page i. getItem hands back the stored instance instead of building a new one.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();
        public ViewPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
        public void addFragment(Fragment fragment, String title){
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
    /**
     * Shows the loading dialog and sends the category request. The pager is filled only later, in
     * the callback.
     */
    private void setupViewPager(ViewPager viewPager) {
        try {
            // The dialog is created and shown, its window is made transparent and given the
            // loading layout, and it is made non-cancelable despite the true passed to show.
            progressDialog = ProgressDialog.show(getContext(), null, null, false, true);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setContentView(R.layout.layout_loading_dialog);
            progressDialog.setCancelable(false);
            progressDialog.show();
            Url.getWebService().getAllParentsCategory().enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Closed first, so every outcome below clears the dialog.
                    progressDialog.dismiss();
                    if (response.isSuccessful()) {
                        JSONObject object = AppConstant.getResponseObject(response);
                        if (object != null) {
                            if (object.optBoolean("IsSuccess")) {
                                // ResponseData is a JSON string that Gson parses into Cat objects.
                                cat_list = new Gson().fromJson(
                                        object.optString("ResponseData"),
                                        new TypeToken<List<Cat>>() {
                                        }.getType());
                                // A view built again gets its tabs afresh.
                                cat_temp.clear();
                                arrayList_cat.clear();
                                arrayList_cat_id.clear();
                                arrayList_cat_child.clear();
                                cat_temp.addAll(cat_list);
                                try {
                                    // Home is added by hand at index 0 with id "0" and child "No",
                                    // so each server category sits one index after its place in
                                    // cat_temp; with two categories, each list holds three
                                    // entries.
                                    arrayList_cat.add("Home");
                                    arrayList_cat_id.add("0");
                                    arrayList_cat_child.add("No");
                                    for (int i = 0; i <= cat_list.size(); i++) {
                                        arrayList_cat.add(cat_temp.get(i).getTitle());
                                        arrayList_cat_id.add(cat_temp.get(i).getId());
                                        arrayList_cat_child.add(cat_temp.get(i).getChild());
                                    }
                                } catch (Exception e) {

                                }

                                try {
                                    for (int i = 0; i <= cat_temp.size(); i++) {
                                        // Each page is a fresh News_list titled from arrayList_cat
                                        // at the same index. Its category id reaches it through
                                        // the selection listener, not here.
                                        adapter.addFragment(new News_list(), arrayList_cat.get(i));
                                        System.out.println(cat_temp.get(i).getTitle());
                                    }
                                }catch (Exception e)
                                {

                                }
                                // The adapter is set only after the pages are added, so the pager
                                // and the linked tabs see the whole set at once.
                                viewPager.setAdapter(adapter);
                            } else {
                                // The callback has no context of its own, so the pager's context
                                // is used for the toast.
                                Toast.makeText(viewPager.getContext(), object.optString("Message"), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(viewPager.getContext(), R.string.error, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(viewPager.getContext(), R.string.error, Toast.LENGTH_SHORT).show();
                    }

                }
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    progressDialog.dismiss();
                    Toast.makeText(viewPager.getContext(), R.string.error, Toast.LENGTH_SHORT).show();
                }
            });
        }catch (Exception e)
        {
            // Reached only if building or sending the request throws; the dialog is left as it is.
            Toast.makeText(getContext(), R.string.error, Toast.LENGTH_SHORT).show();
        }
    }

}
