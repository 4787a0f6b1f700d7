package unnamed;

import com.tencent.mmkv.MMKV;

/** The MMKV stores under another name: see MmkvHolder. */
public final class MmkvManager {
    private MmkvManager() {
    }

    public static MMKV get(String id) { return MmkvHolder.getMmkv(id); }

    public static MMKV getMmkv(String id) { return MmkvHolder.getMmkv(id); }
}
