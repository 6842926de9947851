/*
 * Binds album rows to home_cell_item, showing only each album's Chinese title; the list given to
 * the constructor becomes the base adapter's data.
 */
package com.melrivel.english.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melrivel.english.R;
import com.melrivel.english.entity.AlbumModel;

import java.util.List;

public class HomeAlbumAdapter extends BaseQuickAdapter<AlbumModel, BaseViewHolder> {

    public HomeAlbumAdapter(List<AlbumModel> data) {
        super(R.layout.home_cell_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumModel item) {
        helper.setText(R.id.text, item.getZh());
    }
}
