package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;

public final class PlayerNotificationHelper {
    @Nullable
    public static CharSequence getContentText(PlayerNotificationManager.u8f6cu7545u8f6cu7545u73a9u73a9u73a9u60f3u7545 contentTextProvider, Player player) {
        return null;
    }
}
