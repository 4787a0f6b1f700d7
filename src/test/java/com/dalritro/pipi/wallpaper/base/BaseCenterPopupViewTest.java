package com.dalritro.pipi.wallpaper.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.VideoView;
import androidx.recyclerview.widget.RecyclerView;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.decorate.Course4DecorateAct;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVideoView;

/** The decorate course page: a maker's row plays its course video in a centred dialog; closing the dialog stops the video. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseCenterPopupViewTest {

    @Test
    public void aMakersCoursePlaysInItsDialogUntilItCloses() {
        Course4DecorateAct page = Robolectric.buildActivity(Course4DecorateAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.findViewById(R.id.rcvList);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();

        ViewGroup decor = (ViewGroup) page.getWindow().getDecorView();
        CourseVideoDialog course = (CourseVideoDialog) decor.getChildAt(decor.getChildCount() - 1);
        ShadowVideoView video = shadowOf((VideoView) course.findViewById(R.id.vvCourse));
        assertTrue(video.getVideoURIString(), video.getVideoURIString().endsWith("media/course_permission_for_decorate_oppo.mp4"));
        video.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        course.findViewById(R.id.tvCourseClose).performClick();
        assertNull(course.getParent());
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
    }
}
