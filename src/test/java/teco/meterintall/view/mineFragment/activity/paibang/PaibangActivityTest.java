package teco.meterintall.view.mineFragment.activity.paibang;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.AccountRoutes;
import backend.Backend;
import teco.meterintall.R;
import teco.meterintall.view.main.MainActivity;
import teco.meterintall.view.mineFragment.MineTestSupport;

import static org.junit.Assert.assertEquals;

/**
 * J48: the company's installers ranked by meters installed today and in all, with my place.
 */
@RunWith(RobolectricTestRunner.class)
public class PaibangActivityTest extends MineTestSupport {

    private static RecyclerView rows(PaibangActivity bang, int id, int count) {
        RecyclerView list = recycler(bang.findViewById(id));
        waitForRows(list, count);
        return list;
    }

    @Test
    public void dayAndOverallRankings() {
        // A colleague installed three meters today.
        AccountRoutes.countInstall(Backend.store(), "L-000104", 3);
        MainActivity main = openMine();
        main.findViewById(R.id.mine_paihang).performClick();
        PaibangActivity bang = next(main, PaibangActivity.class);

        waitForText(bang, R.id.index, "2");
        waitForText(bang, R.id.number, "0");
        assertEquals(View.VISIBLE, bang.findViewById(R.id.iv_bang_icon_all).getVisibility());
        RecyclerView day = rows(bang, R.id.recy_paibang_day, 3);
        assertEquals("赵磊", text(row(day, 0), R.id.name_item));
        assertEquals("3", text(row(day, 0), R.id.number_item));

        bang.findViewById(R.id.bang_title_two).performClick();
        assertEquals(1, ((ViewPager) bang.findViewById(R.id.vp_viewPager_bang)).getCurrentItem());
        waitForText(bang, R.id.index2, "2");
        waitForText(bang, R.id.number2, "4");
        RecyclerView all = rows(bang, R.id.recy_paibang_all, 3);
        assertEquals("张伟", text(row(all, 0), R.id.name_item));
        assertEquals("9", text(row(all, 0), R.id.number_item));
    }
}
