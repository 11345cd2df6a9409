/*
 * Robolectric tests of the red-packet screen reached from the mine tab, run against the test
 * backend's seeded data for the installer. openRedPackets clicks the mine entry and takes the
 * MyRedpacketActivity that click started; it is static so the withdrawal tests in this package can
 * start from the same screen. One test checks the balance and both packet lists, switching pages
 * with the promotion label. The other opens the income and expense record, then adds last-year
 * entries to the backend store while the screen is open, so only the year picker's reload can show
 * them.
 */
package teco.meterintall.view.mineFragment.activity.redPacket;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import teco.meterintall.R;
import teco.meterintall.view.main.MainActivity;
import teco.meterintall.view.mineFragment.MineTestSupport;
import teco.meterintall.widget.DataPickerDialog;

import static org.junit.Assert.assertEquals;

/**
 * The balance and the install and promotion red packets, and income and expense by year.
 */
@RunWith(RobolectricTestRunner.class)
public class MyRedpacketActivityTest extends MineTestSupport {

    /**
     * Package-visible and static because TixianMoneyActivityTest imports it to reach its own
     * screen through this one.
     */
    static MyRedpacketActivity openRedPackets() {
        MainActivity main = openMine();
        main.findViewById(R.id.mine_redPacket).performClick();
        return next(main, MyRedpacketActivity.class);
    }

    @Test
    public void balanceAndBothPacketListsShown() {
        MyRedpacketActivity red = openRedPackets();
        // Waited for rather than read at once, so the assertion holds once the screen has filled
        // in the seeded balance.
        waitForText(red, R.id.tv_money_two, "128.50");
        RecyclerView install = (RecyclerView) red.findViewById(R.id.recy_red_install);
        // The install list has four seeded rows, and row 0 is the 5.00 packet at the seeded
        // address.
        waitForRows(install, 4);
        assertEquals("滨江花园3栋2单元502", text(row(install, 0), R.id.tv_item_redlist_address));
        assertEquals("5.00", text(row(install, 0), R.id.item_tv_red_money));

        // Clicking the promotion label turns the pager to page 1, while page 0 holds the install
        // list.
        red.findViewById(R.id.tv_red_tuigu).performClick();
        assertEquals(1, ((ViewPager) red.findViewById(R.id.vp_redpacket)).getCurrentItem());
        RecyclerView promotion = (RecyclerView) red.findViewById(R.id.recy_retui);
        waitForRows(promotion, 2);
        assertEquals("50.00", text(row(promotion, 0), R.id.item_tv_red_money));
    }

    @Test
    public void historyOfLatestYearThenPickedYear() {
        MyRedpacketActivity red = openRedPackets();
        red.findViewById(R.id.tv_red_recoder).performClick();
        MyRedPacketRecoderActivity record = next(red, MyRedPacketRecoderActivity.class);
        // The record screen first shows 2019 from the seeded data, with 60.00 income over three
        // rows.
        waitForText(record, R.id.tv_year_select, "2019");
        waitForText(record, R.id.tv_money_three, "60.00元");
        RecyclerView list = (RecyclerView) record.findViewById(R.id.recy_red_list);
        waitForRows(list, 3);

        // The picker opens on last year; its income, and the withdrawal that year.
        String lastYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1);
        // The entries are appended to the live store after the record screen has loaded, so the
        // screen only shows them after it queries again.
        JSONObject user = Backend.store().userById(installer().getString("LoginID"));
        // A Type "1" packet of 5.00 dated last March becomes that year's only income, which is why
        // the total later reads 5.00元.
        user.getJSONArray("RedPackets").add(JSONObject.parseObject("{\"Type\": \"1\", \"Address\": \"城南小区1栋1单元103\","
                + " \"RedMoney\": 5.00, \"RedTime\": \"" + lastYear + "-03-01 10:00:00\"}"));
        user.getJSONArray("Cash").add(JSONObject.parseObject("{\"RedMoney\": 1.50, \"RedTime\": \"" + lastYear
                + "-04-01 10:00:00\", \"AccountType\": \"1\", \"Account\": \"13800000001\", \"State\": \"1\"}"));
        record.findViewById(R.id.rl_year).performClick();
        waitForDialog(DataPickerDialog.class);
        clickInDialog("确定");
        // Last year's list has two rows, the added packet and the added withdrawal.
        waitForText(record, R.id.tv_money_three, "5.00元");
        waitForRows(list, 2);
        // Row 0 is the withdrawal, dated a month after the packet, and its 1.50 shows as a
        // negative amount.
        assertEquals("提现", text(row(list, 0), R.id.tv_item_redlist_record));
        assertEquals("-1.50", text(row(list, 0), R.id.item_tv_redRecord_money));
    }
}
