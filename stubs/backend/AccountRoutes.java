// Stand-in for the app's backend server, which cannot be had here: the installer's account
// (login, app version, payout accounts, withdrawal password, red packets, withdrawals, rankings).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Answers in the shapes of LoginModel, UpdateBean, BindCardListBean, BaseBean, MyRedPacketBean,
 * MyRedListBean, MyRedRecordBean, TixianBean, PaiBangBean and LoginBean. Each installer in the
 * "users" section keeps its payout Accounts, its CashPwd, its RedPackets (Type "1" install,
 * "2" promotion), its withdrawals (Cash, State "0" while being paid out) and its Installs per
 * day; the balance is what the red packets brought in less what was withdrawn.
 */
public class AccountRoutes {

    static final int PAGE_SIZE = 10;

    static void register(final Backend b) {
        // LoginNew?UserPhone=&UserName= : res_code 1 with the installer's data when phone and name match
        b.on("LoginNew", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                JSONObject user = b.store.userByPhone(r.param("UserPhone").trim());
                if (user == null) {
                    return Backend.result(0, "账号不存在");
                }
                if (!user.getString("UserName").equals(r.param("UserName").trim())) {
                    return Backend.result(0, "安装人员姓名不符");
                }
                JSONObject answer = Backend.result(1, "登录成功");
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
                if (app == null) {
                    return Backend.result(0, "没有该应用的版本信息");
                }
                JSONObject answer = Backend.result(1, "成功");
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
                if (user == null) {
                    return Backend.result(0, "安装人员不存在");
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
                JSONObject answer = Backend.result(1, "成功");
                answer.put("IsHave", list.isEmpty() ? "" : "1");
                answer.put("DataList", list);
                return answer;
            }
        });

