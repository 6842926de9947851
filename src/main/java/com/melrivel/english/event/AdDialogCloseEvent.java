package com.melrivel.english.event;

/**
 * Posted by AdManager.showAd when its interaction ad closes.
 */
public class AdDialogCloseEvent {
}
