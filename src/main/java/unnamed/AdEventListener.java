package unnamed;

/**
 * 广告源事件：AdListener4 在插屏、广点通 loader 和主题列表里用的名字（事件都在 AdListener4 里）
 */
public interface AdEventListener extends AdListener4 {
}
