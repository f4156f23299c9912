/*
 * Adapter for the row of child categories. Each card is a plain TextView built in code that shows
 * the category's title, and a tap passes the bound Cat to the callback. The list belongs to the
 * owner, which fills it and calls notifyDataSetChanged.
 */
package com.ixtarex.jago_news;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.function.Consumer;

/** The child categories of a news tab, one tappable card each. */
public class My_Inquery_Cat extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Cat> arrayList;
    private final Consumer<Cat> onItemClick;

    public My_Inquery_Cat(List<Cat> arrayList, Consumer<Cat> onItemClick) {
        this.arrayList = arrayList;
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // No layout is inflated, and the padding values are raw pixels, not dp.
        TextView card = new TextView(parent.getContext());
        card.setBackgroundResource(R.drawable.corner_border);
        card.setTextColor(parent.getResources().getColor(R.color.red));
        card.setPadding(32, 16, 32, 16);
        return new RecyclerView.ViewHolder(card) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Cat cat = arrayList.get(position);
        ((TextView) holder.itemView).setText(cat.getTitle());
        // The listener captures this position's Cat, so a recycled view gets a new listener each
        // time it is bound.
        holder.itemView.setOnClickListener(v -> onItemClick.accept(cat));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
