package com.melrivel.english.player;

import java.util.List;

/**
 * Holds the mode list, current mode, playlist and index that BasePlayer reads and changes. An
 * index of -1 with no items means nothing is loaded, which is the state reset returns to while
 * keeping the modes.
 */
public class PlayerState<T> {
    private List<PlayMode> modes;
    private PlayMode mode;
    private List<T> items;
    private int index = -1;

    PlayerState() {
    }

    /**
     * False for index -1, a null list or an empty list, and in those cases BasePlayer calls
     * onUnavailable.
     */
    boolean hasItems() {
        return index >= 0 && items != null && items.size() > 0;
    }

    void reset() {
        items = null;
        index = -1;
    }


    List<PlayMode> getModes() {
        return modes;
    }

    public List<T> getItems() {
        return items;
    }

    public PlayMode getMode() {
        return mode;
    }

    public int getIndex() {
        return index;
    }

    void setModes(List<PlayMode> modes) {
        this.modes = modes;
    }

    void setItems(List<T> items) {
        this.items = items;
    }

    void setMode(PlayMode mode) {
        this.mode = mode;
    }

    void setIndex(int index) {
        this.index = index;
    }
}
