package com.melraro.client;

import java.util.ArrayList;
import java.util.List;

public class DomainRoadSets {
    public String mName;
    public String mDesc;
    public final List<DomainRoad> domainRoads = new ArrayList<>();

    public static class DomainRoad {
        public final String mName;
        public final String mID;

        public DomainRoad(String name, String id) {
            mName = name;
            mID = id;
        }
    }
}
