/*
 * Holds server endpoint URLs as public static strings, each built by appending a service path to
 * BaseURL. Fields are set once, in order of declaration, when the class loads, so assigning
 * BaseURL later changes none of the URLs already built. None of the fields is final, so any code
 * can reassign one. Entries ending in "?" expect the caller to append a query string; the rest end
 * at the operation name. The paths fall under two services, CGMSServiceNew.svc and
 * WellLidSService.svc.
 */
package teco.meterintall.api;

public class API {
    /**
     * Read from the "api.base.url" system property when the class loads, with the literal as
     * fallback. The value must end in "/", because every path below is appended with no separator;
     * without it the host part would run straight into "WCFForInstall".
     */
    public static String BaseURL = System.getProperty("api.base.url", "http://203.0.113.10:8090/");//正式


    /**
     * Sits on CGMSServiceNew.svc, unlike the well-lid block that follows, which uses
     * WellLidSService.svc.
     */
    public static String UPLOADIMAGE = BaseURL+"WCFForInstall/CGMSServiceNew.svc/UploadImage?";//图片上传-申请，8接口

    public static String JingGGG = BaseURL+"WCFForInstall/WellLidSService.svc/getWellLidsList";//获取井盖列表
    public static String JingGGDe = BaseURL+"WCFForInstall/WellLidSService.svc/getWellLidsInfo";//获取井盖详情，无图片

    /**
     * Neither this entry nor the next ends in "?", unlike the submit entries below, so a caller
     * adding parameters must add the "?" itself.
     */
    public static String JingStartDoit = BaseURL+"WCFForInstall/WellLidSService.svc/UpdateProcessingState";//8接口，开始工单处理
    public static String JingBiaoqian = BaseURL+"WCFForInstall/WellLidSService.svc/GtReasonConfig";//8接口，井盖原因标签集合
    /**
     * The ONE and TWO entries call different operations: SaveProcessingAlarmData with UploadFile,
     * and ProcessingAlarmComplete with UploadCFile.
     */
    public static String JingSubRecord_ONE = BaseURL+"WCFForInstall/WellLidSService.svc/SaveProcessingAlarmData?";//第一次提交处理记录-申请，8接口
    public static String JingSubPIC_ONE = BaseURL+"WCFForInstall/WellLidSService.svc/UploadFile?";//第一次提交图片-申请，8接口

    public static String JingSubRecord_TWO = BaseURL+"WCFForInstall/WellLidSService.svc/ProcessingAlarmComplete?";//第二次提交处理记录-结束工单，8接口
    public static String JingSubPIC_TWO = BaseURL+"WCFForInstall/WellLidSService.svc/UploadCFile?";//第二次提交图片-结束工单，8接口

    /**
     * These two operation names differ only by the C before Files, the same pattern as UploadFile
     * and UploadCFile and the ByAlarmID pair below.
     */
    public static String JingGetFiles = BaseURL+"WCFForInstall/WellLidSService.svc/GetWellLidsFiles?";//获取申请井盖图片,通过井盖编号
    public static String JingGetFilesCC = BaseURL+"WCFForInstall/WellLidSService.svc/GetWellLidsCFiles?";//获取闭环井盖图片,通过井盖编号

    public static String JingGetDetailContent = BaseURL+"WCFForInstall/WellLidSService.svc/GetPJGGX?";//井盖详情聊天内容

    /**
     * The parameters named in the comment go after the trailing "?".
     */
    public static String JingGetRecord = BaseURL+"WCFForInstall/WellLidSService.svc/GetWellLidsHistory?";//根据井盖ID、手机ID、当前页、每页大小，获取历史记录
    public static String JingGetRecordDetailPic1 = BaseURL+"WCFForInstall/WellLidSService.svc/GetWellLidsFilesByAlarmID?";//井盖历史报警详情图片，申请部分
    public static String JingGetRecordDetailPic2 = BaseURL+"WCFForInstall/WellLidSService.svc/GetWellLidsCFilesByAlarmID?";//井盖历史报警详情图片，结束部分


