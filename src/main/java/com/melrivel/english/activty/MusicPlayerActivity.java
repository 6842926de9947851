/*
 * Receives a title and a serialized album list from start(), shows the list, and drives an
 * AlbumPlayer from row taps and the control buttons. The player reports back through a listener
 * that marks the play button, highlights and scrolls to the current row, and toggles the mode
 * button. initData shows an ad, reads the extras and builds the adapter, and only then calls
 * initPlayer, because the listener uses the adapter and the list. The more button opens a popup
 * that changes how the adapter displays text, and onDestroy resets the player.
 */
package com.melrivel.english.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.english.R;
import com.melrivel.english.ad.AdManager;
import com.melrivel.english.adapter.MusicAlbumAdapter;
import com.melrivel.english.base.BaseActivity;
import com.melrivel.english.entity.AlbumModel;
import com.melrivel.english.player.AlbumPlayer;
import com.melrivel.english.player.BasePlayer;
import com.melrivel.english.player.PlayMode;
import com.melrivel.english.player.PlaybackStatus;
import com.melrivel.english.player.SequentialMode;
import com.melrivel.english.player.ShuffleMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.kareluo.ui.OptionMenu;
import me.kareluo.ui.OptionMenuView;
import me.kareluo.ui.PopupMenuView;

/**
 * Plays the album list passed in by start(), with list-order and repeat-one modes and a selectable
 * text display.
 */
public class MusicPlayerActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.switchMode)
    ImageButton switchBtn;
    @BindView(R.id.play)
    ImageButton playBtn;
    @BindView(R.id.more)
    ImageButton moreBtn;
    /**
     * The same list object is handed to both the adapter and the player, so adapter positions line
     * up with the indexes the player reports.
     */
    private ArrayList<AlbumModel> albumList;
    private MusicAlbumAdapter adapter;
    private AlbumPlayer player;
    private PopupMenuView optionMenu;
    /**
     * Start index passed to setPlaylist; nothing here changes it from its default of 0.
     */
    private int currentIndex;

    /**
     * Builds the player with two modes, in the order ShuffleMode then SequentialMode, attaches the
     * UI listener, and only then sets the playlist, so any events raised while the playlist is set
     * reach the listener.
     */
    private void initPlayer() {
        List<PlayMode> playModes = new ArrayList<>();
        playModes.add(new ShuffleMode());
        playModes.add(new SequentialMode());

        player = new AlbumPlayer(playModes, 0);
        player.addListener(new BasePlayer.PlayerListener<AlbumModel>() {
            @Override
            public void onUnavailable() {

            }

            @Override
            public void onPlayingChanged(boolean isPlaying) {
                if (isPlaying) {
                    playBtn.setSelected(true);
                } else {
                    playBtn.setSelected(false);
                }
            }

            @Override
            public void onProgress(PlaybackStatus<AlbumModel> status) {
                // For an empty status there is no row to mark, so the highlight and scroll are
                // skipped. For example, index 3 selects and scrolls to the fourth row.
                if (!status.isEmpty()) {
                    adapter.setSelectedPosition(status.getIndex());
                    list.smoothScrollToPosition(status.getIndex());
                }
            }

            @Override
            public void clear() {

            }

            @Override
            public void onModeChanged(PlayMode playMode) {
                // Flips the button's state instead of reading playMode. The state stays in step
                // with the player only while each call matches exactly one switch between the two
                // modes.
                switchBtn.setSelected(!switchBtn.isSelected());
            }
        });
        player.setPlaylist(currentIndex, albumList);
    }

    /**
     * The list travels as a Serializable extra under "data", so AlbumModel must be Serializable
     * for the intent to carry it.
     */
    public static void start(Context context, String title, ArrayList<AlbumModel> models) {
        Intent starter = new Intent(context, MusicPlayerActivity.class);
        starter.putExtra("title", title);
        starter.putExtra("data", models);
        context.startActivity(starter);
    }

    @Override
    protected void initData() {
        AdManager adManager = AdManager.getInstance();
        adManager.bindActivity(this);
        // The ad is requested before the extras are checked, so it is requested even when the
        // screen closes at once for missing data.
        adManager.showAd();

        Serializable serializable = getIntent().getSerializableExtra("data");
        // Missing data closes the screen before the views, adapter and player are set up, which
        // leaves player null for onDestroy.
        if (serializable == null) {
            finish();
            return;
        }
        // This cast is unchecked and relies on start() having stored an ArrayList<AlbumModel>.
        albumList = (ArrayList<AlbumModel>) serializable;
        String title = getIntent().getStringExtra("title");
        topBar.setTitle(title);
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MusicAlbumAdapter(albumList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped position is used directly as the player index. This works because the
                // adapter and the player were both given albumList.
                player.playAt(position);
            }
        });
        list.setAdapter(adapter);

        initPlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where initData returned early for missing data.
        if (player != null) {
            player.reset();
        }
    }

    @OnClick
    public void viewClick(View v) {
        // Dispatches on the clicked view's id. All five control views are routed here by
        // MusicPlayerActivity_ViewBinding.
        switch (v.getId()) {
            case R.id.switchMode:
                player.switchMode();
                break;
            case R.id.pre:
                player.previous();
                break;
            case R.id.play:
                player.togglePlayPause();
                break;
            case R.id.next:
                player.next();
                break;
            case R.id.more:
                // The popup is built on the first tap of the more button and reused afterwards.
                // The menu position, 0, 1 or 2 in label order, goes straight to
                // adapter.setDisplayMode.
                if (optionMenu == null) {
                    optionMenu = new PopupMenuView(MusicPlayerActivity.this);
                    optionMenu.setMenuItems(Arrays.asList(new OptionMenu("英文"), new OptionMenu("中英"), new OptionMenu("中文")));
                    optionMenu.setOnMenuClickListener(new OptionMenuView.OnOptionMenuClickListener() {
                        @Override
                        public boolean onOptionMenuClick(int position, OptionMenu menu) {
                            adapter.setDisplayMode(position);
                            return true;
                        }
                    });
                }
                optionMenu.show(v);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.music_player_ui;
    }
}
