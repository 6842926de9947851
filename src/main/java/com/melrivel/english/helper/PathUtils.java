package com.melrivel.english.helper;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;

public class PathUtils {

    /**
     * The file to upload for a picked image: its real path where PictureSelector gives one (from
     * Android Q a picked path is a content URI), else its path.
     */
    public static String getPath(LocalMedia media) {
        return TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath();
    }
}
