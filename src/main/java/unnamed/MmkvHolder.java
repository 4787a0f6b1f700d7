package unnamed;

import com.tencent.mmkv.MMKV;

/** Hands out the app's MMKV stores by id (MMKV is set up in AppCore). */
public final class MmkvHolder {
    private MmkvHolder() {
    }

    public static MMKV getMmkv(String id) { return MMKV.mmkvWithID(id); }

    public static MMKV getInstance(String id) { return MMKV.mmkvWithID(id); }
}
