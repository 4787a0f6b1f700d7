package unnamed;

/**
 * 标签点
 */
public class LabeledPoint {
    /**
     * X 轴偏移量
     */
    public float offsetX;
    /**
     * Y 轴偏移量
     */
    public float offsetY;
    /**
     * 标签
     */
    public String label;

    public LabeledPoint(float xPct, float yPct, String label) {
        this.offsetX = xPct;
        this.offsetY = yPct;
        this.label = label;
    }
}
