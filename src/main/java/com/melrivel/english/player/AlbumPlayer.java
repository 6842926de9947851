/*
 * Plays album items from app assets, mapping each item to an mp3 file under foreign named by its
 * id.
 */
package com.melrivel.english.player;

import com.melrivel.english.entity.AlbumModel;

import java.util.List;

public class AlbumPlayer extends BasePlayer<AlbumModel> {

    public AlbumPlayer(List<PlayMode> modes, int index) {
        super(modes, index);
    }

    @Override
    public String resolvePath(AlbumModel item) {
        return "foreign/" + item.get_id() + ".mp3";
    }
}
