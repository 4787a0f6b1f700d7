package unnamed;

/**
 * Rounding, truncation and out-of-range handling are left to each implementation.
 */
public interface DoubleToInt {
    /**
     * 将 double 值转换为 int 值
     *
     * @param d 提供
     * @return 求得
     */
    int convert(double d);
}
