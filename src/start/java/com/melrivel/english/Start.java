/*
 * Runs the whole app start once and reads the result from the home screen's views: for each card
 * of the stack it prints the header title and then, indented, each album's getZh value from that
 * card's list; then it renders the window into a bitmap.
 */
package com.melrivel.english;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.melrivel.english.adapter.HomeAlbumAdapter;
import com.melrivel.english.entity.AlbumModel;
import com.melrivel.english.view.CardStackView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric as a device would (App, then the launcher activity, with the real
 * ad-config request), prints what the home screen shows and saves it as target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Launch.launcher(null);
        MainActivity home = Launch.next();
        System.out.println("== " + Launch.title(home));
        CardStackView stack = home.findViewById(R.id.cardView);
        for (int i = 0; i < stack.getChildCount(); i++) {
            CardStackView.CollapsibleCardView card = (CardStackView.CollapsibleCardView) stack.getChildAt(i);
            System.out.println(((TextView) card.getViewHeader().findViewById(R.id.title)).getText());
            RecyclerView list = card.getViewContent().findViewById(R.id.list);
            // Assumes every card's content list uses a HomeAlbumAdapter; any other adapter fails
            // the cast.
            for (AlbumModel album : ((HomeAlbumAdapter) list.getAdapter()).getData()) {
                System.out.println("    " + album.getZh());
            }
        }
        View screen = home.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; createBitmap throws if either side is
        // zero, so the window must have been laid out.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and the target directory must already
        // exist or the stream cannot open.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/home.png");
    }
}
