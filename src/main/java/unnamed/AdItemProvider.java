package unnamed;

/**
 * 按序号取出一项
 */
public interface AdItemProvider {
    Object getItem(int index);
}
