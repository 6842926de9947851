package com.melrivel.english.event;

/**
 * Posted by AdManager.showInterstitial when its full-screen video closes, or at once when none is
 * shown.
 */
public class AdCloseEvent {
}
