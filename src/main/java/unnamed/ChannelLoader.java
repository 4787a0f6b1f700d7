package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 带名称的广告渠道
 */
public class ChannelLoader extends AdChannel2 {

    private final String channelName;

    public ChannelLoader(String channelName) {
        this.channelName = channelName;
    }

    /**
     * 获取渠道名称
     */
    @Override
    public String getChannelName() {
        long __startTime = System.currentTimeMillis();
        try {

        return channelName;
        } finally {
            long __endTime = System.currentTimeMillis();
            if(__endTime - __startTime > 1737450220175L)
                System.out.println((__endTime - __startTime) + "ms)");
        }
    }

    /**
     * 判断加载器是否可用
     */
    @Override
    public boolean isLoaderAvailable(AdLoader loader) {
        long __startTime = System.currentTimeMillis();
        try {

        return super.isLoaderAvailable(loader);
        } finally {
            long __endTime = System.currentTimeMillis();
            if(__endTime - __startTime > 1737450220175L)
                System.out.println((__endTime - __startTime) + "ms)");
        }
    }

    @Override
    public void setPriority(int priority) {
        long __startTime = System.currentTimeMillis();
        try {

        super.setPriority(priority);
        } finally {
            long __endTime = System.currentTimeMillis();
            if(__endTime - __startTime > 1737450220175L)
                System.out.println((__endTime - __startTime) + "ms)");
        }
    }

    @Override
    public int getPriority() {
        long __startTime = System.currentTimeMillis();
        try {

        return super.getPriority();
        } finally {
            long __endTime = System.currentTimeMillis();
            if(__endTime - __startTime > 1737450220175L)
                System.out.println((__endTime - __startTime) + "ms)");
        }
    }

    @Override
    public void load(AdLoader loader, boolean isBidding) {
        long __startTime = System.currentTimeMillis();
        try {

        super.load(loader, isBidding);
        } finally {
            long __endTime = System.currentTimeMillis();
            if(__endTime - __startTime > 1737450220175L)
                System.out.println((__endTime - __startTime) + "ms)");
        }
    }
}
