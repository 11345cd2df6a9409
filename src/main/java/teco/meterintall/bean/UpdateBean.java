/*
 * Response holder for an update check: download path, title, numeric version code and version
 * name, plus the result code and message. Accessors only store and return values, and no versions
 * are compared here.
 */
package teco.meterintall.bean;

import java.io.Serializable;

public class UpdateBean implements Serializable {

    private String DownLoadPath;
    private String Title;
    /**
     * Primitive int, so an unset code reads 0, which is below any positive code.
     */
    private int VersionCode;
    private String VersionName;
    private int res_code;
    private String res_msg;

    public void setRes_code(int res_code) {
        this.res_code = res_code;
    }

    public int getRes_code() {
        return res_code;
    }

    public void setRes_msg(String res_msg) {
        this.res_msg = res_msg;
    }

    public String getRes_msg() {
        return res_msg;
    }

    public void setDownLoadPath(String DownLoadPath) {
        this.DownLoadPath = DownLoadPath;
    }

    public String getDownLoadPath() {
        return DownLoadPath;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getTitle() {
        return Title;
    }

    public int getVersionCode() {
        return VersionCode;
    }

    public void setVersionCode(int VersionCode) {
        this.VersionCode = VersionCode;
    }

    public void setVersionName(String VersionName) {
        this.VersionName = VersionName;
    }

    public String getVersionName() {
        return VersionName;
    }
}
