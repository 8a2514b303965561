/*
 * Adds a DataBean holding a list of SeencountBean entries to the shared code and message; each
 * entry pairs an integer type id with a visitor count.
 */
package com.midalin.vbn.modle.httpmodel;

import java.util.List;

/**
 * 被查看的次数
 */
public class LookedNumModel extends BaseCallModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set and returned without copying; nothing here keeps type ids unique, so a
         * caller looking one up must handle duplicates or a missing id.
         */
        private List<SeencountBean> seencount;

        public List<SeencountBean> getSeencount() {
            return seencount;
        }

        public void setSeencount(List<SeencountBean> seencount) {
            this.seencount = seencount;
        }

        public static class SeencountBean {

            private int typeId;
            private int visitorCount;

            public int getTypeId() {
                return typeId;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }

            public int getVisitorCount() {
                return visitorCount;
            }

            public void setVisitorCount(int visitorCount) {
                this.visitorCount = visitorCount;
            }
        }
    }
}
