package com.dalritro.pipi.wallpaper.textlock.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.view.MotionEvent;


import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The pattern rules of the text lock: set it by drawing it twice, then unlock only with the same line. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextLockerViewTest {
    private TextLockerView view;
    private final List<LockViewState> states = new ArrayList<>();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        view = new TextLockerView(app);
        view.layout(0, 0, 800, 800);
        view.setLockViewStateChangeListener(state -> {
            states.add(state);
            return kotlin.Unit.INSTANCE;
        });
    }

    /** Draws a line through the cells, given as their indexes; on an 800px view the centres are 100, 400 and 700. */
    private void draw(int... cells) {
        for (int i = 0; i < cells.length; i++) {
            float x = 100 + 300 * (cells[i] % 3);
            float y = 100 + 300 * (cells[i] / 3);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.onTouchEvent(MotionEvent.obtain(0, i, action, x, y, 0));
        }
        view.onTouchEvent(MotionEvent.obtain(0, cells.length, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void setPatternThenUnlockOnlyWithTheSameLine() {
        view.setMode(LockViewMode.DRAW_LINE);
        draw(0, 1, 2, 5);
        draw(0, 4, 8);
        draw(0, 1, 2, 5);
        view.setMode(LockViewMode.UNLOCK);
        draw(0, 1, 2);
        draw(0, 1, 2, 5);
        assertEquals(Arrays.asList(LockViewState.FINISH_DRAW_LINE_FOR_FIRST, LockViewState.ERROR_DRAW_LINE_FOR_SECOND,
                LockViewState.FINISH_DRAW_LINE_FOR_SECOND, LockViewState.ERROR_UNLOCK, LockViewState.FINISH_UNLOCK), states);
        assertEquals(Arrays.asList(0, 1, 2, 5), TextLockerView.Companion.savedPattern());
    }

    @Test
    public void aNewDrawingStartsOverAndAClosedLockIgnoresTouches() {
        view.setMode(LockViewMode.DRAW_LINE);
        draw(3, 4, 5);
        view.setMode(LockViewMode.DRAW_LINE);
        draw(6, 7);
        draw(6, 7);
        view.setMode(LockViewMode.CLOSE);
        assertFalse(view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0)));
        assertEquals(Arrays.asList(LockViewState.FINISH_DRAW_LINE_FOR_FIRST, LockViewState.FINISH_DRAW_LINE_FOR_FIRST,
                LockViewState.FINISH_DRAW_LINE_FOR_SECOND), states);
        assertEquals(Arrays.asList(6, 7), TextLockerView.Companion.savedPattern());
    }
}
