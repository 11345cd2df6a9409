/*
 * Holds server endpoint addresses as public static strings, each made by joining IPAddress with a
 * service path. The fields are set when the class initializes, from IPAddress's starting value;
 * each is its own concatenated string, so assigning a new IPAddress leaves them pointing at the
 * old server until refreshAddress assigns them again. Two nested interfaces carry plain constants:
 * one string key and two integer request codes. Most paths go through CGMSServiceNew.svc, while
 * the NCU group goes through NCUService.svc.
 */
package teco.meterintall.api;

/**
 * 服务器接口地址
 */
public class Urls {

    /**
     * 关键信息
     */
    public interface KEY {
        /**
         * A fixed key string; whatever is written under it and read back must use this same
         * constant so the text matches exactly.
         */
        String ERROR_INFO = "last_error";
    }

    /**
     * Integer request codes 16 and 18; a result handler tells requests apart only by comparing
     * these numbers, so each must stay distinct from the other and from any other code used by the
     * same screen.
     */
    public interface REQUEST {

        /**
         * 基础主机信息设置请求码
         */
        int CONFIG_REQUEST = 16;

        /**
         * 手机设置界面
         */
        int SYS_NETWORK_SETTING = 18;
    }

    /**
     * Starts from API.BaseURL and is public and mutable. Static initializers run in textual order,
     * so this line must stay above every URL field: moved below them, each concatenation would see
     * null and produce strings such as "null/WCFForInstall/Update.xml".
     */
    public static String IPAddress = API.BaseURL;//服务器地址
    /**
     * Unlike the other fields, this points at a static XML file under WCFForInstall rather than at
     * a .svc method.
     */
    public static String UpdateFileURL = IPAddress + "/WCFForInstall/Update.xml";
    public static String ReturnEquipCont = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/ReturnEquipCont";

    public static String UPLOADIMAGE = IPAddress + "WCFForInstall/CGMSServiceNew.svc/UploadImage?";
    /**
     * Several fields hold identical URLs: UPLOADIMG, INSCOM and WCCS all end in MeterInstallEnd?,
     * JZQCODE and GETNCU in getNCUAddress?, GASKT and KT_START in MeterDredge?. Each is a separate
     * variable, so editing one of them leaves the others unchanged.
     */
    public static String UPLOADIMG = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/MeterInstallEnd?";
    /**
     * A trailing question mark lets a caller append name=value query pairs straight onto the
     * string; fields without it, such as MeterInstallList and ReturnEquipCont, hold the bare
     * method path.
     */
    public static String URL_Login = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/LoginNew?";//登陆
    public static String MeterInstallList = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/getUserList";
    public static String APPOINTMENT = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/BsServiceContent?";//预约
    public static String APPDETAILS = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/ReturnBsDetail?";//预约详细
    public static String Submmit = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/FeedBackBs?";//预约提交
    public static String YQBCOUNT = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/ReturnCount?";//燃气表业务

    public static String YHDETALIS = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/getUserInfo";//燃气表业务用户信息
    public static String YHDETALISHIS = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/getUserInfoHis?";//燃气表业务用户信息
    public static String JZQCODE = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/getNCUAddress?";//燃气表业务集中器信息
    public static String CHECKCOM = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/CheckAndBidding";//燃气表燃气表核实
    public static String YQBINDING = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/BiddingSerialNo?";
    public static String STARTCS = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/MeterInstallTest?";//开始测试
    public static String PUSHINGHIS = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/ReturnPressValHis?";//查询加压值
    public static String PUSHING = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/ReturnPressVal?";//查询加压值
    public static String STARTPUSH = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/MeterInstallPress?";//开始加压
    public static String INSCOM = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/MeterInstallEnd?";//完成安装
    public static String UPLOADPHOTO = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/UploadImage?";//上传图片

    public static String GETNCU = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/getNCUAddress?";//获取集中器
    public static String RESTARTCS = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/MeterInstallTestAgain?";//重新测试
    public static String RQLX = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/getMeterTest?";

    /**
     * History variant of RQLX: same service, with His appended to the method name, the same
     * pattern as YHDETALISHIS and PUSHINGHIS.
     */
    public static String RQLXHIS = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/getMeterTestHis?";

    public static String WCCS = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/MeterInstallEnd?";
    public static String GASKT = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/MeterDredge?";
    public static String CHANGEGAS = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/MeterChange?";

    //nuc
    public static String NCUINFO = IPAddress + "/WCFForInstall/NCUService.svc/getNCUInfo?";
    /**
     * The NCU group targets NCUService.svc instead of CGMSServiceNew.svc; both sit under the
     * WCFForInstall prefix, so changing IPAddress alone moves both groups to another server.
     */
    public static String NCUTASK = IPAddress + "/WCFForInstall/NCUService.svc/getNCUList?";
    public static String NCUSTARTINSCS = IPAddress + "/WCFForInstall/NCUService.svc/NCUInstallTest?";
    public static String NCUSTARTINS = IPAddress + "/WCFForInstall/NCUService.svc/NCUInstall?";
    public static String LXSERVERS = IPAddress + "/WCFForInstall/NCUService.svc/getNCUTest?";
    public static String NCUAC = IPAddress + "/WCFForInstall/NCUService.svc/NCUInstallEnd?";
    public static String NUCKT = IPAddress + "/WCFForInstall/NCUService.svc/NCUDredge?";
    public static String NCUCHANGEE = IPAddress + "/WCFForInstall/NCUService.svc/NCUChange?";

