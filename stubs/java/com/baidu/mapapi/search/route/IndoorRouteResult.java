// Plain stand-in for Baidu Map search (a host SDK that is not rebuilt): a route search result (none found).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class IndoorRouteResult extends SearchResult {
}
