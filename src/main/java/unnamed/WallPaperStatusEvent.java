package unnamed;

/**
 * Posted when a wallpaper is collected or liked, or either is taken back, so that every list showing
 * that wallpaper updates its counts. {@code type} 0 is collect and 1 is like, as in
 * {@code WallPaperModuleHelper.collect(type, id)}.
 */
public class WallPaperStatusEvent {
    private final int wallpaperId;
    private final int type;
    private final boolean cancel;

    public WallPaperStatusEvent(int wallpaperId, int type, boolean cancel) {
        this.wallpaperId = wallpaperId;
        this.type = type;
        this.cancel = cancel;
    }

    public int getWallpaperId() {
        return wallpaperId;
    }

    public boolean isCollect() {
        return type == 0 && !cancel;
    }

    public boolean isLike() {
        return type == 1 && !cancel;
    }

    public boolean isCancelCollect() {
        return type == 0 && cancel;
    }

    public boolean isCancelLike() {
        return type == 1 && cancel;
    }
}
