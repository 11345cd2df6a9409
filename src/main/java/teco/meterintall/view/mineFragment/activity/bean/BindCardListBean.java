/*
 * Carries the decoded bindCardList answer as getter and setter pairs with no logic of its own.
 * BindListActivity clears its list, then copies the DataList entries in only when res_code is 1
 * and the list is not null, so any other answer shows the empty view.
 */
package teco.meterintall.view.mineFragment.activity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The bindCardList answer: IsHave is "1" when a payout account is bound, and DataList holds the
 * bound accounts (AccountType "1" = Alipay, otherwise WeChat).
 */
public class BindCardListBean implements Serializable {
    /**
     * 1 means success; BindListActivity treats every other value like an empty answer.
     */
    private int res_code;
    private String res_msg;
    private String IsHave;
    private List<DataList> DataList;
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

    public void setIsHave(String IsHave) {
        this.IsHave = IsHave;
    }
    public String getIsHave() {
        return IsHave;
    }

    public void setDataList(List<DataList> DataList) {
        this.DataList = DataList;
    }
    public List<DataList> getDataList() {
        return DataList;
    }
    /**
     * One bound account; toTixainSelect in BindListActivity gets its type, number and avatar, and
     * sends a null Avatar back as an empty string.
     */
    public class DataList {
        private String AccountType;
        private String AccountNum;
        private String Avatar;
        private String Name;
        public void setAccountType(String AccountType) {
            this.AccountType = AccountType;
        }
        public String getAccountType() {
            return AccountType;
        }

        public void setAccountNum(String AccountNum) {
            this.AccountNum = AccountNum;
        }
        public String getAccountNum() {
            return AccountNum;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }
        public String getAvatar() {
            return Avatar;
        }

        public void setName(String Name) {
            this.Name = Name;
        }
        public String getName() {
            return Name;
        }

    }
}
