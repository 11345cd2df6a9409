/*
 * Holds one response as a result code, a message and a list of DataList records, each describing a
 * stored file by ID, AlarmID, CreateUser, CreateTime, FileName, FileType, FileInfo, Path and
 * UrlPath strings. Unlike the other beans shown here, neither this class nor its DataList
 * implements Serializable, so instances cannot go through Java serialization.
 */
package teco.meterintall.view.taskFragment.jiankong.bean;

import java.util.List;

public class JinGGdoingPicOneBean {

    /**
     * Null until setDataList is called; the getter returns that same list.
     */
    private List<DataList> DataList;
    public void setDataList(List<DataList> value) {
        this.DataList = value;
    }
    public List<DataList> getDataList() {
        return this.DataList;
    }

    private int res_code;
    public void setRes_code(int value) {
        this.res_code = value;
    }
    public int getRes_code() {
        return this.res_code;
    }

    private String res_msg;
    public void setRes_msg(String value) {
        this.res_msg = value;
    }
    public String getRes_msg() {
        return this.res_msg;
    }

    /**
     * An inner, non-static class, so each record is tied to one enclosing JinGGdoingPicOneBean and
     * is created as outer.new DataList().
     */
    public class DataList {
        private String AlarmID;
        public void setAlarmID(String value) {
            this.AlarmID = value;
        }
        public String getAlarmID() {
            return this.AlarmID;
        }

        private String CreateTime;
        public void setCreateTime(String value) {
            this.CreateTime = value;
        }
        public String getCreateTime() {
            return this.CreateTime;
        }

        private String CreateUser;
        public void setCreateUser(String value) {
            this.CreateUser = value;
        }
        public String getCreateUser() {
            return this.CreateUser;
        }

        private String FileInfo;
        public void setFileInfo(String value) {
            this.FileInfo = value;
        }
        public String getFileInfo() {
            return this.FileInfo;
        }

        private String FileName;
        public void setFileName(String value) {
            this.FileName = value;
        }
        public String getFileName() {
            return this.FileName;
        }

        private String FileType;
        public void setFileType(String value) {
            this.FileType = value;
        }
        public String getFileType() {
            return this.FileType;
        }

        private String ID;
        public void setID(String value) {
            this.ID = value;
        }
        public String getID() {
            return this.ID;
        }

        /**
         * Path and UrlPath are kept as two independent strings; nothing here builds one from the
         * other, so each must be set on its own.
         */
        private String Path;
        public void setPath(String value) {
            this.Path = value;
        }
        public String getPath() {
            return this.Path;
        }

        private String UrlPath;
        public void setUrlPath(String value) {
            this.UrlPath = value;
        }
        public String getUrlPath() {
            return this.UrlPath;
        }

    }
}
