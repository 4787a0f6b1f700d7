package unnamed;

/**
 * 没有接入的广告平台：名字照配置，任何广告形式都不可用。
 */
public class EmptyAdLoader extends AdAdapter {
    private final String name;

    public EmptyAdLoader(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isEnabled(int adPositionType) {
        return false;
    }
}
