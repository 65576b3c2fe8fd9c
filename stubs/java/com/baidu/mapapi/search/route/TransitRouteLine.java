// Plain stand-in for Baidu Map search (a host SDK that is not rebuilt): a route.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;

public class TransitRouteLine extends RouteLine {
}
