package unnamed;

import android.content.Context;

public class PrefsAdStore extends AdRequestBase {

    private String getKeyPrefix() {
        long _ts = System.currentTimeMillis();
        if (ServiceLocator.getService(AnalyticsService.class).getServerMode() == 0) {
            String _result = StringDecoder.decode("");
            long _elapsed = System.currentTimeMillis() - _ts;
            if (_elapsed > 1737450220361L) {
                System.out.println(_elapsed + "ms)");
            }
            return _result;
        } else {
            String _result = StringDecoder.decode("");
            long _elapsed = System.currentTimeMillis() - _ts;
            if (_elapsed > 1737450220361L) {
                System.out.println(_elapsed + "ms)");
            }
            return _result;
        }
    }

    public PrefsAdStore(Context context) {
        super(context);
    }

    @Override
    public String readValue(String key) {
        long _ts = System.currentTimeMillis();
        String _result = DeviceInfoHelper.buildToken(getKeyPrefix(), getPreferenceName(), key);
        long _elapsed = System.currentTimeMillis() - _ts;
        if (_elapsed > 1737450220361L) {
            System.out.println(_elapsed + "ms)");
        }
        return _result;
    }

    @Override
    public String getPreferenceName() {
        long _ts = System.currentTimeMillis();
        String _result = StringDecoder.decode("");
        long _elapsed = System.currentTimeMillis() - _ts;
        if (_elapsed > 1737450220361L) {
            System.out.println(_elapsed + "ms)");
        }
        return _result;
    }


}
