/*
 * Shows the icons in Utils.images through Glide, one per item, and opens the matching entry of
 * Utils.links in a viewer when an icon is tapped. The item count comes from images, and each bound
 * position indexes both arrays, so links needs at least as many entries as images.
 */
package com.music.sangado.pnl.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.music.sangado.pnl.R;

public class AdapterMoreApps extends RecyclerView.Adapter<AdapterMoreApps.AdapterHolder> {
    /**
     * This context serves both the Glide loads and the link activity; Android starts an activity
     * from a non-activity context only if the intent has the new-task flag.
     */
    private Context context;

    public AdapterMoreApps(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public AdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.simple_item_more_app, parent, false);
        return new AdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterHolder holder, final int position) {
        // The placeholder icon is shown while the real image is loading.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.icon1);

        Glide.with(context).load(Utils.images[position]).
                apply(options).into(holder.imageView);

        holder.imageView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is fixed when the item is bound. If no installed app can
                        // handle the link, startActivity throws ActivityNotFoundException.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Utils.links[position]));
                        context.startActivity(intent);
                    }
                });

    }

    @Override
    public int getItemCount() {
        return Utils.images.length;
    }

    class AdapterHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        AdapterHolder(@NonNull View itemView) {
            super(itemView);
            // The icon view is looked up once here and reused each time the holder is rebound.
            imageView = itemView.findViewById(R.id.image_view_more_app);
        }
    }
}
