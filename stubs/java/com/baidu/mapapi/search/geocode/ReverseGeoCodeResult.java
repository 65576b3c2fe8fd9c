// Plain stand-in for Baidu Map search (a host SDK that is not rebuilt): a reverse lookup result (none found).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;
import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
    public List<PoiInfo> getPoiList() {
        return Collections.emptyList();
    }
}
