package com.melrivel.english;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.melrivel.english.entity.AlbumModel;
import com.melrivel.english.adapter.HomeAlbumAdapter;
import com.melrivel.english.view.CardStackView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void startReachesHomeWithSevenCategoriesAndTheirAlbums() {
        MainActivity home = Launch.home();
        CardStackView stack = home.findViewById(R.id.cardView);
        String[] categories = {"日常", "交通", "住宿", "就餐", "购物", "旅游", "其他"};
        assertEquals(7, stack.getChildCount());
        for (int i = 0; i < 7; i++) {
            CardStackView.CollapsibleCardView card = (CardStackView.CollapsibleCardView) stack.getChildAt(i);
            assertEquals(categories[i], ((TextView) card.getViewHeader().findViewById(R.id.title)).getText().toString());
            RecyclerView list = card.getViewContent().findViewById(R.id.list);
            HomeAlbumAdapter albums = (HomeAlbumAdapter) list.getAdapter();
            assertEquals(2, albums.getData().size());
            System.out.println(categories[i] + ": " + albums.getData().get(0).getZh());
        }
    }
}