    /**
     * From here on, every entry uses CGMSServiceNew.svc, and none ends in "?" except
     * NewInstallUploadPic.
     */
    public static String Login = BaseURL + "WCFForInstall/CGMSServiceNew.svc/LoginNew";//登陆
    public static String UserList = BaseURL + "WCFForInstall/CGMSServiceNew.svc/getUserList";//填表后所有用户列表
    /**
     * Field names don't match operation names here: getUserList calls getUserListNew, and
     * getUserListNew calls getUserListXY. Search by the path text when tracing which operation a
     * caller reaches.
     */
    public static String getUserList = BaseURL + "WCFForInstall/CGMSServiceNew.svc/getUserListNew";//总所有用户列表
    public static String getUserListNew = BaseURL + "WCFForInstall/CGMSServiceNew.svc/getUserListXY";//全部用户一级列表,带经纬度
    public static String NCUAddress = BaseURL + "WCFForInstall/CGMSServiceNew.svc/getNCUAddress";//获得cmua，ncu
    public static String EquipCont = BaseURL + "WCFForInstall/CGMSServiceNew.svc/ReturnEquipCont";//获得设备料
    public static String UserInfo = BaseURL + "WCFForInstall/CGMSServiceNew.svc/getUserInfoHis";//User,NCU,cmuId获得表信息
    /**
     * The 222 fields target the New variant of the operation used by the same field without the
     * suffix: getUserInfoHisNew here, and CheckAndBiddingNew for CheckAndBidding222.
     */
    public static String UserInfo222 = BaseURL + "WCFForInstall/CGMSServiceNew.svc/getUserInfoHisNew";//User,NCU,cmuId获得表信息
    public static String GasPriceInfo = BaseURL + "WCFForInstall/CGMSServiceNew.svc/ReturnGasPriceStep";//User,NCU,cmuId获得阶梯值
    public static String CheckAndBidding = BaseURL + "WCFForInstall/CGMSServiceNew.svc/CheckAndBidding";//check后回Csq
    /**
     * Targets CheckAndBiddingWithAddress, a separate operation from both CheckAndBidding and
     * CheckAndBiddingNew.
     */
    public static String CheckAndBidding36 = BaseURL + "WCFForInstall/CGMSServiceNew.svc/CheckAndBiddingWithAddress";//后台自动检查
    public static String CheckAndBidding222 = BaseURL + "WCFForInstall/CGMSServiceNew.svc/CheckAndBiddingNew";//check后回Csq
    public static String MeterTest = BaseURL + "WCFForInstall/CGMSServiceNew.svc/getMeterTestNew";//初测
    public static String updateTestLog = BaseURL + "WCFForInstall/CGMSServiceNew.svc/InsertInstallLog";//更新测试次数记录
    public static String MeterInstallTest = BaseURL + "WCFForInstall/CGMSServiceNew.svc/MeterInstallTestNew";//终测
    /**
     * The operation name differs from MeterInstallTest's only by the trailing C.
     */
    public static String MeterInstallTestHuan = BaseURL + "WCFForInstall/CGMSServiceNew.svc/MeterInstallTestNewC";//换表，结束后去终测
    public static String getPresUserInfo = BaseURL + "WCFForInstall/CGMSServiceNew.svc/getUserInfo";//压力档案信息
    public static String getPresResult = BaseURL + "WCFForInstall/CGMSServiceNew.svc/ReturnPressVal";//压力值
    public static String toPressMeter = BaseURL + "WCFForInstall/CGMSServiceNew.svc/MeterInstallPressNew";//压力表安装

    public static String getPressPic = BaseURL + "WCFForInstall/CGMSServiceNew.svc/ReturnImgUrl";//最新压力图
    public static String toInstallOk = BaseURL + "WCFForInstall/CGMSServiceNew.svc/MeterInstallEndNew";//安装完成
    public static String myRedpacket = BaseURL + "WCFForInstall/CGMSServiceNew.svc/ReturnInstallerRed";//我的红包
    public static String myRedpacketList = BaseURL + "WCFForInstall/CGMSServiceNew.svc/ReturnInstallerRedDetail";//我的红包列表
    public static String myRedpacketRecord = BaseURL + "WCFForInstall/CGMSServiceNew.svc/ReturnInstallerRedInOrOutDetail";//流水记录
    /**
     * bindCard and bindCardNew, deletebindCard and DeleteBindCardNew, and toTixian and toTixianNew
     * are pairs whose operations differ by a New suffix; both members of each pair can still be
     * called.
     */
    public static String bindCard = BaseURL + "WCFForInstall/CGMSServiceNew.svc/BaddingAccount";//银行卡管理,绑定银行卡,p3

