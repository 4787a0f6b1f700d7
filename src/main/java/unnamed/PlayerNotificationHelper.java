package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;

public final class PlayerNotificationHelper {
    @Nullable
    public static CharSequence getContentText(PlayerNotificationManager.MediaDescriptionAdapter contentTextProvider, Player player) {
        return null;
    }
}
