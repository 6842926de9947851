/*
 * Mode with id 1, which onTrackFinished handles like any id but 3, advancing in order.
 */
package com.melrivel.english.player;

public class ShuffleMode extends PlayMode {

  public ShuffleMode() {
    super(1);
  }

}