    public static String bindCardNew = BaseURL + "WCFForInstall/CGMSServiceNew.svc/BaddingAccountNew";//银行卡管理,绑定银行卡,p3
    public static String DeleteBindCardNew = BaseURL + "WCFForInstall/CGMSServiceNew.svc/deleteCashAccountNew";//删除银行卡,p3,Accid,ExPwd
    public static String bindCardList = BaseURL + "WCFForInstall/CGMSServiceNew.svc/ReturnInstallerAccount";//银行卡管理，已有卡表
    public static String deletebindCard = BaseURL + "WCFForInstall/CGMSServiceNew.svc/deleteCashAccount";//银行卡管理，删除卡
    public static String setPwd = BaseURL + "WCFForInstall/CGMSServiceNew.svc/SetCashPwd";//设置提现密码
    /**
     * Shares its trailing comment with isTixianPWds, but calls IsHavePwd, while that one calls
     * JudgePwd.
     */
    public static String isHavePWd = BaseURL + "WCFForInstall/CGMSServiceNew.svc/IsHavePwd";//判断是否密码
    public static String forgetPwd = BaseURL + "WCFForInstall/CGMSServiceNew.svc/ForgetPwd";//忘记支付密码
    public static String tiXianRecord = BaseURL + "WCFForInstall/CGMSServiceNew.svc/ReturnInstallerRedCashDetail";//提现-提现记录
    public static String isTixianPWds = BaseURL + "WCFForInstall/CGMSServiceNew.svc/JudgePwd";//判断是否密码
    public static String toTixian = BaseURL + "WCFForInstall/CGMSServiceNew.svc/InstallRedToUserAccount";//提现
    public static String toTixianNew = BaseURL + "WCFForInstall/CGMSServiceNew.svc/InstallRedToUserAccountNew";//提现
    /**
     * Shares its trailing comment with toTixian and toTixianNew, but calls ReturnLastAccount, not
     * a transfer operation.
     */
    public static String tixianCardLast = BaseURL + "WCFForInstall/CGMSServiceNew.svc/ReturnLastAccount";//提现
    public static String updateApp = BaseURL + "WCFForInstall/CGMSServiceNew.svc/ReturnAppVersion";//下载升级

    public static String searchHeart = BaseURL + "WCFForInstall/CGMSServiceNew.svc/ReturnHeartbeat";//心跳包配置
    public static String searchWater = BaseURL + "WCFForInstall/CGMSServiceNew.svc/ReturnFlow";//流量配置



    /**
     * The four entries below target BeginRepair, SendCommand, ReturnRepairFlow and EndRepair on
     * the same service as this list endpoint.
     */
    public static String tongxun = BaseURL + "WCFForInstall/CGMSServiceNew.svc/ReturnRepairList";//通信模块修改
    public static String tongxunBegindo = BaseURL +"WCFForInstall/CGMSServiceNew.svc/BeginRepair";//通信模式，点击开始操作
    public static String tongxunChaogas = BaseURL +"WCFForInstall/CGMSServiceNew.svc/SendCommand";//通信模式，召测抄表
    public static String tongxunWater = BaseURL +"WCFForInstall/CGMSServiceNew.svc/ReturnRepairFlow";//通信模式，设置流量
    public static String tongxunSubmit = BaseURL +"WCFForInstall/CGMSServiceNew.svc/EndRepair";//通信模式，修改完成






    /** 首页导航，新安装页面
    * */
    public static String InstallNoFinish = BaseURL + "WCFForInstall/CGMSServiceNew.svc/ReturnNewpropertiesList";//新装的第一个bean类型
    /**
     * Same path stem as InstallNoFinish with Finish inserted before List.
     */
    public static String InstallOKFinish = BaseURL + "WCFForInstall/CGMSServiceNew.svc/ReturnNewpropertiesFinishList";
    /**
     * The last entry in the class that ends in "?"; CreatNewTask below targets a different
     * operation, InstallNewOrder.
     */
    public static String NewInstallUploadPic = BaseURL + "WCFForInstall/CGMSServiceNew.svc/UpdateUploadImage?";

