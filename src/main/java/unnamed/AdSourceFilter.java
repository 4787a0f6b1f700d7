package unnamed;

/**
 * 按序号挑选广告源：序号上的广告源可不可以用
 */
public interface AdSourceFilter {
    boolean isAllowed(int index);
}
