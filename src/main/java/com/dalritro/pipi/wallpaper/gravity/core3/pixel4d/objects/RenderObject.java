package com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.objects;

import java.io.Serializable;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * 主题的渲染配置，可从 JSON 读取
 */
public class RenderObject implements Serializable {
    public static final long serialVersionUID = 3741669080426329793L;
    public boolean allowZoomAnimation;
    public int depth;
    public String ex;
    public boolean fm;
    public float[] gyro;
    public String getFrom;
    public int mVersion;
    public boolean mb;
    public boolean original;
    public String themeDesc;
    public String themeName;

    public RenderObject(String ex) {
        this.themeName = StringDecoder.decode("");
        this.themeDesc = StringDecoder.decode("");
        this.allowZoomAnimation = true;
        this.gyro = new float[]{0.4f, 0.2f, 0.05f};
        this.ex = null;
        this.ex = ex;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + this.themeName + "'" +
                StringDecoder.decode("") + this.themeDesc + "'" +
                StringDecoder.decode("") + this.getFrom + "'" +
                StringDecoder.decode("") + this.allowZoomAnimation +
                StringDecoder.decode("") + Arrays.toString(this.gyro) +
                StringDecoder.decode("") + this.ex + "'" +
                StringDecoder.decode("") + this.mVersion +
                StringDecoder.decode("") + this.mb + StringDecoder.decode("") +
                this.fm + "}";
    }

    public RenderObject() {
        this.themeName = StringDecoder.decode("");
        this.themeDesc = StringDecoder.decode("");
        this.allowZoomAnimation = true;
        this.gyro = new float[]{0.4f, 0.2f, 0.05f};
        this.ex = null;
    }

    public RenderObject(JSONObject json) {
        this.original = json.optBoolean(StringDecoder.decode(""));
        this.allowZoomAnimation = json.optBoolean(StringDecoder.decode(""));
        this.depth = json.optInt(StringDecoder.decode(""));
        this.ex = json.optString(StringDecoder.decode(""));
        this.fm = json.optBoolean(StringDecoder.decode(""));
        this.getFrom = json.optString(StringDecoder.decode(""));
        JSONArray gyroArray = json.optJSONArray(StringDecoder.decode(""));
        if (gyroArray != null) {
            this.gyro = new float[gyroArray.length()];
            for (int i = 0; i < gyroArray.length(); i++) {
                this.gyro[i] = (float) gyroArray.optDouble(i);
            }
        }
        this.mVersion = json.optInt(StringDecoder.decode(""));
        this.mb = json.optBoolean(StringDecoder.decode(""));
        this.themeDesc = json.optString(StringDecoder.decode(""));
        this.themeName = json.optString(StringDecoder.decode(""));
    }
}
