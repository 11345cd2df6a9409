/*
 * Defines the install-list screen contract. The presenter fetches a list by login ID through an
 * older or a newer endpoint, and the view either receives the matching bean type or is told there
 * is no data.
 */
package teco.meterintall.view.main.meterins;

import teco.meterintall.base.BasePresenter;
import teco.meterintall.base.BaseView;
import teco.meterintall.bean.MeterTaskNewBean;
import teco.meterintall.view.taskFragment.task_Install.MeterTaskListBean;

public class MeterInsContract {
    public static abstract class Presenter extends BasePresenter<View> {

        public abstract void getMeterIns(String LoginID);   //获取安装列表

        public abstract void getMeterInsNew(String LoginID);   //获取安装列表 新接口

    }

    public interface View extends BaseView {
        void setMeterIns(MeterTaskNewBean list);   //获取安装列表

        void setMeterInsNew(MeterTaskListBean list);   //获取安装列表 新接口

        void showNull();   //安装列表无数据
    }
}
