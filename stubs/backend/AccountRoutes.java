// Stand-in for the app's backend server, which cannot be had here: the installer's account
// (login, app version, payout accounts, red packets).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Answers in the shapes of LoginModel, UpdateBean and BindCardListBean.
 */
public class AccountRoutes {

    static void register(final Backend b) {
        // LoginNew?UserPhone=&UserName= : res_code 1 with the installer's data when phone and name match
        b.on("LoginNew", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                JSONObject user = b.store.userByPhone(r.param("UserPhone").trim());
                JSONObject answer = new JSONObject(true);
                if (user == null) {
                    answer.put("res_code", 0);
                    answer.put("res_msg", "账号不存在");
                    return answer;
                }
                if (!user.getString("UserName").equals(r.param("UserName").trim())) {
                    answer.put("res_code", 0);
                    answer.put("res_msg", "安装人员姓名不符");
                    return answer;
                }
                answer.put("res_code", 1);
                answer.put("res_msg", "登录成功");
                answer.put("LoginID", user.getString("LoginID"));
                answer.put("LoginName", user.getString("UserName"));
                answer.put("LoginUnit", user.getString("LoginUnit"));
                answer.put("CountN", user.getString("CountN"));
                answer.put("CountM", user.getString("CountM"));
                answer.put("UnitID", user.getString("UnitID"));
                return answer;
            }
        });

        // ReturnAppVersion?PhoneType=&AppType= : the latest version of that app
        b.on("ReturnAppVersion", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                JSONObject app = b.store.appVersion(r.param("PhoneType"), r.param("AppType"));
                JSONObject answer = new JSONObject(true);
                if (app == null) {
                    answer.put("res_code", 0);
                    answer.put("res_msg", "没有该应用的版本信息");
                    return answer;
                }
                answer.put("res_code", 1);
                answer.put("res_msg", "成功");
                answer.put("VersionCode", app.getIntValue("VersionCode"));
                answer.put("VersionName", app.getString("VersionName"));
                answer.put("Title", app.getString("Title"));
                answer.put("DownLoadPath", b.url(app.getString("DownLoadPath")));
                return answer;
            }
        });

        // ReturnInstallerAccount?LoginID= : the bound payout accounts; IsHave "1" when there is one
        b.on("ReturnInstallerAccount", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                JSONObject user = b.store.userById(r.param("LoginID"));
                JSONObject answer = new JSONObject(true);
                if (user == null) {
                    answer.put("res_code", 0);
                    answer.put("res_msg", "安装人员不存在");
                    return answer;
                }
                JSONArray accounts = user.getJSONArray("Accounts");
                JSONArray list = new JSONArray();
                for (int i = 0; accounts != null && i < accounts.size(); i++) {
                    JSONObject account = accounts.getJSONObject(i);
                    JSONObject item = new JSONObject(true);
                    item.put("AccountType", account.getString("AccountType"));
                    item.put("AccountNum", account.getString("AccountNum"));
                    item.put("Avatar", account.getString("Avatar"));
                    item.put("Name", account.getString("Name"));
                    list.add(item);
                }
                answer.put("res_code", 1);
                answer.put("res_msg", "成功");
                answer.put("IsHave", list.isEmpty() ? "" : "1");
                answer.put("DataList", list);
                return answer;
            }
        });
    }
}
