package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class CdidParam extends BaseLoader {
    public final IdentityProvider provider;

    @Override
    public boolean putCdid(JSONObject json) throws JSONException {
        String cdid = DeviceIds.getCdid(this.provider.cdid);
        if (TextUtils.isEmpty(cdid)) {
            return false;
        }

        json.put("cdid", cdid);
        return true;
    }

    public CdidParam(IdentityProvider provider) {
        super(true, false);
        this.provider = provider;
    }

    @Override
    public String getKey() {
        return "Cdid";
    }
}
