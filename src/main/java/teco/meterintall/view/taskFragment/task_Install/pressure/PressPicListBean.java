package teco.meterintall.view.taskFragment.task_Install.pressure;

import java.io.Serializable;
import java.util.List;

/**
 * The getPressPic answer: the pictures uploaded for one user, each with its URL and FileName
 * (the name a delete request passes back).
 */
public class PressPicListBean implements Serializable {

    private int res_code;
    private List<DataList> DataList;

    public void setRes_code(int res_code) {
        this.res_code = res_code;
    }
    public int getRes_code() {
        return res_code;
    }

    public void setDataList(List<DataList> DataList) {
        this.DataList = DataList;
    }
    public List<DataList> getDataList() {
        return DataList;
    }

    public class DataList {

        private String URL;
        private String FileName;

        public void setURL(String URL) {
            this.URL = URL;
        }
        public String getURL() {
            return URL;
        }

        public void setFileName(String FileName) {
            this.FileName = FileName;
        }
        public String getFileName() {
            return FileName;
        }
    }
}
