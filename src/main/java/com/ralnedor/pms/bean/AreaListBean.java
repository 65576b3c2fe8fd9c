package com.ralnedor.pms.bean;

import java.util.List;

public class AreaListBean {
    private StatusBean status;
    private ResultBean result;

    public StatusBean getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class StatusBean {
        private String code;
        private String msg;

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }

    public static class ResultBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String name;
            private LocationBean location;

            public String getName() {
                return name;
            }

            public LocationBean getLocation() {
                return location;
            }

            public static class LocationBean {
                private String lat;
                private String lng;

                public String getLat() {
                    return lat;
                }

                public String getLng() {
                    return lng;
                }
            }
        }
    }
}
