/*
 * List response: BaseBean's result code plus one DataListBean per appointment, which
 * AppointmentFragment loads into its adapter when res_code is 1.
 */
package teco.meterintall.view.SubscribeFragment.model;

import java.util.List;

import teco.meterintall.base.BaseBean;

public class AppointmentEntity extends BaseBean {



    private List<DataListBean> DataList;

    public List<DataListBean> getDataList() {
        return DataList;
    }

    public void setDataList(List<DataListBean> DataList) {
        this.DataList = DataList;
    }
    /**
     * One row of the list; MyViewHolder shows ProDesc, Text and BSDate, and a tap forwards BSID to
     * the detail screen.
     */
    public static class DataListBean {


        private String BSDate;
        private String BSID;
        private String ProDesc;
        /**
         * Status text; the row turns green when it equals "已完成".
         */
        private String Text;

        public String getBSDate() {
            return BSDate;
        }

        public void setBSDate(String BSDate) {
            this.BSDate = BSDate;
        }

        public String getBSID() {
            return BSID;
        }

        public void setBSID(String BSID) {
            this.BSID = BSID;
        }

        public String getProDesc() {
            return ProDesc;
        }

        public void setProDesc(String ProDesc) {
            this.ProDesc = ProDesc;
        }

        public String getText() {
            return Text;
        }

        public void setText(String Text) {
            this.Text = Text;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Parsed with the row but not bound by MyViewHolder.
         */
        private String address;
    }
}
