package com.cyreto.compass.jiaoyou.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A province, city or district with its children (city/queryCity, cached as "CITY_LIST"). The wheel
 * pickers show an item by its toString(), so that is the name.
 */
public class CityBean {

    private String name;
    private List<CityBean> nodes = new ArrayList<>();

    @Override
    public String toString() {
        return name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getNodes() {
        return nodes;
    }

    public void setNodes(List<CityBean> nodes) {
        this.nodes = nodes;
    }
}
