/*
 * Mode with id 3, which onTrackFinished treats as repeating the current track.
 */
package com.melrivel.english.player;

public class SequentialMode extends PlayMode {

    public SequentialMode() {
        super(3);
    }

}
