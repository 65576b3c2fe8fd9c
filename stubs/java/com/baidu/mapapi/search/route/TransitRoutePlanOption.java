// Plain stand-in for Baidu Map search (a host SDK that is not rebuilt): a route request.
package com.baidu.mapapi.search.route;

public class TransitRoutePlanOption {
    public TransitRoutePlanOption from(PlanNode from) {
        return this;
    }

    public TransitRoutePlanOption city(String city) {
        return this;
    }

    public TransitRoutePlanOption to(PlanNode to) {
        return this;
    }
}
