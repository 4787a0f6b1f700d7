package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告位的状态信息类.
 */
public class AdSlotState implements AdCallback {
    private boolean enabled = false;
    private boolean ready = false;
    private ViewGroup container;
    private boolean loading = false;
    private boolean dirty = false;
    private boolean loaded;
    private boolean active;
    private boolean visible;

    private AdConfig2 config;
    private String title;
    private String tag;
    private int[] ids;
    private int count;
    private JSONObject extras;

    @NonNull
    public AdSlotState copy() {
        long t = System.currentTimeMillis();
        AdSlotState o = new AdSlotState();

        o.enabled = enabled;
        o.ready = ready;
        o.container = container;
        o.visible = visible;
        o.loading = loading;
        o.config = config;
        o.loaded = loaded;
        o.active = active;
        o.tag = tag;
        o.title = title;
        o.ids = ids;
        o.count = count;
        // extras are only shared with the copy when ready
        if (ready) {
            o.extras = extras;
        }

        long l = System.currentTimeMillis() - t;
        if (l > 1737450220215L) {
            System.out.println(l + "ms)");
        }
        return o;
    }

    public boolean isEnabled() {
        long t = System.currentTimeMillis();
        boolean b = enabled;
        long l = System.currentTimeMillis() - t;
        if (l > 1737450220215L) {
            System.out.println(l + "ms)");
        }
        return b;
    }

    public void setEnabled(final boolean enabled) {
        long t = System.currentTimeMillis();
        this.enabled = enabled;
        long l = System.currentTimeMillis() - t;
        if (l > 1737450220215L) {
            System.out.println(l + "ms)");
        }
    }

    public boolean isReady() {
        long t = System.currentTimeMillis();
        boolean b = ready;
        long l = System.currentTimeMillis() - t;
        if (l > 1737450220215L) {
            System.out.println(l + "ms)");
        }
        return b;
    }

    public void setReady(final boolean ready) {
        long t = System.currentTimeMillis();
        this.ready = ready;
        long l = System.currentTimeMillis() - t;
        if (l > 1737450220215L) {
            System.out.println(l + "ms)");
        }
    }

    public boolean isLoading() {
        long t = System.currentTimeMillis();
        boolean b = loading;
        long l = System.currentTimeMillis() - t;
        if (l > 1737450220215L) {
            System.out.println(l + "ms)");
        }
        return b;
    }

    public void setActive(final boolean active) {
        long t = System.currentTimeMillis();
        this.active = active;
        long l = System.currentTimeMillis() - t;
        if (l > 1737450220215L) {
            System.out.println(l + "ms)");
        }
    }

    public void setDirty(final boolean dirty) {
        long t = System.currentTimeMillis();
        this.dirty = dirty;
        long l = System.currentTimeMillis() - t;
        if (l > 1737450220215L) {
            System.out.println(l + "ms)");
        }
    }

    public int getCount() {
        long t = System.currentTimeMillis();
        int i = count;
        long l = System.currentTimeMillis() - t;
        if (l > 1737450220215L) {
            System.out.println(l + "ms)");
        }
        return i;
    }

    public void setCount(final int count) {
        long t = System.currentTimeMillis();
        this.count = count;
        long l = System.currentTimeMillis() - t;
        if (l > 1737450220215L) {
            System.out.println(l + "ms)");
        }
    }

    public boolean isVisible() {
        long t = System.currentTimeMillis();
        boolean b = visible;
        long l = System.currentTimeMillis() - t;
        if (l > 1737450220215L) {
            System.out.println(l + "ms)");
        }
        return b;
    }

    public void setVisible(final boolean visible) {
        long t = System.currentTimeMillis();
        this.visible = visible;
        long l = System.currentTimeMillis() - t;
        if (l > 1737450220215L) {
            System.out.println(l + "ms)");
        }
    }

    public JSONObject getExtras() {
        long t = System.currentTimeMillis();
        JSONObject jSONObject = extras;
        long l = System.currentTimeMillis() - t;
        if (l > 1737450220215L) {
            System.out.println(l + "ms)");
        }
        return jSONObject;
    }

