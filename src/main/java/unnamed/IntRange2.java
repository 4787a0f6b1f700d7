package unnamed;

public class IntRange2 {
    public int minValue = 1;
    public int maxValue = 65535;
    public int currentValue = 0;

    public void copyFrom(IntRange2 src) {
        minValue = src.minValue;
        maxValue = src.maxValue;
        currentValue = src.currentValue;
    }
}
