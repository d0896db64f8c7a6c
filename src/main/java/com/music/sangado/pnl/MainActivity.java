/*
 * Plays bundled tracks that are listed from a local database, which is filled from Utils.names and
 * Utils.urls on the first launch, and shows either all records or only the favorites in a
 * RecyclerView. A row tap reaches onclick, which replaces the MediaPlayer with one for that row.
 * When a track ends, onCompletion picks the next row by the current mode, moves the adapter's
 * highlight and plays that row through onclick again. position and dataObjects are shared by these
 * paths, and showList resets both whenever the list is switched. A horizontal strip of more-apps
 * tiles sits below the list.
 */
package com.music.sangado.pnl;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.sangado.pnl.utils.AdapterMoreApps;
import com.music.sangado.pnl.utils.DataHelper;
import com.music.sangado.pnl.utils.DataObject;
import com.music.sangado.pnl.utils.RecyclerAdapter;
import com.music.sangado.pnl.utils.Utils;

import java.util.ArrayList;
import java.util.Random;

/**
 * The track list with the play mode and favorites buttons, and the more-apps strip below it.
 */
public class MainActivity extends Activity implements RecyclerAdapter.onClickListener,
        MediaPlayer.OnCompletionListener {

    private DataHelper dataHelper;
    private RecyclerView recyclerView;
    private RecyclerAdapter recyclerAdapter;
    private ArrayList<DataObject> dataObjects;
    private MediaPlayer mediaPlayer;
    /**
     * changeMode cycles this through NEXT, REPEAT, RANDOM and back to NEXT.
     */
    private int mode = Utils.NEXT;
    /**
     * Index into the current dataObjects of the row that is playing or highlighted, so it only
     * means something against the list now shown.
     */
    private int position;
    private boolean favorites;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        dataHelper = new DataHelper(this);
        // Seeds only an empty database, so later launches keep the stored favorites and add no
        // duplicate rows.
        if (dataHelper.getAllRecords().isEmpty()) {
            for (int i = 0; i < Utils.names.length; i++) {
                dataHelper.addToData(new DataObject(Utils.urls[i], Utils.names[i], false));
            }
        }

        recyclerView = findViewById(R.id.recycler_view_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        showList();

        RecyclerView recyclerViewMoreApps = findViewById(R.id.recycler_view_more_apps);
        recyclerViewMoreApps.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewMoreApps.setAdapter(new AdapterMoreApps(this));
    }

    private void showList() {
        dataObjects = favorites ? dataHelper.getAllFavorites() : dataHelper.getAllRecords();
        // A new adapter highlights its first row, so playing goes on from there.
        position = 0;
        recyclerAdapter = new RecyclerAdapter(this, dataObjects);
        recyclerAdapter.setOnClickListener(this);
        recyclerView.setAdapter(recyclerAdapter);
    }

    @Override
    public void onclick(int position) {
        this.position = position;
        if (mediaPlayer != null) {
            // The old player is released before a new one is made, so the previous track stops and
            // its resources are freed.
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(this, dataObjects.get(position).getUrl());
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // An empty favorites list has no track to move to, and both the modulo and nextInt below
        // need a size above zero.
        if (dataObjects.isEmpty()) {
            return;
        }
        if (mode == Utils.NEXT) {
            // At the last of 18 rows, position 17 wraps to (17 + 1) % 18 = 0. REPEAT leaves
            // position unchanged, so the same track plays again.
            position = (position + 1) % dataObjects.size();
        } else if (mode == Utils.RANDOM) {
            position = new Random().nextInt(dataObjects.size());
        }
        recyclerAdapter.changePosition(position);
        // Goes through onclick, which also releases the player that just finished.
        onclick(position);
    }

    public void changeMode(View view) {
        if (mode == Utils.NEXT) {
            mode = Utils.REPEAT;
            ((Button) view).setText(R.string.mode_repeat);
        } else if (mode == Utils.REPEAT) {
            mode = Utils.RANDOM;
            ((Button) view).setText(R.string.mode_random);
        } else {
            mode = Utils.NEXT;
            ((Button) view).setText(R.string.mode_next);
        }
    }

    public void changeList(View view) {
        favorites = !favorites;
        ((Button) view).setText(favorites ? R.string.all_tracks : R.string.favorites);
        showList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the newest player is still held here, because onclick released each earlier one.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
