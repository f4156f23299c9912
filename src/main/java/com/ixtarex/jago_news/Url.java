/*
 * Defines the news web service's relative endpoints, three language base URLs, and a factory that
 * builds a Retrofit client for them. getWebService builds a fresh OkHttp client and Retrofit
 * instance on each call and reads AppConstant.URL_BASE at that moment, so a change of language
 * only reaches services built afterwards. Every NewsOnline method returns the raw ResponseBody, so
 * each caller parses the JSON itself.
 */
package com.ixtarex.jago_news;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface Url {

    String NEWS_BY_CATEGORY = "getNewsByCategoryId/{Id}";
    String CHILD_CATEGORY = "getAllChildCategoryByParentCategory/{Id}";
    String PARENT_CATEGORY = "getAllParentCategoryData";
    String TOP10NEWS = "getLatestNewsData";
    String PHOTOS = "getPhotographs";
    String VIDEOS_CAT = "getVideoCategory";
    String VIDEOS = "getVideosByCategory/{id}";
    String GET_NEWS_DETAIL = "getNewsDetailById/{id}";
    String GET_PAGE = "getPagesBySlug/{Slug}";
    String NEWS_SEARCH="getNewsSearch";
    /**
     * Each base ends in "/" so the relative paths above resolve under Webservices/ instead of
     * replacing its last segment. They stand under the root that the JVM system property
     * "portal.root" gives, by default the portal's own.
     */
    String PORTAL_ROOT = System.getProperty("portal.root", "https://www.portal.example/");
    String URL_BASE_HINDI = PORTAL_ROOT + "Hindi/Webservices/";
    String URL_BASE_ENGLISH = PORTAL_ROOT + "English/Webservices/";
    /**
     * The Gujarati base sits directly under the root, with no language folder.
     */
    String URL_BASE_GUJRATI = PORTAL_ROOT + "Webservices/";

    static NewsOnline getWebService() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Ten-minute connect, read and write timeouts let a slow call wait that long before the
        // request fails and onFailure runs.
        builder.connectTimeout(10, TimeUnit.MINUTES).readTimeout(10, TimeUnit.MINUTES)
                .writeTimeout(10, TimeUnit.MINUTES);

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Application interceptors run in the order they are added, so this one attaches the
        // close-connection and AppConstant header to each request before the logger below sees it.
        builder.addInterceptor(chain -> {
            Request request = chain.request();
            Request newRequest = request.newBuilder()
                    .addHeader("Connection", "close")
                    .addHeader(AppConstant.HEADER_KEY, AppConstant.HEADER_KEY_VALUE)
                    .build();
            return chain.proceed(newRequest);
        });

        // BODY level logs headers and the full request and response bodies.
        builder.addInterceptor(logging);


        // The Gson converter is registered, but every method below asks for ResponseBody, which
        // Retrofit hands back unconverted.
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(AppConstant.URL_BASE)
                .client(builder.build())
                .build().create(NewsOnline.class);
    }

    interface NewsOnline {
        @GET(NEWS_BY_CATEGORY)
        Call<ResponseBody> getNewsByCategoryId(@Path("Id") int Id);

        @GET(CHILD_CATEGORY)
        Call<ResponseBody> getAllChildCategoryByParentCategory(@Path("Id") int Id);

        @GET(PARENT_CATEGORY)
        Call<ResponseBody> getAllParentsCategory();

        @GET(TOP10NEWS)
        Call<ResponseBody> getLatestNewsData();

        @GET(VIDEOS_CAT)
        Call<ResponseBody> getVideoCategory();

        @GET(VIDEOS)
        Call<ResponseBody> getVideosByCategory(@Path("id") int id);

        @GET(PHOTOS)
        Call<ResponseBody> getPhotographs();

        @GET(GET_NEWS_DETAIL)
        Call<ResponseBody> getNewsDetailById(@Path("id") String id);

        @GET(GET_PAGE)
        Call<ResponseBody> getPage(@Path("Slug") String Slug);

        /**
         * Multipart form with two text parts, search and page, each already wrapped in a
         * RequestBody by the caller.
         */
        @Multipart
        @POST(NEWS_SEARCH)
        Call<ResponseBody> getNewsSearch(@Part("search") RequestBody search, @Part("page") RequestBody page);

    }
}
