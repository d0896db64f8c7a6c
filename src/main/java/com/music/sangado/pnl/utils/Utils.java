/*
 * Holds static tables for the package: three int codes, 18 track names, 18 raw audio resource ids,
 * and nine icon drawables with nine links that AdapterMoreApps reads by the same index. None of
 * the fields is final, so any code that can reach them can replace them at runtime. Arrays read
 * together by index must keep matching lengths.
 */
package com.music.sangado.pnl.utils;

import com.music.sangado.pnl.R;

public class Utils {
    /**
     * Three distinct codes, 1 to 3; since they are not final, they can be reassigned.
     */
    public static int NEXT = 1;
    public static int REPEAT = 2;
    public static int RANDOM = 3;

    public static String[] names = {
            "TRACK 1", "TRACK 2", "TRACK 3", "TRACK 4", "TRACK 5",
            "TRACK 6", "TRACK 7", "TRACK 8", "TRACK 9", "TRACK 10",
            "TRACK 11", "TRACK 12", "TRACK 13", "TRACK 14", "TRACK 15",
            "TRACK 16", "TRACK 17", "TRACK 18"
    };

    /**
     * Each entry is an int resource id, the same type as the url held by DataObject.
     */
    public static int[] urls = {
            R.raw.song1, R.raw.song2, R.raw.song3, R.raw.song4,
            R.raw.song5, R.raw.song6, R.raw.song7, R.raw.song8,
            R.raw.song9, R.raw.song10, R.raw.song11, R.raw.song12,
            R.raw.song13, R.raw.song14, R.raw.song15, R.raw.song16,
            R.raw.song17, R.raw.song18
    };

    /**
     * Its length sets AdapterMoreApps' item count; it is package-private, so only this package can
     * reach it.
     */
    static int[] images = {
            R.drawable.icon1, R.drawable.icon2, R.drawable.icon3,
            R.drawable.icon4, R.drawable.icon5, R.drawable.icon6,
            R.drawable.icon7, R.drawable.icon8, R.drawable.icon9
    };

    // Store pages opened for the icons in images, by the same index
    static String[] links = {
            "https://play.google.com/store/apps/details?id=com.example.moreapps.app1",
            "https://play.google.com/store/apps/details?id=com.example.moreapps.app2",

            "https://play.google.com/store/apps/details?id=com.example.moreapps.app3",
            "https://play.google.com/store/apps/details?id=com.example.moreapps.app4",
            "https://play.google.com/store/apps/details?id=com.example.moreapps.app5",

            "https://play.google.com/store/apps/details?id=com.example.moreapps.app6",
            "https://play.google.com/store/apps/details?id=com.example.moreapps.app7",
            "https://play.google.com/store/apps/details?id=com.example.moreapps.app8",
            "https://play.google.com/store/apps/details?id=com.example.moreapps.app9"
    };
}
