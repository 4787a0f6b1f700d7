package com.dalritro.pipi.wallpaper.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The video preview: the player that the VIP page builds plays a one-second video, muted and over again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VipProductViewVideoPlayerTest {

    @Test
    public void playsTheVideoMutedAndOverAgain() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "preview.mp4");
        try (InputStream in = getClass().getResourceAsStream("/media/preview.mp4")) {
            Files.copy(in, video.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        ExoPlayer player = new VipProductViewVideoPlayer(RuntimeEnvironment.getApplication()).invoke();
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(video)));
        player.prepare();
        player.play();
        for (int i = 0; i < 200 && player.getPlaybackState() != Player.STATE_READY; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertEquals(Player.STATE_READY, player.getPlaybackState());
        assertEquals(1000, player.getDuration(), 100);
        assertEquals(0f, player.getVolume(), 0f);
        assertTrue(player.isPlaying());

        // Past its end the video starts again instead of ending.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(Player.STATE_READY, player.getPlaybackState());
        assertTrue(player.getCurrentPosition() < 1000);
        player.release();
    }
}
