package unnamed;

public class DeviceInfo2 {
    public Client createClient() {
        long start = System.currentTimeMillis();
        ClientImpl result = new ClientImpl(null);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450221548L) System.out.println(elapsed + "ms)");
        return result;
    }

}