    public void markShown() {
        long t = System.currentTimeMillis();
        if (extras == null) {
            extras = new JSONObject();
        }
        try {
            extras.put(StringDecoder.decode(""), true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long l = System.currentTimeMillis() - t;
        if (l > 1737450220215L) {
            System.out.println(l + "ms)");
        }
    }

    public void clearExtras() {
        long t = System.currentTimeMillis();
        this.extras = null;
        long l = System.currentTimeMillis() - t;
        if (l > 1737450220215L) {
            System.out.println(l + "ms)");
        }
    }

    public void setLoading(final boolean loading) {
        long t = System.currentTimeMillis();
        this.loading = loading;
        long l = System.currentTimeMillis() - t;
        if (l > 1737450220215L) {
            System.out.println(l + "ms)");
        }
    }

    public void mergeExtras(JSONObject value) {
        long t = System.currentTimeMillis();
        if (this.extras == null) {
            this.extras = value;
        } else {
            DeviceUtil.merge(value, extras);
        }
        long l = System.currentTimeMillis() - t;
        if (l > 1737450220215L) {
            System.out.println(l + "ms)");
        }
    }

    public ViewGroup getContainer() {
        long t = System.currentTimeMillis();
        ViewGroup o = this.container;
        long l = System.currentTimeMillis() - t;
        if (l > 1737450220215L) {
            System.out.println(l + "ms)");
        }
        return o;
    }

    public void setContainer(final ViewGroup container) {
        long t = System.currentTimeMillis();
        this.container = container;
        long l = System.currentTimeMillis() - t;
        if (l > 1737450220215L) {
            System.out.println(l + "ms)");
        }
    }

    public boolean isLoaded() {
        long t = System.currentTimeMillis();
        boolean b = loaded;
        long l = System.currentTimeMillis() - t;
        if (l > 1737450220215L) {
            System.out.println(l + "ms)");
        }
        return b;
    }

    public boolean isDirty() {
        long t = System.currentTimeMillis();
        boolean b = dirty;
        long l = System.currentTimeMillis() - t;
        if (l > 1737450220215L) {
            System.out.println(l + "ms)");
        }
        return b;
    }

    public void setLoaded(final boolean loaded) {
        long t = System.currentTimeMillis();
        this.loaded = loaded;
        long l = System.currentTimeMillis() - t;
        if (l > 1737450220215L) {
            System.out.println(l + "ms)");
        }
    }

    public AdConfig2 getConfig() {
        long t = System.currentTimeMillis();
        AdConfig2 adConfig2 = this.config;
        long l = System.currentTimeMillis() - t;
        if (l > 1737450220215L) {
            System.out.println(l + "ms)");
        }
        return adConfig2;
    }

    /** 给展示在某个视图里的广告造监听（主题列表的广告条目） */
    public interface AdViewFactory {
        AdEventListener create(int adFlag, Context context, ViewGroup container, AdWrapper<?> wrapper);
    }

    private AdViewFactory viewFactory;

    public void setConfig(final AdViewFactory factory) {
        this.viewFactory = factory;
    }

    public void setConfig(final AdConfig2 config) {
        long t = System.currentTimeMillis();
        this.config = config;
        long l = System.currentTimeMillis() - t;
        if (l > 1737450220215L) {
            System.out.println(l + "ms)");
        }
    }

    public String getTitle() {
        long t = System.currentTimeMillis();
        String s = title;
        long l = System.currentTimeMillis() - t;
        if (l > 1737450220215L) {
            System.out.println(l + "ms)");
        }
        return s;
    }

    public void setTitle(final String title) {
        long t = System.currentTimeMillis();
        this.title = title;
        long l = System.currentTimeMillis() - t;
        if (l > 1737450220215L) {
            System.out.println(l + "ms)");
        }
    }

    public String getTag() {
        long t = System.currentTimeMillis();
        String s = tag;
        long l = System.currentTimeMillis() - t;
        if (l > 1737450220215L) {
            System.out.println(l + "ms)");
        }
        return s;
    }

    public void setTag(final String tag) {
        long t = System.currentTimeMillis();
        this.tag = tag;
        long l = System.currentTimeMillis() - t;
        if (l > 1737450220215L) {
            System.out.println(l + "ms)");
        }
    }

    public boolean isActive() {
        long t = System.currentTimeMillis();
        boolean b = active;
        long l = System.currentTimeMillis() - t;
        if (l > 1737450220215L) {
            System.out.println(l + "ms)");
        }
        return b;
    }

    public int[] getIds() {
        long t = System.currentTimeMillis();
        int[] iArr = ids;
        long l = System.currentTimeMillis() - t;
        if (l > 1737450220215L) {
            System.out.println(l + "ms)");
        }
        return iArr;
    }

    public void setIds(final int[] ids) {
        long t = System.currentTimeMillis();
        this.ids = ids;
        long l = System.currentTimeMillis() - t;
        if (l > 1737450220215L) {
            System.out.println(l + "ms)");
        }
    }
}
