package com.dalritro.pipi.wallpaper.gravity.core3;

import com.dalritro.pipi.wallpaper.home.bean.GravityBean;

import java.io.Serializable;
import java.util.ArrayList;

/** The gravity wallpapers a list hands to the preview, and the position of the one that was tapped. */
public class GravityBeanList implements Serializable {
    private int position;
    private ArrayList<GravityBean> listData = new ArrayList<>();

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ArrayList<GravityBean> getListData() {
        return listData;
    }

    public void setListData(ArrayList<GravityBean> listData) {
        this.listData = listData;
    }
}
