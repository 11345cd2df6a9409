/*
 * Presenter for the install binding screen: it sends the screen's requests through the OkHttp
 * wrapper and hands the results to the view returned by getView(). Each method enqueues one
 * asynchronous GET, and its callback either passes data to the view or shows a toast. Most
 * messages are in Chinese or English depending on whether AutoActivity.yuyan equals "zh". The two
 * submit methods, verifyInformationOld and verifyInformationNew, validate their input first and
 * return without sending a request at the first failed check; on res_code 1 both set the meter
 * state to 4. getEquipCont keeps the stove list it builds in a field and reuses it on later calls.
 */
package teco.meterintall.view.taskFragment.task_Install.bind;

import android.text.TextUtils;

import com.monians.xlibrary.log.XLog;

import me.lanmezo.okhttp.OkHttp;
import me.lanmezo.okhttp.callback.JsonCallback;
import me.lanmezo.okhttp.exception.OkHttpException;

import okhttp3.Call;

import teco.meterintall.api.API;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.base.BaseBean;
import teco.meterintall.bean.EquipContBean;
import teco.meterintall.bean.NCUaddressBean;
import teco.meterintall.bean.UserInfoHisBean;

public class BindPresenter extends BindContract.Presenter {


    /**
     * Cached stove choices: row 0 holds display texts and row 1 the matching values. Column 0 is
     * the "请选择" placeholder with an empty value. The field stays null until the first getEquipCont
     * callback runs.
     */
    private String[][] stove;

    /**
     * 请求 用户 信息
     *
     * @param        userId
     */
    @Override
    public void getUserInfo(String userId) {

        XLog.d("燃气表 绑定界面 调用 获取信息 接口");
        XLog.d("绑定界面 获取信息=="+API.UserInfo+"UserID="+userId);

        OkHttp.getInstance().get(API.UserInfo222)
                .param("UserID", userId)
                .enqueue(new JsonCallback<UserInfoHisBean>() {
                    @Override
                    public void onSuccess(UserInfoHisBean userInfo) {
                        // The view receives the bean whether or not res_code is 1; a failure only
                        // adds a toast with the server's message.
                        if (userInfo.getRes_code() == 1) {
                            getView().setUserInfo(userInfo);
                        } else {
                            getView().setUserInfo(userInfo);
                            getView().showToast(userInfo.getRes_msg());
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        if (AutoActivity.yuyan.equals("zh")) {
                            getView().showToast("请稍后重试");
                        } else {
                            getView().showToast("Please retry a little later");
                        }
                    }
                });
    }

    @Override
    public void getGasPrice(String userId) {
        OkHttp.getInstance().get(API.GasPriceInfo)
                .param("UserID", userId)
                .enqueue(new JsonCallback<GasPriceBean>() {
                    @Override
                    public void onSuccess(GasPriceBean gasPriceBean) {
                        // Any other result, and any network error, is ignored, so the view keeps
                        // whatever price it already showed.
                        if (gasPriceBean.getRes_code() == 1) {
                            getView().setGasPrice(gasPriceBean);
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                    }
                });
    }

    /**
     * 获取NCU的地址
     * @param DTUNo 集中器编号
     */
    @Override
    public void getNCUAddress(final String DTUNo) {
        OkHttp.getInstance().get(API.NCUAddress)
                .param("DTUNo", DTUNo)
                .enqueue(new JsonCallback<NCUaddressBean>() {
                    @Override
                    public void onSuccess(NCUaddressBean ncUaddressBean) {
                        // Both failure paths pass an empty string, so a wrong concentrator number
                        // clears the address the view shows. Only a non-1 res_code also shows a
                        // toast.
                        if (ncUaddressBean.getRes_code() == 1) {
                            getView().setNCUAdress(ncUaddressBean.getNCUaddress());
                        } else {
                            if (AutoActivity.yuyan.equals("zh")) {
                                getView().showToast("请检查关联集中器编号是否正确");
                            } else {
                                getView().showToast("Please check that the correlation concentrator number is correct");
                            }
                            getView().setNCUAdress("");
                        }
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        getView().setNCUAdress("");
                    }
                });
    }

    @Override
    public void verifyInformationOld(String userId, String userName, String tel1, String tel2, String addrId, String contactList, String serialNo, String preFlow, String preBase, String oldSerialNo, String vdl, String isNorC, String loginID, String oldMeterType, String yearGas,String isWall) {
        String tempContact = contactList; //联系人信息、
        XLog.d("infp====" + contactList);

        // Only one trailing comma is removed: "a,b," becomes "a,b". A list that is just ","
        // becomes "", which then fails the empty check below.
        if (contactList.endsWith(",")) {
            tempContact = contactList.substring(0, contactList.length() - 1);
        } else {
            XLog.d("没有包含 ，符号");
        }
        XLog.d("换装的参数222222==" + "" + " 用户ID=" + userId + "," + "用户名=" + userName + "," + "联系电话1=" + tel1 + "联系电话2=" + tel2 + ","
                + "地址ID==" + addrId + ",关联" + " 联系人信息=" + tempContact + "  燃气表：" + serialNo + ",剩余气量：" + preFlow + ",原表底数："
                + preBase + ",原表序号：" + oldSerialNo + ",燃气具时间=" + vdl + ",是否换装=" + isNorC + ",登录ID=" + loginID + ",原表类型=" + oldMeterType + ",年用气量=" + yearGas+"是否壁挂炉=="+isWall);

       // Checks run in this order: contacts, old-meter fields, meter number. The first failure
       // shows a toast and returns before any request is sent.
       if (TextUtils.isEmpty(tempContact)) {
            if (AutoActivity.yuyan.equals("zh")) {
                getView().showToast("请添加最少一个联系电话");
            } else {
                getView().showToast("Please add at least one contact number");
            }
            return;
        }
        // preFlow, oldSerialNo and yearGas must be filled in only when isNorC is "1"; any other
        // value skips this check.
        if (isNorC.equals("1")) {
            if (TextUtils.isEmpty(preFlow) || TextUtils.isEmpty(oldSerialNo)|| TextUtils.isEmpty(yearGas)) {
                if (AutoActivity.yuyan.equals("zh")) {
                    getView().showToast("旧表信息不能为空");
                } else {
                    getView().showToast("The old table information cannot be empty");
                }
                return;
            }
        }
        if (TextUtils.isEmpty(serialNo)) {
            if (AutoActivity.yuyan.equals("zh")) {
                getView().showToast("请输入燃气表号");
            } else {
                getView().showToast("Please enter the gas meter number");
            }
            return;
        }
        OkHttp.getInstance().get(API.CheckAndBidding222)
                .param("UserID", userId)
                .param("UserName", userName)
                .param("Tel1", tel1)
                .param("_Tel2", tel2)
                .param("AddrID", addrId)
                .param("strTel", tempContact)
                .param("SerialNo", serialNo)
                .param("oldSerialNo", oldSerialNo)
                .param("PreFlow", preFlow)
                .param("PreBase", preBase)
                .param("VDL", vdl)
                .param("IsNorC", isNorC)
                .param("LoginID", loginID)
                .param("OldMeterType", oldMeterType)
                .param("YearGas",yearGas)
                .param("IsWall",isWall)
                .enqueue(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean okStatus) {
                        // The res_msg toast shows on success and failure alike;
                        // updateMeterState(4) runs only when res_code is 1.
                        if (okStatus.getRes_code() == 1) {
                            getView().updateMeterState(4);
                        }
                        getView().showToast(okStatus.getRes_msg());
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        if (AutoActivity.yuyan.equals("zh")) {
                            getView().showToast("请稍后重试");
                        } else {
                            getView().showToast("Please retry a little later");
                        }
                    }
                });
    }

