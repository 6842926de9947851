package com.melrivel.english.player;

import java.util.List;

/**
 * Snapshot of the playlist and index that BasePlayer builds in start and passes to onProgress. The
 * setters are package-private, so only code in the player package fills it.
 */
public class PlaybackStatus<T> {
    private List<T> items = null;
    private int index = -1;

    public int getIndex() {
        return index;
    }

    public boolean isEmpty() {
        return items == null || index == -1;
    }

    void setItems(List<T> items) {
        this.items = items;
    }

    void setIndex(int index) {
        this.index = index;
    }

    void setPlaying(boolean isPlaying) {

    }

    void setDuration(int duration) {

    }

    void setPosition(int position) {

    }
}