    /** 新的概念创建，替换之前的NewInstallUploadPic(有bigaddressid)
     * */
    public static String CreatNewTask = BaseURL + "WCFForInstall/CGMSServiceNew.svc/InstallNewOrder";

    /** 二维码判断是否是，华立表
     * */
    public static String CheckGasTable = BaseURL + "WCFForInstall/CGMSServiceNew.svc/CheckSerialNo";

    /** 新的概念创建，点击测试
     * */
    public static String ToTestGas = BaseURL + "WCFForInstall/CGMSServiceNew.svc/MeterInstallTestNewWithIn";

    /** 终极闪信
     * */
    public static String FastInstallNew = BaseURL + "WCFForInstall/CGMSServiceNew.svc/MeterBaddingUser";






    /** 新装备页面
     * */
    public static String ChangeBigAdress = BaseURL + "WCFForInstall/CGMSServiceNew.svc/UpdateAddressWithUserIDs";
    /**
     * Targets the singular WithUserID operation, while ChangeBigAdress above uses WithUserIDs.
     */
    public static String ChangeSmallAdress = BaseURL + "WCFForInstall/CGMSServiceNew.svc/UpdateSubdistrictWithUserID";
    /**
     * Both this entry and the next stay available; which one a caller reaches depends only on the
     * field it reads.
     */
    public static String ChangeSmallSerialNo = BaseURL + "WCFForInstall/CGMSServiceNew.svc/ChangeSerialNo";//旧的换表功能
    public static String ChangeSmallSerialNoNew = BaseURL + "WCFForInstall/CGMSServiceNew.svc/ChangeSerialNoNew";//新的，带权限的换表功能

    /**
     * This entry, GetNewInstallDetailCD and GetNewGasDetailBean target the
     * ReturnNewFinishListByUserIDs, ReturnDetailByUserID and ReturnModelByUserIDs operations,
     * which don't follow the field names.
     */
    public static String GetNewgasLsitCD = BaseURL + "WCFForInstall/CGMSServiceNew.svc/ReturnNewFinishListByUserIDs";
    public static String GetNewInstallDetailCD = BaseURL + "WCFForInstall/CGMSServiceNew.svc/ReturnDetailByUserID";
    public static String GetNewGasDetailBean = BaseURL + "WCFForInstall/CGMSServiceNew.svc/ReturnModelByUserIDs";



    /** 新的抢工单=N=
     * */
    public static String GetNewGasDetailBeanNew = BaseURL + "WCFForInstall/CGMSServiceNew.svc/ReturnTaskDetail";//任务领取，待领取或已领取
    /**
     * Deletes through DeleteInstallOrder, the counterpart to the InstallNewOrder used by
     * CreatNewTask.
     */
    public static String DeleteTaskID = BaseURL + "WCFForInstall/CGMSServiceNew.svc/DeleteInstallOrder";//删除我的任务
    public static String GetPaibang = BaseURL + "WCFForInstall/CGMSServiceNew.svc/ReturnRankings";//我的排名
    /**
     * Targets InstallNewOrderJG, the JG counterpart of CreatNewTask's InstallNewOrder. The JG
     * suffix recurs in GetGaiNoList, GetGaiOKList, GetGasBigDetailJG, GetGasBigDetailLsit and
     * MeterBaddingUserinfo.
     */
    public static String CreatNewTaskJG = BaseURL + "WCFForInstall/CGMSServiceNew.svc/InstallNewOrderJG";//拍照上传，提交的接口,安装页面
    public static String GetGaiNoList = BaseURL + "WCFForInstall/CGMSServiceNew.svc/ReturnJGpropertiesList";
    /**
     * One of the few operations in this block without a JG suffix.
     */
    public static String GetWaitInstallList = BaseURL + "WCFForInstall/CGMSServiceNew.svc/ReturnWaitUserList";//待安装返回准备
    public static String GetGaiOKList = BaseURL + "WCFForInstall/CGMSServiceNew.svc/ReturnJGFinishpropertiesList";//已完工，一级列表
    public static String GetGasBigDetailJG = BaseURL + "WCFForInstall/CGMSServiceNew.svc/ReturnTaskDetailJG";//改造工单详情
    /**
     * The comment says "same as above", but the operation ReturnNewJGFinishListByUserIDs is the JG
     * form of GetNewgasLsitCD's ReturnNewFinishListByUserIDs.
     */
    public static String GetGasBigDetailLsit = BaseURL + "WCFForInstall/CGMSServiceNew.svc/ReturnNewJGFinishListByUserIDs";//同上，一级列表

