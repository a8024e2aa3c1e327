package com.brisaren.wxwp.widget.city_pop;

import java.util.List;

/**
 * The region tree read from city_data.json: the province's cities, their areas and the areas'
 * sub-districts, each with a name and a region code (href).
 */
public class CityInfoBean {
    private List<ChildrenBeanXXX> children;

    public List<ChildrenBeanXXX> getChildren() {
        return children;
    }

    public static class ChildrenBeanXXX {
        private String name;
        private String href;
        private List<ChildrenBeanXX> children;

        public String getName() {
            return name;
        }

        public String getHref() {
            return href;
        }

        public List<ChildrenBeanXX> getChildren() {
            return children;
        }

        public static class ChildrenBeanXX {
            private String name;
            private String href;
            private String code;
            private List<ChildrenBeanX> children;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getHref() {
                return href;
            }

            public void setHref(String href) {
                this.href = href;
            }

            public String getCode() {
                return code;
            }

            public List<ChildrenBeanX> getChildren() {
                return children;
            }

            public static class ChildrenBeanX {
                private String name;
                private String href;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getHref() {
                    return href;
                }

                public void setHref(String href) {
                    this.href = href;
                }
            }
        }
    }
}
