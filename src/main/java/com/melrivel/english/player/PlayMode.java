package com.melrivel.english.player;

/**
 * A play mode known to the player only by its integer id.
 */
public abstract class PlayMode {
    private int modeId;

    public PlayMode(int modeId) {
        this.modeId = modeId;
    }

    public int getModeId() {
        return modeId;
    }
}
