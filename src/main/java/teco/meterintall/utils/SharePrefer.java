/*
 * Persists user and session strings through XSharePreferences and formats gas meter readings and
 * scan results. Each save method writes one value under a fixed key, and its read partner reads
 * the same key, so renaming a key in only one half breaks the pair. Several keys differ only by
 * case or suffix (UserID, UserId, UserIDs, UserIDsNew, loginid, login, id), so picking the wrong
 * helper reads a different slot. formatGasTable and formatScanResult are pure string functions
 * that touch no storage.
 */
package teco.meterintall.utils;

import android.content.Context;
import android.text.TextUtils;

import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.utils.XSharePreferences;

import java.util.ArrayList;

import teco.meterintall.view.login.model.LoginModel;

public class SharePrefer {

    /**
     * Writes four LoginModel fields under separate keys; readUserInformation reads the same four
     * keys back into a new LoginModel, so the two must change together.
     */
    public static void saveUserInformation(Context context, LoginModel loginModel) {
        XSharePreferences.with(context).write("username",loginModel.getLoginName());
        XSharePreferences.with(context).write("unit",loginModel.getLoginUnit());
        XSharePreferences.with(context).write("countm",loginModel.getCountM());
        XSharePreferences.with(context).write("countn",loginModel.getCountN());
    }

    public static LoginModel readUserInformation(Context context) {
        LoginModel loginModel=new LoginModel();
        loginModel.setLoginName(XSharePreferences.with(context).read("username"));
        loginModel.setLoginUnit(XSharePreferences.with(context).read("unit"));
        loginModel.setCountM(XSharePreferences.with(context).read("countm"));
        loginModel.setCountN(XSharePreferences.with(context).read("countn"));
        return loginModel;
    }

    public static void saveNcuNo(Context context, String ncuNo) {
        XSharePreferences.with(context).write("Dtuno",ncuNo);
    }

    public static String readNcuNo(Context context) {
        return XSharePreferences.with(context).read("Dtuno");
    }

    public static void saveGasTable(Context context, String gasTable) {
        XSharePreferences.with(context).write("GasTable",gasTable);
    }

    public static String readGasTable(Context context) {
        return XSharePreferences.with(context).read("GasTable");
    }

    public static void saveStartTime(Context context, String starttime) {
        XSharePreferences.with(context).write("starttime",starttime);
    }

    public static String readStartTime(Context context) {
        return XSharePreferences.with(context).read("starttime");
    }

    /**
     * Key UserID; saveJGUserids uses UserId, a separate slot differing only by case.
     */
    public static void saveUserID(Context context, String userid) {
        XSharePreferences.with(context).write("UserID",userid);
    }

    public static String readUserID(Context context) {
        return XSharePreferences.with(context).read("UserID");
    }


    public static void saveStep(Context context, String step) {
        XSharePreferences.with(context).write("Step",step);
    }

    public static String readStep(Context context) {
        return XSharePreferences.with(context).read("Step");
    }

    public static void saveIsNorC(Context context, String IsNorC) {
        XSharePreferences.with(context).write("IsNorC",IsNorC);
    }

    public static String readIsNorC(Context context) {
        return XSharePreferences.with(context).read("IsNorC");
    }

    /**
     * 用户名
     * @param context
     * @param User
     */
    public static void saveUser(Context context, String User) {
        XSharePreferences.with(context).write("User",User);
    }

    public static String readUser(Context context) {
        return XSharePreferences.with(context).read("User");
    }




    public static void saveUnitID(Context context, String UnitID) {
        XSharePreferences.with(context).write("UnitID",UnitID);
    }

    /**
     * 获取单位ID
     */
    public static String readUnitID(Context context) {
       return XSharePreferences.with(context).read("UnitID");
    }


    /**
     * 保存用户的ID（登录使用和程序其他地方使用ID基本不同）
     */
    public static void saveLoginId(Context context, String UnitID) {
        // Despite the parameter name UnitID, the value goes under loginid, not the UnitID key used
        // by saveUnitID.
        XSharePreferences.with(context).write("loginid",UnitID);
    }

    /**
     * 读取用户真实的id，程序中规定的用户id
     */
    public static String readLoginId(Context context) {
        return XSharePreferences.with(context).read("loginid");
    }

    /**
     * 保存用户输入的登录账号，与上边保存的真实id分开存储
     */
    public static void saveLoginID(Context context, String ID) {
        // Key login is distinct from loginid above; readLoginID and readLoginId differ only in
        // case, yet they read different slots.
        XSharePreferences.with(context).write("login",ID);
    }
    public static String readLoginID(Context context) {
        return XSharePreferences.with(context).read("login");
    }

