package unnamed;

public class TimedCodec {
    public static String transform(String input) {
        long startTime = System.currentTimeMillis();
        String result = KeyValueMapper.lookup(input);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221551L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }
}