        // BaddingAccount?LoginID=&InstallerAccount=&AccoutType=&Name= : binds an Alipay ("1") or WeChat ("2") account
        b.on("BaddingAccount", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                JSONObject user = b.store.userById(r.param("LoginID"));
                String number = r.param("InstallerAccount").trim();
                String type = r.param("AccoutType");
                if (user == null) {
                    return Backend.result(0, "安装人员不存在");
                }
                if (number.isEmpty() || !(type.equals("1") || type.equals("2"))) {
                    return Backend.result(0, "账号信息不完整");
                }
                if (account(user, number) != null) {
                    return Backend.result(0, "该账号已绑定");
                }
                JSONObject account = new JSONObject(true);
                account.put("AccountType", type);
                account.put("AccountNum", number);
                account.put("Avatar", "");
                account.put("Name", r.param("Name").trim());
                accounts(user).add(account);
                return Backend.result(1, "绑定成功");
            }
        });

        // deleteCashAccount?LoginID=&InstallerAccount= : unbinds that account
        b.on("deleteCashAccount", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                JSONObject user = b.store.userById(r.param("LoginID"));
                JSONObject account = user == null ? null : account(user, r.param("InstallerAccount"));
                if (account == null) {
                    return Backend.result(0, "没有该账号");
                }
                accounts(user).remove(account);
                return Backend.result(1, "删除成功");
            }
        });

        // IsHavePwd?LoginID= : 1 when a withdrawal password is set, 0 when not
        b.on("IsHavePwd", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                JSONObject user = b.store.userById(r.param("LoginID"));
                if (user == null) {
                    return Backend.result(-1, "安装人员不存在");
                }
                return user.getString("CashPwd").isEmpty() ? Backend.result(0, "未设置提现密码") : Backend.result(1, "已设置提现密码");
            }
        });

        // ForgetPwd?LoginName=&Tel= : 1 when an installer has that name and phone
        b.on("ForgetPwd", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                JSONObject user = b.store.userByPhone(r.param("Tel").trim());
                if (user == null || !user.getString("UserName").equals(r.param("LoginName").trim())) {
                    return Backend.result(0, "姓名与手机号不符");
                }
                return Backend.result(1, "验证成功");
            }
        });

        // SetCashPwd?LoginID=&Pwd= : sets the 6-digit withdrawal password
        b.on("SetCashPwd", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                JSONObject user = b.store.userById(r.param("LoginID"));
                if (user == null) {
                    return Backend.result(-1, "安装人员不存在");
                }
                if (!r.param("Pwd").matches("[0-9]{6}")) {
                    return Backend.result(0, "提现密码须为6位数字");
                }
                user.put("CashPwd", r.param("Pwd"));
                return Backend.result(1, "设置成功");
            }
        });

        // JudgePwd?LoginID=&Pwd= : 1 when the withdrawal password matches
        b.on("JudgePwd", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                JSONObject user = b.store.userById(r.param("LoginID"));
                if (user == null || user.getString("CashPwd").isEmpty() || !user.getString("CashPwd").equals(r.param("Pwd"))) {
                    return Backend.result(0, "密码错误");
                }
                return Backend.result(1, "密码正确");
            }
        });

        // ReturnInstallerRed?LoginID= : the balance (RedMoney = RedMoneyYes) and what is still being paid out
        b.on("ReturnInstallerRed", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                JSONObject user = b.store.userById(r.param("LoginID"));
                if (user == null) {
                    return Backend.result(0, "安装人员不存在");
                }
                double paying = 0;
                for (Object o : list(user, "Cash")) {
                    JSONObject cash = (JSONObject) o;
                    if ("0".equals(cash.getString("State"))) {
                        paying += cash.getDoubleValue("RedMoney");
                    }
                }
                JSONObject answer = Backend.result(1, "成功");
                answer.put("RedMoney", money(balance(user)));
                answer.put("RedMoneyYes", money(balance(user)));
                answer.put("RedMoneyNo", money(paying));
                return answer;
            }
        });

        // ReturnInstallerRedDetail?LoginID= : install packets in DataList1, promotion packets in DataList2, newest first
        b.on("ReturnInstallerRedDetail", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                JSONObject user = b.store.userById(r.param("LoginID"));
                if (user == null) {
                    return Backend.result(0, "安装人员不存在");
                }
                JSONArray install = new JSONArray();
                JSONArray promotion = new JSONArray();
                for (JSONObject red : newestFirst(list(user, "RedPackets"))) {
                    JSONObject item = new JSONObject(true);
                    item.put("Address", red.getString("Address"));
                    item.put("InOrOut", "1");
                    item.put("RedMoney", money(red.getDoubleValue("RedMoney")));
                    item.put("RedTime", red.getString("RedTime"));
                    item.put("Type", red.getString("Type"));
                    ("1".equals(red.getString("Type")) ? install : promotion).add(item);
                }
                JSONObject answer = Backend.result(1, "成功");
                answer.put("DataList1", install);
                answer.put("DataList2", promotion);
                return answer;
            }
        });

        // ReturnInstallerRedInOrOutDetail?LoginID=&Year=&Page= (GET or form POST) : packets in and
        // withdrawals out of one year (Year "" = the latest year with any), paged; totalMoney = the year's income
        b.on("ReturnInstallerRedInOrOutDetail", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                JSONObject user = b.store.userById(r.param("LoginID"));
                if (user == null) {
                    return Backend.result(0, "安装人员不存在");
                }
                List<JSONObject> rows = new ArrayList<>();
                for (Object o : list(user, "RedPackets")) {
                    JSONObject red = (JSONObject) o;
                    rows.add(row("1", "1".equals(red.getString("Type")) ? "安装" : "推广", red));
                }
                for (Object o : list(user, "Cash")) {
                    rows.add(row("2", "提现", (JSONObject) o));
                }
                return yearPage(rows, r, "1");
            }
        });

        // InstallRedToUserAccountNew?LoginID=&Money=&InstallerAccount=&Name=&Type= : withdraws to a bound account
        b.on("InstallRedToUserAccountNew", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                JSONObject user = b.store.userById(r.param("LoginID"));
                JSONObject account = user == null ? null : account(user, r.param("InstallerAccount"));
                if (account == null) {
                    return Backend.result(0, "提现账号未绑定");
                }
                double amount;
                try {
                    amount = Double.parseDouble(r.param("Money"));
                } catch (NumberFormatException e) {
                    return Backend.result(0, "提现金额有误");
                }
                if (amount <= 0 || amount > balance(user) + 0.001) {
                    return Backend.result(0, "提现金额有误");
                }
                JSONObject cash = new JSONObject(true);
                cash.put("RedMoney", Math.round(amount * 100) / 100.0);
                cash.put("RedTime", Backend.now());
                cash.put("AccountType", r.param("Type"));
                cash.put("Account", account.getString("AccountNum"));
                cash.put("State", "0");
                list(user, "Cash").add(cash);
                return Backend.result(1, "提现申请成功");
            }
        });

        // ReturnInstallerRedCashDetail?LoginID=&Year=&Page= : the withdrawals of one year, paged; totalMoney = their sum
        b.on("ReturnInstallerRedCashDetail", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                JSONObject user = b.store.userById(r.param("LoginID"));
                if (user == null) {
                    return Backend.result(0, "安装人员不存在");
                }
                List<JSONObject> rows = new ArrayList<>();
                for (Object o : list(user, "Cash")) {
                    JSONObject cash = (JSONObject) o;
                    rows.add(row("2", "1".equals(cash.getString("AccountType")) ? "提现到支付宝" : "提现到微信", cash));
                }
                return yearPage(rows, r, "2");
            }
        });

        // ReturnRankings?LoginID=&UnitID=&RankingType= : the installers of one company by meters installed
        // today (RankingType 1) or in all (2), most first, and the asker's own place
        b.on("ReturnRankings", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                JSONObject me = b.store.userById(r.param("LoginID"));
                if (me == null || !(r.param("RankingType").equals("1") || r.param("RankingType").equals("2"))) {
                    return Backend.result(0, "参数有误");
                }
                String today = r.param("RankingType").equals("1") ? new SimpleDateFormat("yyyy-MM-dd").format(new Date()) : null;
                List<JSONObject> ranked = new ArrayList<>();
                for (JSONObject user : b.store.users()) {
                    if (user.getString("UnitID").equals(r.param("UnitID"))) {
                        int num = 0;
                        for (Object o : list(user, "Installs")) {
                            JSONObject day = (JSONObject) o;
                            if (today == null || today.equals(day.getString("Date"))) {
                                num += day.getIntValue("Num");
                            }
                        }
                        user.put("Num", num);
                        int at = 0;
                        while (at < ranked.size() && ranked.get(at).getIntValue("Num") >= num) {
                            at++;
                        }
                        ranked.add(at, user);
                    }
                }
                JSONObject answer = Backend.result(1, "成功");
                answer.put("MyName", me.getString("UserName"));
                answer.put("MyNum", "0");
                answer.put("MyRanking", "-");
                JSONArray list = new JSONArray();
                for (int i = 0; i < ranked.size(); i++) {
                    JSONObject item = new JSONObject(true);
                    item.put("Name", ranked.get(i).getString("UserName"));
                    item.put("Num", String.valueOf(ranked.get(i).getIntValue("Num")));
                    item.put("Ranking", String.valueOf(i + 1));
                    list.add(item);
                    if (ranked.get(i).getString("LoginID").equals(me.getString("LoginID"))) {
                        answer.put("MyNum", item.getString("Num"));
                        answer.put("MyRanking", item.getString("Ranking"));
                    }
                }
                answer.put("DataList", list);
                return answer;
            }
        });

        // UserLogin?UserName=&Pwd=&RegistrationID= : the operations console's login, which keeps the
        // device's push RegistrationID
        b.on("UserLogin", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                JSONObject op = b.store.section("ops").getJSONObject(r.param("UserName"));
                if (op == null || !op.getString("Pwd").equals(r.param("Pwd"))) {
                    return Backend.result(0, "用户名或密码错误");
                }
                op.put("RegistrationID", r.param("RegistrationID"));
                return Backend.result(1, "登录成功");
            }
        });
    }

    /**
     * Counts a meter the installer finished today, for the rankings.
     */
    static void countInstall(Store store, String loginId) {
        JSONObject user = store.userById(loginId);
        if (user == null) {
            return;
        }
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (Object o : list(user, "Installs")) {
            JSONObject day = (JSONObject) o;
            if (today.equals(day.getString("Date"))) {
                day.put("Num", day.getIntValue("Num") + 1);
                return;
            }
        }
        JSONObject day = new JSONObject(true);
        day.put("Date", today);
        day.put("Num", 1);
        list(user, "Installs").add(day);
    }

    static JSONArray list(JSONObject user, String name) {
        JSONArray list = user.getJSONArray(name);
        if (list == null) {
            list = new JSONArray();
            user.put(name, list);
        }
        return list;
    }

    static JSONArray accounts(JSONObject user) {
        return list(user, "Accounts");
    }

    static JSONObject account(JSONObject user, String number) {
        for (Object o : accounts(user)) {
            if (((JSONObject) o).getString("AccountNum").equals(number)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /**
     * What the red packets brought in less what was withdrawn.
     */
    static double balance(JSONObject user) {
        double sum = 0;
        for (Object o : list(user, "RedPackets")) {
            sum += ((JSONObject) o).getDoubleValue("RedMoney");
        }
        for (Object o : list(user, "Cash")) {
            sum -= ((JSONObject) o).getDoubleValue("RedMoney");
        }
        return Math.round(sum * 100) / 100.0;
    }

    static String money(double amount) {
        return String.format("%.2f", amount);
    }

    static List<JSONObject> newestFirst(JSONArray records) {
        List<JSONObject> sorted = new ArrayList<>();
        for (Object o : records) {
            JSONObject record = (JSONObject) o;
            int at = 0;
            while (at < sorted.size() && sorted.get(at).getString("RedTime").compareTo(record.getString("RedTime")) >= 0) {
                at++;
            }
            sorted.add(at, record);
        }
        return sorted;
    }

    /**
     * A row of MyRedRecordBean.DataList / TixianBean.DataList; money out carries a minus sign.
     */
    static JSONObject row(String inOrOut, String title, JSONObject record) {
        JSONObject item = new JSONObject(true);
        item.put("InOrOut", inOrOut);
        item.put("RedMoney", ("2".equals(inOrOut) ? "-" : "+") + money(record.getDoubleValue("RedMoney")));
        item.put("RedTime", record.getString("RedTime"));
        item.put("Title", title);
        item.put("Amount", record.getDoubleValue("RedMoney"));
        return item;
    }

    /**
     * One page (PAGE_SIZE rows, newest first) of the rows of the asked Year ("" = the latest year
     * that has rows, else this year); DataList1 names that year and totalMoney sums its rows whose
     * InOrOut is counted.
     */
    static JSONObject yearPage(List<JSONObject> rows, Backend.Request r, String counted) {
        List<JSONObject> sorted = newestFirst(new JSONArray(new ArrayList<Object>(rows)));
        String year = r.param("Year").trim();
        if (year.isEmpty()) {
            year = sorted.isEmpty() ? new SimpleDateFormat("yyyy").format(new Date()) : sorted.get(0).getString("RedTime").substring(0, 4);
        }
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(r.param("Page")));
        } catch (NumberFormatException e) {
            // page 1
        }
        double total = 0;
        JSONArray list = new JSONArray();
        int index = 0;
        for (JSONObject row : sorted) {
            if (row.getString("RedTime").startsWith(year)) {
                if (row.getString("InOrOut").equals(counted)) {
                    total += row.getDoubleValue("Amount");
                }
                if (index >= (page - 1) * PAGE_SIZE && index < page * PAGE_SIZE) {
                    row.remove("Amount");
                    list.add(row);
                }
                index++;
            }
        }
        JSONObject answer = Backend.result(1, "成功");
        answer.put("totalMoney", money(total) + "元");
        answer.put("DataList", list);
        JSONObject item = new JSONObject(true);
        item.put("Year", year);
        JSONArray years = new JSONArray();
        years.add(item);
        answer.put("DataList1", years);
        return answer;
    }
}