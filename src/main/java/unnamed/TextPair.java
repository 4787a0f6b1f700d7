package unnamed;

public class TextPair {
    private String label;
    private String value;

    public TextPair(String label2, String value2) {
        this.label = "";
        this.value = "";
        this.label = label2;
        this.value = value2;
    }

    public String getValue() {
        long currentTimeMillis = System.currentTimeMillis();
        String value2 = this.value;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450220275L) {
            System.out.println(l + "ms)");
        }
        return value2;
    }

    public void setLabel(String label2) {
        long currentTimeMillis = System.currentTimeMillis();
        this.label = label2;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450220275L) {
            System.out.println(l + "ms)");
        }
    }

    public void setValue(String value2) {
        long currentTimeMillis = System.currentTimeMillis();
        this.value = value2;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450220275L) {
            System.out.println(l + "ms)");
        }
    }

    public String getLabel() {
        long currentTimeMillis = System.currentTimeMillis();
        String label2 = this.label;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450220275L) {
            System.out.println(l + "ms)");
        }
        return label2;
    }
}
