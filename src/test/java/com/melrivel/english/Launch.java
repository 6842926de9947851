package com.melrivel.english;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrivel.english.activty.LauncherActivity;
import com.melrivel.english.activty.MusicPlayerActivity;
import com.melrivel.english.view.CardStackView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.Predicate;
import java.util.function.BooleanSupplier;

import cn.bmob.v3.BmobUser;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import rxhttp.wrapper.param.RxHttp;

/** The host's part, as a device does it: start activities from their intents and run the loopers. */
public final class Launch {
    /** The activities started so far, the one on top first (a new start of the app clears it). */
    private static final Deque<ActivityController<?>> screens = new ArrayDeque<>();

    /** Runs the main looper (its clock too) and lets background work answer until done() holds. */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** Frames that the device draws, until an animation of the view has settled as done() says. */
    public static void settle(View view, BooleanSupplier done) {
        until(() -> {
            view.computeScroll();
            return done.getAsBoolean();
        });
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Creates and shows the activity that was started last, from its intent; the one beneath pauses. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity was started");
        }
        close();
        if (!screens.isEmpty()) {
            screens.peek().pause();
        }
        try {
            screens.push(Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        idle();
        return (T) screens.peek().get();
    }

    private static void close() {
        while (!screens.isEmpty() && screens.peek().get().isFinishing()) {
            screens.pop().pause().stop().destroy();
        }
    }

    /** The screens that finished close, and the one beneath comes back. */
    public static void back() {
        close();
        screens.peek().resume();
        idle();
    }

    /** Launches the app with the given ad-config server until the launcher starts the next screen. */
    public static LauncherActivity launcher(Interceptor configServer) {
        screens.clear();
        BmobUser.logOut();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1500, 0));
        if (configServer != null) {
            RxHttp.init(new OkHttpClient.Builder().addInterceptor(configServer).build());
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), LauncherActivity.class.getName());
        screens.push(Robolectric.buildActivity(LauncherActivity.class, intent).setup());
        LauncherActivity launcher = (LauncherActivity) screens.peek().get();
        until(launcher::isFinishing);
        return launcher;
    }

    /** A tap, then the main looper runs (a debounced button takes the next tap only after that). */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** The dialog shown last, while it is on screen. */
    public static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
    }

    /** The tip dialog shown last is on screen and says this. */
    public static boolean tip(String text) {
        return dialog() != null && text(dialog(), text) != null;
    }

    public static View text(View root, String text) {
        return find(root, view -> view instanceof TextView && text.equals(((TextView) view).getText().toString()));
    }

    public static View find(View view, Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The title in the screen's top bar. */
    public static String title(Activity page) {
        return ((QMUITopBarLayout) page.findViewById(R.id.topbar)).getTopBar().getTitle().toString();
    }

    /** The home screen's card at this index. */
    public static CardStackView.CollapsibleCardView card(MainActivity home, int index) {
        return (CardStackView.CollapsibleCardView) ((CardStackView) home.findViewById(R.id.cardView)).getChildAt(index);
    }

    /** From the start: home, a tap on the card's header, then on its album; the player it opens. */
    public static MusicPlayerActivity album(int card, int position) {
        CardStackView.CollapsibleCardView cardView = card(home(), card);
        click(cardView.getViewHeader());
        RecyclerView albums = cardView.getViewContent().findViewById(R.id.list);
        albums.findViewHolderForAdapterPosition(position).itemView.performClick();
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next();
    }

    /** The app from its start to the home screen, with an offline ad-config server. */
    public static MainActivity home() {
        launcher(chain -> {
            throw new java.io.IOException("offline");
        });
        return next();
    }
}