    /**
     * The KT_ group covers the dredge methods of CGMSServiceNew.svc (list, meter info, check,
     * start, test, test query, message, end).
     */
    public static String KT_LIST_TASK = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/getMeterDredgeList?";
    public static String KT_METER_INFO = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/getMeterInfo?";
    public static String KT_CHECK = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/CheckDredgeInfo?";
    public static String KT_START = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/MeterDredge?";
    public static String KT_START_TEST = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/MeterDredgeTest?";
    public static String KT_START_LX = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/getMeterDredgeTest?";
    public static String KT_AFTER_MESSAGEOFUSER = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/getMeterDredgeMessage?";
    public static String KT_COMPLETE = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/MeterDredgeEnd?";


    /**
     * This appointment group calls appointmentindex, appointmentDetails and appointmentFeedBack,
     * which are separate methods from the BsServiceContent, ReturnBsDetail and FeedBackBs used by
     * APPOINTMENT, APPDETAILS and Submmit.
     */
    public static String YUYUELISTURL = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/appointmentindex?";
    public static String YUYUEDETILES = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/appointmentDetails?";
    public static String YUYUECOM = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/appointmentFeedBack?";


    /**
     * Rebuilds the URLs from the current IPAddress, so call it after changing the address.
     * Every URL field above is reassigned here.
     */
    public static void refreshAddress() {


        // Assignments run in a different order from the declarations; the order does not matter
        // because each one reads only IPAddress. A field declared in the class but left out of
        // this method would keep the old server address after a refresh, so a new field needs a
        // line here as well.
        URL_Login = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/Login?";//登陆

        YQBCOUNT = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/ReturnCount?";//燃气表业务

        UpdateFileURL = IPAddress + "/WCFForInstall/Update.xml";


        UPLOADIMG = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/MeterInstallEnd?";
        MeterInstallList = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/getUserList";

        YHDETALIS = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/getUserInfo?";//燃气表业务用户信息
        JZQCODE = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/getNCUAddress?";//燃气表业务集中器信息
        CHECKCOM = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/CheckInfo?";//燃气表燃气表核实
        YQBINDING = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/BiddingSerialNo?";

        STARTCS = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/MeterInstallTest?";//开始测试

        RESTARTCS = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/MeterInstallTestAgain?";//重新测试
        RQLX = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/getMeterTest?";

        WCCS = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/MeterInstallEnd?";
        GASKT = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/MeterDredge?";
        CHANGEGAS = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/MeterChange?";

        //nuc
        NCUINFO = IPAddress + "/WCFForInstall/NCUService.svc/getNCUInfo?";
        NCUTASK = IPAddress + "/WCFForInstall/NCUService.svc/getNCUList?";
        NCUSTARTINSCS = IPAddress + "/WCFForInstall/NCUService.svc/NCUInstallTest?";
        NCUSTARTINS = IPAddress + "/WCFForInstall/NCUService.svc/NCUInstall?";
        LXSERVERS = IPAddress + "/WCFForInstall/NCUService.svc/getNCUTest?";
        NCUAC = IPAddress + "/WCFForInstall/NCUService.svc/NCUInstallEnd?";
        NUCKT = IPAddress + "/WCFForInstall/NCUService.svc/NCUDredge?";
        NCUCHANGEE = IPAddress + "/WCFForInstall/NCUService.svc/NCUChange?";

        KT_LIST_TASK = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/getMeterDredgeList?";
        KT_METER_INFO = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/getMeterInfo?";
        KT_CHECK = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/CheckDredgeInfo?";
        KT_START = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/MeterDredge?";
        KT_START_TEST = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/MeterDredgeTest?";
        KT_START_LX = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/getMeterDredgeTest?";
        KT_AFTER_MESSAGEOFUSER = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/getMeterDredgeMessage?";
        KT_COMPLETE = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/MeterDredgeEnd?";

        YUYUELISTURL = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/appointmentindex?";
        YUYUEDETILES = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/appointmentDetails?";
        YUYUECOM = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/appointmentFeedBack?";

        // The last block rebuilds the remaining fields from the same IPAddress value read
        // throughout this method.
        ReturnEquipCont = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/ReturnEquipCont";
        UPLOADIMAGE = IPAddress + "WCFForInstall/CGMSServiceNew.svc/UploadImage?";
        APPOINTMENT = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/BsServiceContent?";//预约
        APPDETAILS = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/ReturnBsDetail?";//预约详细
        Submmit = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/FeedBackBs?";//预约提交
        YHDETALISHIS = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/getUserInfoHis?";//燃气表业务用户信息
        PUSHINGHIS = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/ReturnPressValHis?";//查询加压值
        PUSHING = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/ReturnPressVal?";//查询加压值
        STARTPUSH = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/MeterInstallPress?";//开始加压
        INSCOM = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/MeterInstallEnd?";//完成安装
        UPLOADPHOTO = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/UploadImage?";//上传图片
        GETNCU = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/getNCUAddress?";//获取集中器
        RQLXHIS = IPAddress + "/WCFForInstall/CGMSServiceNew.svc/getMeterTestHis?";

    }


}
