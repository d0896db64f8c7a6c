/*
 * Drives MainActivity end to end under Robolectric: each test builds the activity, reaches rows
 * through the real RecyclerView and clicks them. The shadow MediaPlayer is given media info for
 * every source, and each player it creates is recorded in order, so the newest shows what is
 * playing and older ones can be checked for release. Helpers read a row's title, the resource its
 * heart icon came from, and whether its background is the highlight colour. The end of a track is
 * simulated by firing the newest player's completion listener, and stored data is read back
 * through DataHelper across restarts.
 */
package com.music.sangado.pnl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.music.sangado.pnl.utils.DataHelper;
import com.music.sangado.pnl.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/** Starts the app as the launcher does; running this class is how the app starts here. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Row background that marks the selected track; highlighted compares a row against it.
     */
    private static final int HIGHLIGHT = Color.parseColor("#61FFFFFF");
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void registerMedia() {
        // Every source is reported with a duration of 1000 and a preparation delay of 0, so the
        // shadow player has media info for any raw track the activity creates.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Players are added in creation order, so the last entry is the current player and index 0
        // is the first one made.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    private static MainActivity start() {
        // setup takes the activity through create, start and resume, so the list is already bound
        // when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling and then idling the main looper lets layout bind the row, because off-screen
        // positions may have no view holder.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static CharSequence name(View row) {
        return ((TextView) row.findViewById(R.id.text_view_list_item)).getText();
    }

    private static int heartIcon(View row) {
        ImageView heart = row.findViewById(R.id.image_view_favorite);
        return shadowOf(heart.getDrawable()).getCreatedFromResId();
    }

    private static boolean highlighted(View row) {
        return ((ColorDrawable) row.getBackground()).getColor() == HIGHLIGHT;
    }

    /** The raw song that the newest player plays. */
    private int playing() {
        // Asserting isPlaying keeps a released or finished player from passing as the current
        // track.
        MediaPlayer player = players.get(players.size() - 1);
        assertTrue(player.isPlaying());
        return shadowOf(player).getSourceResId();
    }

    @Test
    public void startListsTheTracksStoredOnce() {
        MainActivity activity = start();
        // A second launch on the same database must not seed it again, so both the adapter and the
        // store still hold 18 records.
        start();
        RecyclerView list = activity.findViewById(R.id.recycler_view_list);
        assertEquals(18, list.getAdapter().getItemCount());
        assertEquals(18, new DataHelper(activity).getAllRecords().size());
        View first = row(list, 0);
        assertEquals("TRACK 1", name(first));
        assertEquals(R.drawable.icon_favorite_off, heartIcon(first));
        // A fresh list highlights its first row.
        assertTrue(highlighted(first));
        assertEquals("TRACK 18", name(row(list, 17)));
    }

    @Test
    public void tappedRowPlaysItsTrackAndReleasesTheOneBefore() {
        RecyclerView list = start().findViewById(R.id.recycler_view_list);
        row(list, 2).performClick();
        assertEquals(Utils.urls[2], playing());
        row(list, 3).performClick();
        assertEquals(Utils.urls[3], playing());
        // The first player reached END, which shows that onclick released it when the second row
        // was tapped.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        assertTrue(highlighted(row(list, 3)));
        assertFalse(highlighted(row(list, 2)));
    }

    @Test
    public void playModesChooseTheTrackAfterCompletion() {
        MainActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.recycler_view_list);
        Button mode = activity.findViewById(R.id.button_mode);
        assertEquals("Mode: next", mode.getText());
        row(list, 17).performClick();
        // From row 17 in next mode, the end of the track wraps to row 0.
        complete();
        assertEquals(Utils.urls[0], playing());
        assertTrue(highlighted(row(list, 0)));

        mode.performClick();
        assertEquals("Mode: repeat", mode.getText());
        complete();
        assertEquals(Utils.urls[0], playing());
        // Three players: row 17, track 0, then track 0 again through a new player in repeat mode.
        assertEquals(3, players.size());

        mode.performClick();
        assertEquals("Mode: random", mode.getText());
        complete();
        int random = 0;
        // The random pick is not fixed, so this finds its index from the playing resource before
        // checking the highlight.
        while (Utils.urls[random] != playing()) {
            random++;
        }
        assertTrue(highlighted(row(list, random)));

        mode.performClick();
        assertEquals("Mode: next", mode.getText());
    }

    private void complete() {
        // Calls the activity's onCompletion as if the current track had ended.
        shadowOf(players.get(players.size() - 1)).invokeCompletionListener();
    }

    @Test
    public void heartMarksAndUnmarksTheFavorite() {
        MainActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.recycler_view_list);
        DataHelper dataHelper = new DataHelper(activity);
        View heart = row(list, 1).findViewById(R.id.image_view_favorite);
        heart.performClick();
        assertTrue(dataHelper.getAllRecords().get(1).getFavorite());
        assertEquals(R.drawable.icon_favorite_on, heartIcon(row(list, 1)));
        heart.performClick();
        assertFalse(dataHelper.getAllRecords().get(1).getFavorite());
        assertEquals(R.drawable.icon_favorite_off, heartIcon(row(list, 1)));
        heart.performClick();
        // Tapping another row moves the highlight and redraws the rows, and the heart must still
        // show the stored state.
        row(list, 0).performClick();
        assertEquals(R.drawable.icon_favorite_on, heartIcon(row(list, 1)));

        // A new activity reads the same database, so the favorite survives a restart.
        RecyclerView restarted = start().findViewById(R.id.recycler_view_list);
        assertEquals(R.drawable.icon_favorite_on, heartIcon(row(restarted, 1)));
    }

    @Test
    public void favoritesButtonListsOnlyFavorites() {
        MainActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.recycler_view_list);
        Button favorites = activity.findViewById(R.id.button_favorites);
        row(list, 0).performClick();
        favorites.performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        // With no favorites the completion handler returns early, so no second player is created.
        complete();
        assertEquals(1, players.size());

        favorites.performClick();
        assertEquals(18, list.getAdapter().getItemCount());
        row(list, 4).findViewById(R.id.image_view_favorite).performClick();
        favorites.performClick();
        assertEquals("All tracks", favorites.getText());
        assertEquals(1, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("TRACK 5", name(first));
        // The favorites list is now dataObjects, so its position 0 maps to track 5, which is
        // Utils.urls[4].
        first.performClick();
        assertEquals(Utils.urls[4], playing());
    }

    @Test
    public void moreAppsTileShowsItsIconAndOpensItsLink() throws InterruptedException {
        MainActivity activity = start();
        RecyclerView strip = activity.findViewById(R.id.recycler_view_more_apps);
        assertEquals(9, strip.getAdapter().getItemCount());
        // A more-apps tile's item view is the ImageView itself.
        ImageView tile = (ImageView) row(strip, 2);
        // Glide decodes off the main thread; until then the tile shows the placeholder, icon1.
        for (int i = 0; i < 100 && shadowOf(tile.getDrawable()).getCreatedFromResId() == R.drawable.icon1; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap icon = ((BitmapDrawable) tile.getDrawable()).getBitmap();
        // The centre pixel of the decoded icon has to match the expected colour, which shows the
        // real image replaced the placeholder.
        assertEquals(Color.rgb(253, 216, 53), icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2));

        tile.performClick();
        // Robolectric records the started intent instead of launching it, so its action and link
        // can be checked here.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.moreapps.app3"),
                intent.getData());
    }
}
