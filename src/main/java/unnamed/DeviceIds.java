package unnamed;

import android.text.TextUtils;

import com.bytedance.applog.store.kv.IKVStore;

import java.util.UUID;

public final class DeviceIds {
  public static Func<String> cdidProvider = new Func() {
      @Override
      public Object apply(Object[] args) {
        IKVStore kvStore = (IKVStore) args[0];
        String cdid = kvStore.getString("cdid", "");
        if (TextUtils.isEmpty(cdid)) {
          cdid = UUID.randomUUID().toString();
          kvStore.putString("cdid", cdid);
        }
        return cdid;
      }
    };
}
