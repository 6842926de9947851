package com.melrivel.english.util.oss;

public interface OssUploadCallback {
    /**
     * Gets the list of uploaded object names, or null when an upload failed.
     */
    void onResult(Object result);
}