    /**
     * Calls ReturnUserInfoHisNew, a different operation from the getUserInfoHisNew behind
     * UserInfo222.
     */
    public static String GetGasCddDetails = BaseURL + "WCFForInstall/CGMSServiceNew.svc/ReturnUserInfoHisNew";
    public static String MeterBaddingUserinfo = BaseURL + "WCFForInstall/CGMSServiceNew.svc/MeterBaddingAddrUserJGWithUserIDs";//改造表的拍照上传新地址
    public static String EditUserDetailCddInfo = BaseURL + "WCFForInstall/CGMSServiceNew.svc/UpdateUserNameTel";//详情内统一编辑修改，
    public static String EditOldgasInfo = BaseURL + "WCFForInstall/CGMSServiceNew.svc/UpdateOldMeter";//详情内，MeterRemark(备注)，CMUID，NCUID
    public static String ToGuanLian = BaseURL + "WCFForInstall/CGMSServiceNew.svc/InventMeterModulSim";
    /**
     * Targets the Quick variant of the InventMeterModulSim operation that ToGuanLian uses.
     */
    public static String ToGuanLianGASter = BaseURL + "WCFForInstall/CGMSServiceNew.svc/InventMeterModulSimQuick";
    /**
     * Calls JudgeSerialNo, a different operation from the CheckSerialNo behind CheckGasTable.
     */
    public static String ISOKAboutGas = BaseURL + "WCFForInstall/CGMSServiceNew.svc/JudgeSerialNo";






    //...............................................新逻辑
    public static String MainList = BaseURL + "WCFForInstall/CGMSServiceNew.svc/ReturnBigAddressList";
    /**
     * This entry and the next are lookup lists with no parameters in the URL; any input goes in
     * the request itself.
     */
    public static String GetAdressCity = BaseURL + "WCFForInstall/CGMSServiceNew.svc/ReturnPCD";//请求城市地址列表
    public static String GetCompany = BaseURL + "WCFForInstall/CGMSServiceNew.svc/ReturnUnit";//请求单位列表

    public static String AddBigAdress = BaseURL + "WCFForInstall/CGMSServiceNew.svc/InsertBigAddress";//新建楼栋地址
    public static String BigAdressDetaill = BaseURL + "WCFForInstall/CGMSServiceNew.svc/ReturnBigAddressByID";//点击楼栋详情，返回单个楼栋信息，修改信息用
    /**
     * SubmittData and SubmittDataNew share a comment but call different operations:
     * MeterBaddingAddrUserQuick and MeterNewBaddingAddrUserQuick.
     */
    public static String SubmittData = BaseURL + "WCFForInstall/CGMSServiceNew.svc/MeterBaddingAddrUserQuick";//拍照上传的接口
    public static String SubmittDataNew = BaseURL + "WCFForInstall/CGMSServiceNew.svc/MeterNewBaddingAddrUserQuick";//拍照上传的接口
    public static String SubmittDataNew_Child = BaseURL + "WCFForInstall/CGMSServiceNew.svc/ReturnUserListByBigID";//点开一级列表的二级内容。详情列表(是上一接口select * User上的 Subdistrict小区单位)，或叫都可以

    /**
     * The same path as SubmittDataNew_Child with Search appended to the operation name.
     */
    public static String New_install_Search = BaseURL + "WCFForInstall/CGMSServiceNew.svc/ReturnUserListByBigIDSearch";//在上传二级内部的搜索功能
    /**
     * The last endpoint. DeleteImage sits on CGMSServiceNew.svc, like UploadImage at the top of
     * the class.
     */
    public static String New_install_Delete_PIC = BaseURL + "WCFForInstall/CGMSServiceNew.svc/DeleteImage";//在上传二级内部的删除图片功能

}
