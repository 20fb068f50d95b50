/*
 * Binds a list of DataModel items to RecyclerView rows, using the card_view2 layout and the view
 * holder type of CustomAdapter5. Each row shows the item's name and its price text, and each row
 * view gets the static click listener kept in Livraria_List.
 */
package com.alronor.lookup;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alronor.lookup.models.DataModel;

import java.util.ArrayList;

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter5.MyViewHolder> {

    ArrayList<DataModel> dataSet;

    public CustomAdapter(ArrayList<DataModel> data) {
        this.dataSet = data;
    }

    @Override
    public CustomAdapter5.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_view2, parent, false);

        // The listener is set on the row view before the holder wraps it, so row clicks go to
        // Livraria_List's single static listener and not to anything in this adapter.
        view.setOnClickListener(Livraria_List.myOnClickListener);

        return new CustomAdapter5.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomAdapter5.MyViewHolder holder, int listPosition) {

        holder.textFirst.setText(dataSet.get(listPosition).getName());
        holder.textSecond.setText(dataSet.get(listPosition).getPreco());
    }

    @Override
    public int getItemCount() {
        // Counts the list given to the constructor, which the adapter holds without copying.
        return dataSet.size();
    }
}
