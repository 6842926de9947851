/*
 * Robolectric tests of MusicPlayerActivity, reached from a fresh start through Launch. They find
 * the sentence that is playing by its highlight colour and check play/pause, previous and next
 * with wrap-around, auto-advance under both modes, and the skipping of a sentence without sound.
 * They also check the more-menu's language choice and the favourites round trip through the home
 * screen. Launch.launcher gives every ShadowMediaPlayer source a duration of 1500 ms, and
 * sentenceEnds relies on that.
 */
package com.melrivel.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melrivel.english.activty.MusicPlayerActivity;
import com.melrivel.english.entity.AlbumModel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * Set by each test before any row or playing lookup.
     */
    private MusicPlayerActivity player;

    private View row(int position) {
        // Running the looper first lets the RecyclerView lay out pending changes;
        // findViewHolderForAdapterPosition gives null for a row that is not laid out.
        Launch.idle();
        return ((RecyclerView) player.findViewById(R.id.list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private View row(int position, int id) {
        return row(position).findViewById(id);
    }

    /** The highlighted row: the sentence that plays. */
    private int playing() {
        // Only rows 0 to 2 are checked, which fits the three-sentence album used with it; -1 means
        // no row has the highlight.
        int highlight = ContextCompat.getColor(player, R.color.purple_500);
        for (int i = 0; i < 3; i++) {
            if (((TextView) row(i, R.id.en)).getCurrentTextColor() == highlight) {
                return i;
            }
        }
        return -1;
    }

    private void sentenceEnds() {
        // 1600 ms passes the 1500 ms duration Launch gives each source, so exactly one sentence
        // completes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
    }

    @Test
    public void playsFromTheFirstSentenceMovesWrapsAndFollowsTheMode() {
        // Card 1, album position 1 has three sentences, as the wrap from 0 to 2 below shows.
        player = Launch.album(1, 1);
        View play = player.findViewById(R.id.play);
        assertEquals(0, playing());
        // Playback starts by itself on the first sentence.
        assertTrue(play.isSelected());
        Launch.click(play);
        assertFalse(play.isSelected());
        Launch.click(play);
        assertTrue(play.isSelected());
        // Previous from row 0 wraps to the last row (2), and next from row 2 wraps back to row 0.
        Launch.click(player.findViewById(R.id.pre));
        assertEquals(2, playing());
        Launch.click(player.findViewById(R.id.next));
        assertEquals(0, playing());
        // Tapping a row plays that sentence, and the next two sentence ends advance 1 to 2, then
        // wrap to 0.
        Launch.click(row(1));
        assertEquals(1, playing());
        sentenceEnds();
        assertEquals(2, playing());
        sentenceEnds();
        assertEquals(0, playing());
        View mode = player.findViewById(R.id.switchMode);
        Launch.click(mode);
        assertTrue(mode.isSelected());
        // With the mode selected, row 0 repeats across two sentence ends; deselecting it restores
        // advancing to row 1.
        sentenceEnds();
        sentenceEnds();
        assertEquals(0, playing());
        Launch.click(mode);
        assertFalse(mode.isSelected());
        sentenceEnds();
        assertEquals(1, playing());
    }

    @Test
    public void aSentenceWithoutItsSoundIsSkippedUntilNoneIsLeft() {
        // An empty AlbumModel has no sound, so nothing is left to play and the play button stays
        // unselected.
        MusicPlayerActivity.start(Launch.home(), "日常", new ArrayList<>(Collections.singletonList(new AlbumModel())));
        player = Launch.next();
        assertFalse(player.findViewById(R.id.play).isSelected());
    }

    @Test
    public void moreMenuShowsEnglishBothOrChinese() {
        player = Launch.album(0, 0);
        // shown[item] gives the expected visibility of the en and zh views after menu child item
        // is tapped: 0 is English only, 1 both, 2 Chinese only; the order 0, 2, 1 changes the
        // state on every step.
        int[][] shown = {{View.VISIBLE, View.INVISIBLE}, {View.VISIBLE, View.VISIBLE}, {View.INVISIBLE, View.VISIBLE}};
        for (int item : new int[]{0, 2, 1}) {
            Launch.click(player.findViewById(R.id.more));
            PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(menu.isShowing());
            Launch.click(((android.view.ViewGroup) menu.getContentView()).getChildAt(item));
            assertFalse(menu.isShowing());
            assertEquals(shown[item][0], row(0, R.id.en).getVisibility());
            assertEquals(shown[item][1], row(0, R.id.zh).getVisibility());
        }
    }

    private MusicPlayerActivity favourites(MainActivity home) {
        Launch.click(home.findViewById(R.id.setCollect));
        // Gives null when the tap started no activity, meaning no favourites; otherwise it opens
        // the started player.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null ? null : Launch.next();
    }

    @Test
    public void starMarksAFavouriteThatMyFavouritesOpensAndASecondTapClears() {
        assertNull(favourites(Launch.home()));
        // With nothing starred, a tip dialog says so instead.
        assertTrue(Launch.tip("还未收藏句子哦！"));

        player = Launch.album(0, 0);
        Launch.click(row(1, R.id.collectBtn));
        assertTrue(row(1, R.id.collectBtn).isSelected());
        // Launch.home clears the screen stack and relaunches, so the star must last past a fresh
        // start.
        player.finish();

        player = favourites(Launch.home());
        assertEquals("我的收藏", Launch.title(player));
        assertEquals(1, ((RecyclerView) player.findViewById(R.id.list)).getAdapter().getItemCount());
        assertEquals("How are you doing?", ((TextView) row(0, R.id.en)).getText().toString());
        assertTrue(row(0, R.id.collectBtn).isSelected());
        Launch.click(row(0, R.id.collectBtn));
        assertFalse(row(0, R.id.collectBtn).isSelected());

        // Once the only star is cleared, the favourites list is empty again.
        assertNull(favourites(Launch.home()));
    }
}