    /**
     * 格式化气表表底（表底三个一组由\b划开）
     */
    public static String formatGasTable(String GasTable) {

        ArrayList<String> strings=new ArrayList<>();
        // TextUtils.isEmpty covers both null and empty, and either one is returned unchanged.
        if(TextUtils.isEmpty(GasTable)){
            return GasTable;
        }
        String newGasTable="";
        int i;
        // Each full group of three characters gets a \b after it; the loop index is kept for the
        // remainder step below.
        for(i=0;i<GasTable.length()/3;i++){
            newGasTable+=GasTable.substring(i*3,i*3+3)+"\b";
        }
        // Appends the leftover one or two characters. Example: 1234567 runs the loop twice for
        // 123\b456\b, then adds 7. A length that is a multiple of three, such as 123456, appends
        // nothing here, leaving the string ending in \b.
        newGasTable+=GasTable.substring(i*3,i*3+GasTable.length()%3);
        return newGasTable;
    }

    /**
     * 格式化管理通扫码返回的值，取不到时返回null
     */
    public static  String formatScanResult(String result) {
        // Branches are tried in the order comma, dot, space, so a result holding both a comma and
        // a dot takes the comma path. A result with none of the three gives null.
        if (result.contains(",")) {
            // String.split drops trailing empty fields, so a,b, yields two parts and returns null,
            // while a,b,c returns c.
            String[] split = result.split(",");
            String userid = null;
            if (split.length <= 2) {
                return null;
            } else {
                userid=split[2];//用户ID在第三个位置
            }
            return userid;
        }else if (result.contains(".")){
            // Spaces are stripped before measuring, so the length check and the fixed window at
            // characters 7 to 15 apply to the compacted text.
            String s = result.replaceAll(" ","");

            XLog.d("管理通扫码返回22=="+s);

            if(s.length()<16){
                return null;
            }
            String substring = s.substring(7, 16);
            if(substring.length()<=1){
                return null;
            }else {
                return substring;
            }
        }else if (result.contains(" ")){
            String s = result.replaceAll(" ","");
            XLog.d("管理通扫码返回=="+s);
            if(s.length()<14){
                return null;
            }
            // The space-only form uses a window shifted two places earlier, characters 5 to 13,
            // and needs at least 14 characters after spaces are stripped.
            String substring = s.substring(5, 14);
            if(substring.length()<=1){
                return null;
            }else {
                return substring;
            }
        }
        return null;
    }

    public static void savLauge(Context context, String laugeag) {
        // Stored under key yuyan; redLauge reads it back.
        XSharePreferences.with(context).write("yuyan",laugeag);
    }

    public static String redLauge(Context context) {
       return XSharePreferences.with(context).read("yuyan");
    }


    public static String readUserids(Context context) {
        return XSharePreferences.with(context).read("UserIDs");
    }

    public static void saveUserids(Context context, String UserIDs) {
        XSharePreferences.with(context).write("UserIDs",UserIDs);
    }




    public static void saveUseridsNO(Context context, String UserIDs) {
        XSharePreferences.with(context).write("UserIDsNew",UserIDs);
    }

    public static String readUseridsNO(Context context) {
        return XSharePreferences.with(context).read("UserIDsNew");
    }





    /**
     * Writes under key UserId, separate from saveUserID's UserID slot, since keys are matched
     * exactly.
     */
    public static void saveJGUserids(Context context, String UserIDs) {
        XSharePreferences.with(context).write("UserId",UserIDs);
    }

    public static String readJGUserids(Context context) {
        return XSharePreferences.with(context).read("UserId");
    }


    public static void saveJGFrom(Context context, String from) {
        XSharePreferences.with(context).write("from",from);
    }

    public static String readJGFrom(Context context) {
        return XSharePreferences.with(context).read("from");
    }


    public static void saveJGFragment(Context context, String from) {
        XSharePreferences.with(context).write("fragment",from);
    }

    public static String readJGFragment(Context context) {
        return XSharePreferences.with(context).read("fragment");
    }



    /**
     * Generic key id, used by no other helper in this class.
     */
    public static void saveID(Context context, String id) {
        XSharePreferences.with(context).write("id",id);
    }

    public static String readID(Context context) {
        return XSharePreferences.with(context).read("id");
    }
}
