/*
 * Serializable row holder filled column by column in LanguageDataManager; isfavorite holds 1 for a
 * collected row and 0 otherwise, as written by the music list's collect button.
 */
package com.melrivel.english.entity;

import java.io.Serializable;

public class AlbumModel implements Serializable {

    private int _id;
    private int cid;
    private String zh;
    private String en;
    private String url;
    /**
     * Only getCollects and getMusicByCid fill this; models built from classify keep the default 0.
     */
    private int isfavorite;

    public int getCid() {
        return cid;
    }

    public int get_id() {
        return _id;
    }

    public String getEn() {
        return en;
    }

    public int getIsfavorite() {
        return isfavorite;
    }

    public String getZh() {
        return zh;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public void setIsfavorite(int isfavorite) {
        this.isfavorite = isfavorite;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }
}
