/*
 * Lists search results of type New in a RecyclerView and supports paging with a loading footer.
 * addLoadingFooter appends a blank New and sets isLoadingAdded, which makes getItemViewType give
 * the last position the progress layout; removeLoadingFooter clears the flag and drops the last
 * item. Regular rows show the title, author, date and a Glide thumbnail, and a tap opens
 * Detail_news with the item's Id.
 */
package com.ixtarex.jago_news.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixtarex.jago_news.Detail_news;
import com.ixtarex.jago_news.New;
import com.ixtarex.jago_news.R;

import java.util.ArrayList;
import java.util.List;

public class News_Adapter_search extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int ITEM = 1;
    private static final int LOADING = 0;
    /**
     * True while the last list entry is the blank footer item.
     */
    private boolean isLoadingAdded = false;
    public Context context;
    public String CustomerId;
    public String Lat;
    public String Lng;
    public String Title;
    public String address;
    private List<New> arrayList;
    private OnRecyclerViewClickListener mOnClickListener = null;
    public String Type;

    public News_Adapter_search(Context context,ArrayList<New> news_list){
        this.context = context;
        // The list is kept by reference, so add, addAll and the footer methods also change the
        // caller's list.
        this.arrayList = news_list;
    }

    public void setOnItemClickListener(OnRecyclerViewClickListener mclickListner) {
        this.mOnClickListener = mclickListner;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Would stay null only for a view type other than ITEM or LOADING, which getItemViewType
        // never returns.
        RecyclerView.ViewHolder viewHolder = null;

        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        switch (viewType) {
            case ITEM:
                View v1 = inflater.inflate(R.layout.thumb_news_ui, viewGroup, false);
                viewHolder = new OViewHolder(v1);
                break;
            case LOADING:
                View v2 = inflater.inflate(R.layout.item_progress, viewGroup, false);
                viewHolder = new LoadingViewHolder(v2);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        switch (getItemViewType(position)) {
            case ITEM:
                OViewHolder oViewHolder = (OViewHolder) viewHolder;

                final New tempvalues = arrayList.get(position);
                oViewHolder.tv_thumb_title.setText(tempvalues.getTitle());
                oViewHolder.tv_thumb_by.setText(tempvalues.getEntBy());
                oViewHolder.tv_thumb_date.setText(tempvalues.getEntDt());
                // The logo drawable shows while the thumbnail loads.
                Glide.with(context).load(arrayList.get(position).getThumbImg()).apply(RequestOptions.placeholderOf(R.drawable.logo)).into(oViewHolder.ig_thumb_image);
                oViewHolder.cvItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // A blank Id makes the tap do nothing; a null Id throws here and the
                            // empty catch swallows it, with the same result.
                            if(!tempvalues.getId().equals("")) {
                                Intent intent = new Intent(v.getContext(), Detail_news.class);
                                intent.putExtra("Id", tempvalues.getId());
                                v.getContext().startActivity(intent);
                            }
                        }catch (Exception e){

                        }
                    }
                });
                break;
            case LOADING:
                LoadingViewHolder loadingViewHolder = (LoadingViewHolder) viewHolder;
                loadingViewHolder.progressBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView asks for no views.
        if(arrayList == null)
            return 0;
        else{
            return arrayList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 11 entries and the footer flag set, position 10 is LOADING and positions 0
        // to 9 are ITEM; with the flag clear, all 11 are ITEM.
        return (position == arrayList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    static class OViewHolder extends RecyclerView.ViewHolder {

        TextView tv_thumb_title,tv_thumb_date,tv_thumb_by,views;
        ImageView ig_thumb_image;
        LinearLayout card_date;
        CardView cvItem;

        OViewHolder(View itemView) {
            super(itemView);
            tv_thumb_title=itemView.findViewById(R.id.tv_thumb_title);
            tv_thumb_date=itemView.findViewById(R.id.tv_thumb_date);
            tv_thumb_by=itemView.findViewById(R.id.tv_thumb_by);
            ig_thumb_image=itemView.findViewById(R.id.ig_thumb_image);
            card_date=itemView.findViewById(R.id.card_date);
            cvItem = itemView.findViewById(R.id.cvItem);
        }
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.loadmore_progress);
        }
    }

    public void addLoadingFooter() {
        isLoadingAdded = true;
        // The placeholder New is a real list entry, so getItemCount includes it.
        add(new New());
    }

    /**
     * Precondition: the list is non-empty and the footer is its last entry. The last item is
     * removed whatever it is, and on an empty list getItem throws.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = arrayList.size() - 1;
        New result = getItem(position);

        if (result != null) {
            arrayList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void add(New r) {
        arrayList.add(r);
        // Notifies an insertion at the new last index; for example, the fifth add notifies index
        // 4.
        notifyItemInserted(arrayList.size() - 1);
    }

    public void addAll(List<New> results) {
        // Sends one insertion notice per item, so call removeLoadingFooter before this to keep the
        // footer out of the middle of the results.
        for (New result : results) {
            add(result);
        }
    }

    public interface OnRecyclerViewClickListener {
        void onItemClick(View v, int position);
    }
    public New getItem(int position) {
        return arrayList.get(position);
    }
}
