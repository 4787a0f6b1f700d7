package unnamed;

public interface ResourceKeys {

    interface PrefKeys {
        String prefName = StringDecoder.decode("");
    }
}
