/*
 * Builds the launcher Activity under Robolectric, emits a 480 by 320 game surface as a device
 * does, runs the queued main-looper work and prints the screen's visible text, one line per view.
 * It asserts nothing: its output shows what a user would see at launch.
 */
package com.mirivik.fukumoto.RecklessRocket;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start where Robolectric is the host: builds the launcher Activity, sizes the game
 * surface as a device does, and prints what the screen then shows.
 * Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        RecklessRocketActivity activity =
                Robolectric.buildActivity(RecklessRocketActivity.class).setup().get();
        SurfaceView gameView = activity.findViewById(R.integer.mIdEasyDriveView);
        shadowOf(gameView).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBA_8888, 480, 320);
        // Runs what is due now without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();

        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view hides its whole subtree, so nothing under it prints.
        if (!view.isShown()) {
            return;
        }
        // CompoundButton is tested before TextView because it is one; it prints in brackets with
        // its checked state.
        if (view instanceof CompoundButton) {
            CompoundButton button = (CompoundButton) view;
            System.out.println("[" + button.getText() + "]" + (button.isChecked() ? " checked" : ""));
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            TextView text = (TextView) view;
            System.out.println((view.isClickable() ? "[" + text.getText() + "]" : text.getText()));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
