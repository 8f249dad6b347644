/*
 * Pairs a result code with a single HbEntity; hb is null until setHb runs.
 */
package com.selronex.dxd.util.http.resultobj;

public class GetOrderHbResultInfo {
        private int returnValue;
        //可用代金券
        private HbEntity hb;

        public int getReturnValue() {
            return returnValue;
        }

        public void setReturnValue(int returnValue) {
            this.returnValue = returnValue;
        }


        public HbEntity getHb() {
            return hb;
        }

        public void setHb(HbEntity hb) {
            this.hb = hb;
        }

        @Override
        public String toString() {
            // String concatenation prints "null" when no hb is set; otherwise it uses HbEntity's
            // own toString.
            return "GetOrderHbResultInfo{" +
                    "returnValue=" + returnValue +
                    ", hb=" + hb +
                    '}';
        }

}
