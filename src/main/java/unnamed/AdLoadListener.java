package unnamed;

/**
 * 广告源 loader 的事件回调（AdListener4 在加载器里的名字），带错误详情。
 */
public interface AdLoadListener extends ErrorAdListener {
}
