/*
 * Holds one track as fixed values: id, url number, name and favorite flag. There are no setters,
 * so any change means building a new object.
 */
package com.music.sangado.pnl.utils;

public class DataObject {

    private int ID;
    private int url;
    private String name;
    private boolean favorite;

    /**
     * ID stays 0 here; addToData never reads it, because the table assigns the id.
     */
    public DataObject(int url, String name, boolean favorite) {
        this.url = url;
        this.name = name;
        this.favorite = favorite;
    }

    public DataObject(int ID, int url, String name, boolean favorite) {
        this.ID = ID;
        this.url = url;
        this.name = name;
        this.favorite = favorite;
    }
    public int getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public boolean getFavorite() {
        return favorite;
    }

    public int getID() {
        return ID;
    }

}
