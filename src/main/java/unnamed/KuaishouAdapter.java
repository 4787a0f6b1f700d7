package unnamed;

/**
 * 快手联盟：SDK 的加载入口（KsAdSDK.getLoadManager）不需要先启动，初始化即完成
 */
public class KuaishouAdapter extends AdAdapter {
}
