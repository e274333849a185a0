/*
 * Walks the launch one step at a time: the splash activity, the intent it starts, then the main
 * screen, waiting between steps for the app's work to finish. dump writes the window as an
 * indented tree, one line per visible view. findList locates the first RecyclerView so the wait
 * can tell when the home list has rows.
 */
package com.rallalia.cricketpredictions;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallalia.cricketpredictions.activities.NavigationDrawerActivity;
import com.rallalia.cricketpredictions.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.FileOutputStream;
import java.io.PrintStream;

/**
 * Not a test: the app's start, run under Robolectric against the stub API server (the README's
 * start command). It launches SplashActivity, follows it to the main screen, waits for the home
 * list, writes what the screen shows to target/start-screen.txt (and stdout), and, when native
 * graphics are on, a picture to target/start-screen.png.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        // setup takes the splash through create, start and resume to a visible activity, as a real
        // launch would.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Goes on once the splash has started its next activity or is closing.
        waitFor(() -> nextStarted(splash) != null || splash.isFinishing());
        Intent next = nextStarted(splash);
        // The main screen is started from the splash's own intent, so it gets whatever extras the
        // splash put there.
        NavigationDrawerActivity main = start(NavigationDrawerActivity.class, next);
        // The home list counts as loaded once some RecyclerView in the window has an adapter with
        // at least one item.
        waitFor(() -> {
            RecyclerView list = findList(main.getWindow().getDecorView());
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        settle();
        View root = main.getWindow().getDecorView();
        StringBuilder dump = new StringBuilder();
        dump(root, "", dump);
        // The text file is written as UTF-8 with autoflush on, so non-ASCII view text survives as
        // written.
        try (PrintStream out = new PrintStream(new FileOutputStream("target/start-screen.txt"), true, "UTF-8")) {
            out.print(dump);
        }
        System.out.println(dump);
        // A bitmap is drawn only when the graphicsMode property is NATIVE; in any other mode only
        // the text dump is written.
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream png = new FileOutputStream("target/start-screen.png")) {
                // PNG is lossless, so the quality argument of 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
        }
    }

    /**
     * Searches depth-first in child order and returns the first RecyclerView it meets, or null if
     * the tree holds none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void dump(View view, String indent, StringBuilder out) {
        // An INVISIBLE or GONE view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        out.append(indent).append(view.getClass().getSimpleName());
        // Views without an id report View.NO_ID, which is -1, so only positive ids are printed; if
        // the name lookup throws, the bare number is printed instead.
        if (view.getId() > 0) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                out.append(" #").append(view.getId());
            }
        }
        // A line reads like: TextView #title "Live" [0,240 480x96], that is, class, id, text if
        // any, window position and size; children are indented two more spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append(" [").append(at[0]).append(',').append(at[1]).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append("]\n");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }
}