    /**
     * Callback through which getEquipCont delivers the two-row stove array, whether it comes from
     * the cache or from the network.
     */
    public interface EquipContListener {
        void onListener(String[][] stove);
    }

    @Override
    public void getEquipCont(final EquipContListener equipContListener) {
        if (equipContListener == null) {
            return;
        }
        if (stove != null) {
            equipContListener.onListener(stove);
            return;
        }
        OkHttp.getInstance().get(API.EquipCont).enqueue(new JsonCallback<EquipContBean>() {
            @Override
            public void onSuccess(EquipContBean equipCont) {
                // The array has one more column than the list to make room for the placeholder: a
                // list of 3 entries gives stove[2][4], with columns 1 to 3 filled in list order.
                stove = new String[2][equipCont.getDataList().size() + 1];
                stove[0][0] = "请选择";
                stove[1][0] = "";
                if (equipCont.getRes_code() == 1) {
                    for (int i = 0; i < equipCont.getDataList().size(); i++) {
                        stove[0][i + 1] = equipCont.getDataList().get(i).getText();
                        stove[1][i + 1] = equipCont.getDataList().get(i).getValue();
                    }
                } else {
                    if (AutoActivity.yuyan.equals("zh")) {
                        getView().showToast("获取燃气灶具数据失败");
                    } else {
                        getView().showToast("Failed to access gas stove data");
                    }
                }
                equipContListener.onListener(stove);
            }

            @Override
            public void onError(Call call, OkHttpException e) {
                // On a network error the one-column placeholder array is stored and delivered.
                // Because stove is then no longer null, later calls reuse it instead of asking
                // again.
                stove = new String[2][1];
                stove[0][0] = "请选择";
                stove[1][0] = "";
                equipContListener.onListener(stove);
            }
        });
    }

