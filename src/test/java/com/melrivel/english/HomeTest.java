/*
 * Robolectric tests of the home screen, each starting the app through Launch.home() with an
 * offline ad-config server. The first test checks that the CardStackView holds seven cards, with
 * each card's title and its album list matching CATEGORIES and ALBUMS by index. The second drives
 * header taps and scrolling and reads card positions through screenY. The third opens one album
 * and checks the player's title and sentences.
 */
package com.melrivel.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.melrivel.english.activty.MusicPlayerActivity;
import com.melrivel.english.adapter.HomeAlbumAdapter;
import com.melrivel.english.adapter.MusicAlbumAdapter;
import com.melrivel.english.entity.AlbumModel;
import com.melrivel.english.view.CardStackView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * CATEGORIES[i] is the title of card i, and ALBUMS[i] holds that card's album names in adapter
     * order, joined with single spaces; for example, card 1 has two albums.
     */
    static final String[] CATEGORIES = {"日常", "交通", "住宿", "就餐", "购物", "旅游", "其他"};
    static final String[] ALBUMS = {"问候 感谢与道歉", "问路 打车", "预订房间 入住退房", "点餐 结账",
            "挑选商品 讨价还价", "景点 拍照", "求助 天气"};

    /**
     * The y coordinate on screen, so a card's top can be compared with the scroll view's top
     * whatever the scroll offset.
     */
    static int screenY(android.view.View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    @Test
    public void startReachesHomeWithSevenCategoriesAndTheirAlbums() {
        MainActivity home = Launch.home();
        assertEquals(7, ((CardStackView) home.findViewById(R.id.cardView)).getChildCount());
        for (int i = 0; i < 7; i++) {
            assertEquals(CATEGORIES[i], ((TextView) Launch.card(home, i).getViewHeader().findViewById(R.id.title)).getText().toString());
            RecyclerView list = Launch.card(home, i).getViewContent().findViewById(R.id.list);
            List<String> names = new ArrayList<>();
            for (AlbumModel album : ((HomeAlbumAdapter) list.getAdapter()).getData()) {
                names.add(album.getZh());
            }
            assertEquals(ALBUMS[i], String.join(" ", names));
        }
    }

    @Test
    public void headerTapExpandsTheCardAndScrollsItIntoView() {
        MainActivity home = Launch.home();
        NestedScrollView nsv = home.findViewById(R.id.nsv);
        // Expanding the last card first gives the scroll view enough content that scrolling far
        // down pushes card 1 above its top.
        Launch.card(home, 6).getViewHeader().performClick();
        Launch.idle();
        // NestedScrollView clamps 10000 to its maximum scroll, so this simply goes to the bottom.
        nsv.scrollTo(0, 10000);
        assertTrue(screenY(Launch.card(home, 1)) < screenY(nsv));
        Launch.card(home, 1).getViewHeader().performClick();
        assertTrue(Launch.card(home, 1).isExpanded());
        // Each frame calls computeScroll until card 1's top meets the scroll view's top;
        // Launch.until fails after 20 seconds if the smooth scroll never gets there.
        Launch.settle(nsv, () -> screenY(Launch.card(home, 1)) == screenY(nsv));
        // A second tap on the same header collapses the card.
        Launch.card(home, 1).getViewHeader().performClick();
        assertTrue(!Launch.card(home, 1).isExpanded());
    }

    @Test
    public void secondAlbumOpensThePlayerWithItsSentencesUnderTheCardsCategory() {
        MusicPlayerActivity player = Launch.album(0, 1);
        // The player's title is the category of card 0, not the album's name.
        assertEquals("日常", Launch.title(player));
        RecyclerView list = player.findViewById(R.id.list);
        List<String> sentences = new ArrayList<>();
        for (AlbumModel sentence : ((MusicAlbumAdapter) list.getAdapter()).getData()) {
            sentences.add(sentence.getEn());
        }
        assertEquals("[Thank you very much., I'm sorry I'm late.]", sentences.toString());
    }
}
