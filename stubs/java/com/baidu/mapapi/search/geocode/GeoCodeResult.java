// Plain stand-in for Baidu Map search (a host SDK that is not rebuilt): an address lookup result (none found).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
    private String address;

    public String getAddress() {
        return address;
    }
}
