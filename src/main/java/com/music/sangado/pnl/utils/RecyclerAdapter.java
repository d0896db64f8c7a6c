/*
 * Lists DataObject names with a favorite icon, highlights one selected row and reports row taps to
 * an outside listener. Row taps and changePosition both set select_position and redraw every row,
 * so only that row keeps the brighter background. A tap on the favorite icon writes the new flag
 * through the adapter's own DataHelper and replaces the list entry, so later binds match the
 * stored flag. The adapter reads and edits the list it was given, so the caller's list changes
 * too.
 */
package com.music.sangado.pnl.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.sangado.pnl.R;

import java.util.ArrayList;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.RecyclerHolder> {

    private onClickListener onClickListener;
    private ArrayList<DataObject> dataObjects;
    private DataHelper dataHelper;
    private Context context;
    /**
     * Starts at 0, so the first row is highlighted before any tap; a value outside the list
     * highlights no row.
     */
    private int select_position = 0;

    public RecyclerAdapter(Context context, ArrayList<DataObject> dataObjects) {
        this.context = context;
        this.dataObjects = dataObjects;
        dataHelper = new DataHelper(context);
    }

    @NonNull
    @Override
    public RecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.simple_item_list, parent, false);
        return new RecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerHolder holder, final int position) {
        holder.textView_title.setText(dataObjects.get(position).getName());

        if (dataObjects.get(position).getFavorite()) {
            holder.imageView_favorite.setImageResource(R.drawable.icon_favorite_on);
        } else {
            holder.imageView_favorite.setImageResource(R.drawable.icon_favorite_off);
        }

        // In #AARRGGBB the selected row gets white at alpha 0x61 and the others get alpha 0x1B, so
        // the selection stands out as the more opaque row.
        if (select_position == position) {
            holder.itemView.setBackgroundColor(Color.parseColor("#61FFFFFF"));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#1BFFFFFF"));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setOnClickListener has to be called before the first row tap, or this call
                // throws NullPointerException. The listener is told the position before the
                // selection moves.
                onClickListener.onclick(position);
                select_position = position;
                // Every row is rebound, so the previously selected row loses its highlight.
                notifyDataSetChanged();

                if (dataObjects.get(position).getFavorite()) {
                    holder.imageView_favorite.setImageResource(R.drawable.icon_favorite_on);
                } else {
                    holder.imageView_favorite.setImageResource(R.drawable.icon_favorite_off);
                }

            }
        });

        holder.imageView_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The choice is read from the list entry, which then takes the new choice, so the
                // next tap undoes it and a redraw shows what is stored.
                if (!dataObjects.get(position).getFavorite()) {
                    holder.imageView_favorite.setImageResource(R.drawable.icon_favorite_on);
                    dataHelper.setFavorite(dataObjects.get(position).getID());
                } else {
                    holder.imageView_favorite.setImageResource(R.drawable.icon_favorite_off);
                    dataHelper.delFavorite(dataObjects.get(position).getID());
                }
                // DataObject has no setters, so the entry is replaced by a copy with the flag
                // flipped. Example: an entry with false gets the on icon, setFavorite(id) runs and
                // the entry becomes true.
                DataObject dataObject = dataObjects.get(position);
                dataObjects.set(position, new DataObject(dataObject.getID(), dataObject.getUrl(),
                        dataObject.getName(), !dataObject.getFavorite()));

            }
        });

    }

    @Override
    public int getItemCount() {
        return dataObjects.size();
    }

    class RecyclerHolder extends RecyclerView.ViewHolder {
        TextView textView_title;
        ImageView imageView_favorite;

        RecyclerHolder(View view) {
            super(view);
            textView_title = view.findViewById(R.id.text_view_list_item);
            imageView_favorite = view.findViewById(R.id.image_view_favorite);
        }
    }

    public void setOnClickListener(RecyclerAdapter.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Receives the adapter position of a tapped row.
     */
    public interface onClickListener {
        void onclick(int position);
    }

    /**
     * Moves the highlight without a tap and redraws all rows; the listener is not called.
     */
    public void changePosition(int position) {
        this.select_position = position;
        this.notifyDataSetChanged();
    }

}
