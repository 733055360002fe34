package com.zj.zjsdkplug.internal.load;

import java.util.HashMap;

/** One load the host asks of a base.BaseAdLoader: the slot's position id, its config and the listener. */
public class LoadTask {
    public final String posId;
    public final Config config = new Config();
    public final AdLoadListener listener;
    /** The slot this one stands in for, if any. */
    public LoadTask parent;

    public LoadTask(String posId, AdLoadListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /** The slot's settings from the server, as text; each key may be missing. */
    public static class Config extends HashMap<String, String> {
        public String getString(String key) {
            return get(key);
        }

        public String getText(String key) {
            String value = get(key);
            return value == null ? "" : value;
        }

        public int getInt(String key) {
            return getIntOr(key, 0);
        }

        public int getIntOr(String key, int defaultValue) {
            try {
                return Integer.parseInt(get(key).trim());
            } catch (RuntimeException e) {
                return defaultValue;
            }
        }
    }
}
