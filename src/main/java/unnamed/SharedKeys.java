package unnamed;

public interface SharedKeys {
    String primaryKey = StringDecoder.decode("");
    String secondaryKey = StringDecoder.decode("");

    interface ExtraKeys {
        String extraKey = StringDecoder.decode("");
    }

    interface AdStatKeys {
        String typeKey = StringDecoder.decode("");
        String priceKey = StringDecoder.decode("");
        String rateKey = StringDecoder.decode("");
        String timeKey = StringDecoder.decode("");
        String countKey = StringDecoder.decode("");
        String sourceKey = StringDecoder.decode("");
        String showCountKey = StringDecoder.decode("");
        String totalKey = StringDecoder.decode("");
        String arpuKey = StringDecoder.decode("");
        String formatKey = StringDecoder.decode("");
        String lastDateKey = StringDecoder.decode("");
        String cacheKey = StringDecoder.decode("");
        String placementKey = StringDecoder.decode("");
        String channelKey = StringDecoder.decode("");
        String sceneKey = StringDecoder.decode("");
        String userKey = StringDecoder.decode("");
        String sessionKey = StringDecoder.decode("");
        String slotKey = StringDecoder.decode("");
        String idKey = StringDecoder.decode("");
        String nameKey = StringDecoder.decode("");
        String statusKey = StringDecoder.decode("");
        String levelKey = StringDecoder.decode("");
        String modeKey = StringDecoder.decode("");
        String eventKey = StringDecoder.decode("");
        String versionKey = StringDecoder.decode("");
        String regionKey = StringDecoder.decode("");
        String codeKey = StringDecoder.decode("");
    }
}
