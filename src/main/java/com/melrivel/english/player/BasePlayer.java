/*
 * Drives one MediaPlayer over a playlist of app asset files, with subclasses turning each item
 * into an asset path through resolvePath. The constructor fixes the mode list and wires the player
 * so that completion and errors both advance through onTrackFinished, while a prepared player
 * starts and reports to listeners. PlayerState holds the items, current index and mode that every
 * navigation method shares. Each navigation method sets the index and calls prepareTrack, and
 * listeners hear of progress, play and pause, mode changes, clears and an empty playlist through
 * PlayerListener.
 */
package com.melrivel.english.player;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.melrivel.english.App;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class BasePlayer<T> implements PathProvider<T> {
    /**
     * Set to null by releasePlayer and created again by prepareTrack. Until then the methods that
     * check for null do nothing.
     */
    private MediaPlayer player;
    private PlayerState<T> state = new PlayerState<>();
    private List<PlayerListener<T>> listeners;
    /**
     * Tracks that failed to open in a row. After as many failures as there are items, playback
     * stops instead of trying again without end.
     */
    private int failedTracks;

    /**
     * index picks the starting mode from modes, so it must be a valid position in that list.
     * switchMode later cycles through the same list.
     */
    public BasePlayer(List<PlayMode> modes, int index) {
        state.setModes(modes);
        state.setMode(modes.get(index));
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                BasePlayer.this.start();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                BasePlayer.this.onTrackFinished();
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener. The failed track is then treated as finished.
                BasePlayer.this.onTrackFinished();

                return true;
            }
        });
    }


    /**
     * Resets or recreates the player before loading, because a MediaPlayer takes a new data source
     * only from its idle state. index must be inside the playlist, since only IOException is
     * caught here.
     */
    private void prepareTrack(int index) {
        state.setIndex(index);
        if (player == null) {
            player = new MediaPlayer();
        } else {
            player.reset();
        }

        try {
            AssetFileDescriptor fileDescriptor = App.getAppContext().getAssets().openFd(resolvePath(state.getItems().get(index)));
            player.setDataSource(
                    fileDescriptor.getFileDescriptor(),
                    fileDescriptor.getStartOffset(),
                    fileDescriptor.getLength()
            );
            // Closing right after setDataSource is allowed because the player keeps its own copy
            // of the descriptor.
            fileDescriptor.close();
            player.prepare();
            // A track that opens ends any run of failures.
            failedTracks = 0;
        } catch (IOException e) {
            e.printStackTrace();
            // an asset that can't be opened is skipped like a finished track, until as many have
            // failed in a row as there are items
            if (++failedTracks < state.getItems().size()) {
                // With three items that all fail, failures 1 and 2 recurse through onTrackFinished
                // to the next track, and the third finds 3 < 3 false and stops. In mode 3 the same
                // track is retried instead.
                onTrackFinished();
            } else {
                failedTracks = 0;
            }
        }

    }

    public void addListener(PlayerListener<T> listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    /**
     * With modes [ShuffleMode, SequentialMode] and the second current, i becomes 2, which equals
     * the size, so it wraps to 0 and ShuffleMode is chosen.
     */
    public void switchMode() {
        PlayMode currentMode = state.getMode();
        int next = 0;
        for (int i = 0; i < state.getModes().size(); i++) {
            // Modes are matched by identity, so the current mode must be one of the instances in
            // the list. If none matches, the mode stays the same, yet listeners are still told.
            if (currentMode != state.getModes().get(i)) continue;
            next = ++i;
            if (next == state.getModes().size()) next = 0;
            state.setMode(state.getModes().get(next));
            break;
        }
        if (listeners != null && listeners.size() > 0) {
            for (PlayerListener<T> listener : listeners) {
                listener.onModeChanged(state.getMode());
            }
        }
    }

    /**
     * Keeps the mode list and current mode and drops only the playlist. Because the player is
     * released, the next prepareTrack builds a new MediaPlayer.
     */
    public void reset() {
        state.reset();
        releasePlayer();
        if (listeners != null && listeners.size() > 0) {
            for (PlayerListener<T> listener : listeners) {
                listener.clear();
            }
        }
    }

    public void onTrackFinished() {
        if (!state.hasItems()) {
            if (listeners != null && listeners.size() > 0) {
                for (PlayerListener<T> listener : listeners) {
                    listener.onUnavailable();
                }
            }
            return;
        }

        int nextIndex = state.getIndex();
        // mode 3 stays on the current track
        if (state.getMode().getModeId() != 3) {
            nextIndex++;
            // Past the last item it wraps, so with 4 items index 3 goes to 0.
            if (nextIndex > state.getItems().size() - 1) {
                nextIndex = 0;
            }
        }
        state.setIndex(nextIndex);
        prepareTrack(state.getIndex());
    }

    /**
     * Unlike onTrackFinished, this always moves forward, even in mode 3.
     */
    public void next() {
        if (!state.hasItems()) {
            if (listeners != null && listeners.size() > 0) {
                for (PlayerListener<T> listener : listeners) {
                    listener.onUnavailable();
                }
            }
            return;
        }

        int next = state.getIndex() + 1;
        if (next > state.getItems().size() - 1) {
            next = 0;
        }
        state.setIndex(next);
        prepareTrack(state.getIndex());
    }

    public void playAt(int index) {
        state.setIndex(index);
        prepareTrack(state.getIndex());
    }

    /**
     * The list is kept as given, not copied, so later changes to it show up in the playlist.
     */
    public void setPlaylist(int index, List<T> items) {
        state.setItems(items);
        state.setIndex(index);
        prepareTrack(state.getIndex());
    }

    /**
     * With a null player it returns without notifying anyone.
     */
    public void pause() {
        if (player == null) {
            return;
        }

        if (!state.hasItems()) {
            if (listeners != null && listeners.size() > 0) {
                for (PlayerListener<T> listener : listeners) {
                    listener.onUnavailable();
                }
            }
            return;
        }
        player.pause();

        if (listeners != null && listeners.size() > 0) {
            for (PlayerListener<T> listener : listeners) {
                // 通知监听器播放状态改变
                listener.onPlayingChanged(false);
            }
        }
    }

    public void previous() {
        if (!state.hasItems()) {
            if (listeners != null && listeners.size() > 0) {
                for (PlayerListener<T> listener : listeners) {
                    listener.onUnavailable();
                }
            }
            return;
        }

        // Index 0 wraps to the last item, so with 4 items it goes to 3.
        int previous = state.getIndex() - 1;
        if (previous < 0) {
            previous = state.getItems().size() - 1;
        }
        state.setIndex(previous);
        prepareTrack(state.getIndex());
    }

    public void start() {
        if (player == null) {
            return;
        }

        if (!state.hasItems()) {
            if (listeners != null && listeners.size() > 0) {
                for (PlayerListener<T> listener : listeners) {
                    listener.onUnavailable();
                }
            }
            return;
        }

        player.start();

        T playing = state.getItems().get(state.getIndex());
        if (listeners != null && listeners.size() > 0) {
            for (PlayerListener<T> listener : listeners) {
                // 通知监听器播放的音频信息发生了改变
                PlaybackStatus<T> playbackStatus = new PlaybackStatus<>();
                playbackStatus.setPlaying(true);
                playbackStatus.setItems(state.getItems());
                playbackStatus.setIndex(state.getIndex());
                playbackStatus.setDuration(player.getDuration());
                playbackStatus.setPosition(player.getCurrentPosition());
                listener.onProgress(playbackStatus);

                // 通知播放状态改变
                listener.onPlayingChanged(true);
            }
        }
    }

    public void togglePlayPause() {
        if (player == null) {
            return;
        }

        if (!state.hasItems()) {
            if (listeners != null && listeners.size() > 0) {
                for (PlayerListener<T> listener : listeners) {
                    listener.onUnavailable();
                }
            }
            return;
        }

        // MediaPlayer's own playing flag decides the direction.
        if (player.isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    public void releasePlayer() {
        if (player == null) {
            return;
        }
        // Stops before releasing. Afterwards the null player makes pause, start and
        // togglePlayPause no-ops until a track is prepared again.
        player.stop();
        player.release();
        player = null;
    }

    /**
     * onModeChanged gets the new mode from switchMode, clear follows reset, and onUnavailable
     * means there is no playlist.
     */
    public interface PlayerListener<T> {
        /**
         * Called with true from start and with false from pause.
         */
        void onPlayingChanged(boolean isPlaying);

        /**
         * Sent only by start, once each time playback begins.
         */
        void onProgress(PlaybackStatus<T> status);

        void onModeChanged(PlayMode mode);

        void clear();

        void onUnavailable();
    }

}
