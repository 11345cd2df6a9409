/*
 * Serializable holder for a ranking reply: the caller's own name, number and rank, a res_code and
 * res_msg status pair, and a list of DataList rows. Each row holds another entry's name, number
 * and rank, all as strings. Fields are read and written only through plain setters and getters,
 * with no checks.
 */
package teco.meterintall.view.mineFragment.activity.paibang;

import java.io.Serializable;
import java.util.List;

public class PaiBangBean implements Serializable {

    private String MyName;
    private String MyNum;
    private String MyRanking;
    private int res_code;
    /**
     * Inside this class the type name DataList refers to the nested class below, although the
     * field has the same name.
     */
    private List<DataList> DataList;

    public void setRes_msg(String res_msg) {
        this.res_msg = res_msg;
    }

    private String res_msg;

    public void setRes_code(int res_code) {
        this.res_code = res_code;
    }

    public int getRes_code() {
        return res_code;
    }

    public void setMyName(String MyName) {
        this.MyName = MyName;
    }

    public String getMyName() {
        return MyName;
    }

    public void setMyNum(String MyNum) {
        this.MyNum = MyNum;
    }

    public String getMyNum() {
        return MyNum;
    }

    public void setMyRanking(String MyRanking) {
        this.MyRanking = MyRanking;
    }

    public String getMyRanking() {
        return MyRanking;
    }

    public String getRes_msg() {
        return res_msg;
    }

    public void setDataList(List<DataList> DataList) {
        this.DataList = DataList;
    }

    public List<DataList> getDataList() {
        return DataList;
    }

    /**
     * DataList is an inner, non-static class, so each row is tied to an enclosing PaiBangBean;
     * both classes are Serializable, so the list can be serialized along with the outer bean.
     */
    public class DataList implements Serializable {

        private String Name;
        private String Num;
        private String Ranking;

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getName() {
            return Name;
        }

        public void setNum(String Num) {
            this.Num = Num;
        }

        public String getNum() {
            return Num;
        }

        public void setRanking(String Ranking) {
            this.Ranking = Ranking;
        }

        public String getRanking() {
            return Ranking;
        }
    }
}
