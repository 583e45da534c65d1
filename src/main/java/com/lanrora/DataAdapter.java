package com.lanrora;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Adapter over an InitPlayers array. The array is only replaced through setPlayerData, which also
 * rebinds every row.
 */
public class DataAdapter extends RecyclerView.Adapter<DataAdapter.DataAdapterViewHolder> {

    private InitPlayers[] mPlayerData;
    private final ListDataOnClickHandler mClickHandler;
    private Context ctx;
    private int viewHolderCount;

    public interface ListDataOnClickHandler {
        void onClick(InitPlayers player);
    }

    public class DataAdapterViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public final TextView mDataView;

        public DataAdapterViewHolder(View view) {
            super(view);
            mDataView = (TextView) view.findViewById(R.id.list_item);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position indexes straight into the current array, so the handler receives the
            // element bound at this row. A row tapped before the next layout has no position yet.
            int adapterPosition = getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) return;
            InitPlayers chosenPlayer = mPlayerData[adapterPosition];
            mClickHandler.onClick(chosenPlayer);
        }
    }

    public DataAdapter(Activity context, ListDataOnClickHandler clickHandler) {
        ctx=context;
        mClickHandler = clickHandler;
    }

    @Override
    public DataAdapterViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();
        int layoutIdForListItem = R.layout.linear_layout;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing the parent lets the inflated root get RecyclerView layout params. Using false
        // leaves attaching to the RecyclerView itself.
        boolean shouldAttachToParentImmediately = false;
        View view = inflater.inflate(layoutIdForListItem, viewGroup, shouldAttachToParentImmediately);
        // Each new holder's row takes the colour for the number of holders made before it.
        view.setBackgroundColor(ColorUtils.getViewHolderBackgroundColorFromInstance(context, viewHolderCount));
        viewHolderCount++;
        return new DataAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DataAdapterViewHolder dataAdapterViewHolder, int position) {
        InitPlayers pemain = mPlayerData[position];
        // Each row shows name and waktu joined by " - ". For example, name "A" and waktu "5"
        // render as "A - 5".
        dataAdapterViewHolder.mDataView.setText(pemain.getName() + " - " + pemain.getWaktu());
    }

    @Override
    public int getItemCount() {
        // Until setPlayerData is called the array is null, and the list reports zero rows.
        if (null == mPlayerData) return 0;
        return mPlayerData.length;
    }

    public void setPlayerData(InitPlayers[] playerData) {
        mPlayerData = playerData;
        // Every row is rebound, because no per-item change is computed.
        notifyDataSetChanged();
    }
}
