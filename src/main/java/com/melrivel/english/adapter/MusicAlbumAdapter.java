/*
 * Shows each album row with its English and Chinese text. The row at the selected position is
 * colored purple and all other rows dark grey, and one language may be hidden depending on the
 * display mode. A collect button on each row flips the item's favorite flag and writes it to the
 * database through LanguageDataManager. Both setters store their value and call
 * notifyDataSetChanged, so every visible row is bound again through convert with the new state.
 */
package com.melrivel.english.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melrivel.english.R;
import com.melrivel.english.entity.AlbumModel;
import com.melrivel.english.entity.LanguageDataManager;

import java.util.List;

public class MusicAlbumAdapter extends BaseQuickAdapter<AlbumModel, BaseViewHolder> {

    private int displayMode = 1;// 1 both, 0 English only, other Chinese only

    /**
     * Starts at 0, so the first row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition;

    public MusicAlbumAdapter(List<AlbumModel> data) {
        super(R.layout.music_item, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, AlbumModel item) {
        helper.setText(R.id.en, item.getEn());
        helper.setText(R.id.zh, item.getZh());
        // Both branches set a color because rows are recycled; without the else, a reused view
        // would keep the purple from an earlier row.
        if (helper.getAdapterPosition() == selectedPosition) {
            int selectedColor = ContextCompat.getColor(helper.itemView.getContext(), R.color.purple_500);
            helper.setTextColor(R.id.en, selectedColor);
            helper.setTextColor(R.id.zh, selectedColor);
        } else {
            helper.setTextColor(R.id.en, Color.parseColor("#333333"));
            helper.setTextColor(R.id.zh, Color.parseColor("#333333"));
        }
        if (displayMode == 1) {
            helper.setVisible(R.id.en, true);
            helper.setVisible(R.id.zh, true);
        } else if (displayMode == 0) {
            helper.setVisible(R.id.en, true);
            helper.setVisible(R.id.zh, false);
        } else {
            helper.setVisible(R.id.en, false);
            helper.setVisible(R.id.zh, true);
        }
        ImageButton collectButton = helper.getView(R.id.collectBtn);
        // A new listener is set on each bind, so a recycled button acts on the item now bound to
        // it and not on the item it showed before.
        collectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collectButton.setSelected(!collectButton.isSelected());
                if(collectButton.isSelected()) {
                    item.setIsfavorite(1);
                    LanguageDataManager.getInstance().updateCollectState(item.get_id(), 1);
                } else {
                    item.setIsfavorite(0);
                    LanguageDataManager.getInstance().updateCollectState(item.get_id(), 0);
                }
            }
        });
        // Runs after the listener is attached and restores the button state from the item,
        // replacing any state left by a previous row.
        if(item.getIsfavorite() == 1) {
            collectButton.setSelected(true);
        } else {
            collectButton.setSelected(false);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        notifyDataSetChanged();
    }
}
