package com.melrivel.english.player;

/**
 * Maps a playlist item to the asset path that BasePlayer opens.
 */
public interface PathProvider<T> {
    String resolvePath(T item);
}
