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

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import rxhttp.wrapper.param.RxHttp;

/** The host's part, as a device does it: start activities from their intents and run the loopers. */
public final class Launch {

    /** Runs the main looper (its clock too) and lets background work answer until done() holds. */
    public static void until(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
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

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Creates and shows the activity that was started last, from its intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity was started");
        }
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Launches the app with the given ad-config server until the launcher starts the next screen. */
    public static LauncherActivity launcher(Interceptor configServer) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1500, 0));
        if (configServer != null) {
            RxHttp.init(new OkHttpClient.Builder().addInterceptor(configServer).build());
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), LauncherActivity.class.getName());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        until(launcher::isFinishing);
        return launcher;
    }

    /** A tap, then the main looper runs (a debounced button takes the next tap only after that). */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** The tip dialog shown last is on screen and says this. */
    public static boolean tip(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && says(dialog.getWindow().getDecorView(), text);
    }

    private static boolean says(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (says(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** From the start: home, a tap on the card's header, then on its album; the player it opens. */
    public static MusicPlayerActivity album(int card, int position) {
        MainActivity home = home();
        CardStackView.CollapsibleCardView cardView = (CardStackView.CollapsibleCardView) ((CardStackView) home.findViewById(R.id.cardView)).getChildAt(card);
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
