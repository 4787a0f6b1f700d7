/*
 * Holds one experiment-grouping record as a serializable bean with plain getters and setters. Its
 * one piece of logic is getAbValue, which parses the JSON text in configData on every call and
 * reads a single string field from the result.
 */
package com.dalritro.pipi.wallpaper.base.ab.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

import unnamed.StringDecoder;

public class ListGroupingConfigInfo implements Serializable {

    private int code;
    /**
     * Raw JSON text that is kept unparsed; only getAbValue reads its contents, and the setter
     * accepts any string without checking it.
     */
    private String configData;
    private String desc;
    private String deviceLastLetter;
    private long id;
    private String prdId;
    private int status;


    /**
     * Parses configData anew on each call, so repeated calls repeat the parse. Returns an empty
     * string rather than null both when parsing yields no object and when the key is absent or
     * null, so callers can compare the result without a null check.
     */
    public String getAbValue() {
        JSONObject data = JSON.parseObject(configData);
        if (data == null) return "";
        String abValue = data.getString(StringDecoder.decode("TFNmU1RMUg=="));
        if (abValue == null) return "";
        return abValue;
    }

    public int getCode() {
        return code;
    }

    public String getConfigData() {
        return configData;
    }

    public String getDesc() {
        return desc;
    }

    public String getDeviceLastLetter() {
        return deviceLastLetter;
    }

    public long getId() {
        return id;
    }

    public String getPrdId() {
        return prdId;
    }

    public int getStatus() {
        return status;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setConfigData(String configData) {
        this.configData = configData;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDeviceLastLetter(String deviceLastLetter) {
        this.deviceLastLetter = deviceLastLetter;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