    /**
     * 新装提交的数据
     * @param userId  用户ID
     * @param IsNorC  是否换装
     * @param strTel  联系人信息
     * @param vdl   燃气具
     * @param serialNo  燃气表号
     * @param addrId   地址ID
     * @param loginId   登录ID
     * @param userName   用户名
     * @param tel1    电话1
     * @param tel2    电话2
     * @param gasPrice  档位气价
     * @param buildingType 房屋类型
     * @param subdistrict  详细地址
     * @param buildNo   楼号
     * @param Unit    单元
     * @param DoorNo   门牌号
     */
    @Override
    public void verifyInformationNew(String userId, String IsNorC, String strTel, String vdl, String serialNo, String addrId, String loginId, String userName, String tel1, String tel2, String gasPrice, String buildingType, String subdistrict, String buildNo, String Unit, String DoorNo) {
        String tempContact = strTel; //联系人信息、

        if (strTel.endsWith(",")) {
            tempContact = strTel.substring(0, strTel.length() - 1);
        } else {
            XLog.d("没有包含 ，符号");
        }
        XLog.d("新装提交数据参数222222是==" + "用户Id=" + userId + ",,是否换装=" + IsNorC + ",,联系电话列表=" + tempContact + ",,燃气具=" + vdl + ",,燃气表=" + serialNo + ",,地址ID=" + addrId + ",,登录Id=" + loginId
                + ",,用户名=" + userName + ",，电话1=" + tel1 + ",，电话2=" + tel2 + ",,档位气价=" + gasPrice);
        XLog.d("新装提交数据参数222222是==" + "房屋类型="+buildingType + ",,详细地址=="+subdistrict+",,楼号="+buildNo+",,单元="+Unit+",,门牌号="+DoorNo);

        // buildingType "0" requires building number, unit and door number, and rejects a building
        // number containing "号楼" or a unit containing "单元". Any other type requires only
        // subdistrict. Unlike the checks below, these toasts are always in Chinese.
        if (buildingType.equals("0")) {//楼房
            if ( TextUtils.isEmpty(buildNo)) {
                getView().showToast("请输入楼号");
                return;
            }
            if ( buildNo.contains("号楼")) {
                getView().showToast("您输入的楼号不能包含 号楼 两字");
                return;
            }
            if (TextUtils.isEmpty(Unit)) {
                getView().showToast("请输入单元号");
                return;
            }
            if (Unit.contains("单元")) {
                getView().showToast("您输入的单元不能包含 单元 两字");
                return;
            }
            if (TextUtils.isEmpty(DoorNo)) {
                getView().showToast("请输入门牌号");
                return;
            }
        } else {//非楼房
            if (TextUtils.isEmpty(subdistrict)) {
                getView().showToast("请输入详细地址");
                return;
            }
        }
        if (TextUtils.isEmpty(tempContact)) {
            if (AutoActivity.yuyan.equals("zh")) {
                getView().showToast("请添加联系人");
            } else {
                getView().showToast("Please add a contact");
            }
            return;
        }
        if (TextUtils.isEmpty(serialNo)) {
            if (AutoActivity.yuyan.equals("zh")) {
                getView().showToast("请输入燃气表号");
            } else {
                getView().showToast("Please enter the gas meter number");
            }
            return;
        }
        // All sixteen values are sent, with strTel in its trimmed form, including address fields
        // that the building-type check did not require.
        OkHttp.getInstance().get(API.CheckAndBidding36)
                .param("UserID", userId)
                .param("IsNorC", IsNorC)
                .param("strTel", tempContact)
                .param("VDL", vdl)
                .param("SerialNo", serialNo)
                .param("AddrID", addrId)
                .param("LoginID", loginId)


                .param("UserName",userName)
                .param("Tel1",tel1)
                .param("_Tel2",tel2)
                .param("GasPrice",gasPrice)
                .param("BuildingType",buildingType)             //房屋类型
                .param("Subdistrict", subdistrict)      //小区 散户 详细地址

                .param("BuildNo",buildNo)   //楼房 楼数
                .param("Unit",Unit)         //楼房 单元数
                .param("DoorNo",DoorNo)     //楼房 门牌号

                .enqueue(new JsonCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean okStatus) {
                if (okStatus.getRes_code() == 1) {
                    getView().updateMeterState(4);

                }
                getView().showToast("" + okStatus.getRes_msg());
            }

            @Override
            public void onError(Call call, OkHttpException e) {
                // A network error shows one fixed Chinese message whatever yuyan holds.
                getView().showToast("核实失败，请重试");
            }
        });
    }


}
