/*
 * Robolectric tests of the production tile's local screens: the step counter and the meter test
 * list. The counter tests open the welding step and drive the add, subtract and submit buttons,
 * reading the count and the toasts. The list tests use openTest, list and type: type checks that a
 * row shows the number index + 1 before typing a meter and a code into it. Submitting the list
 * toasts its rows as JSON, so the assertions show which entries each row keeps after rows are
 * added, cleared or deleted.
 */
package teco.meterintall.view.newGasActivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import teco.meterintall.AppTestSupport;
import teco.meterintall.R;
import teco.meterintall.view.newGasActivity.product.ProductionActivity;
import teco.meterintall.view.newGasActivity.product.chengxu.ProductNormalActivity;
import teco.meterintall.view.newGasActivity.product.test.ProductTestActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The production tile's step counter and meter test list (local screens).
 */
@RunWith(RobolectricTestRunner.class)
public class ProductionTest extends AppTestSupport {

    @Test
    public void stepCounterCountsUpAndDownAndSubmits() {
        ProductionActivity production = openTile(R.id.rl_task_product, ProductionActivity.class);
        production.findViewById(R.id.ll_hanjie).performClick();
        ProductNormalActivity step = next(production, ProductNormalActivity.class);
        assertEquals("焊接上电路", ((TextView) step.findViewById(R.id.tv_title_top)).getText().toString());
        // The welding step shows its counter panel and hides the download panel.
        assertTrue(step.findViewById(R.id.ll_hanjie).isShown());
        assertFalse(step.findViewById(R.id.ll_download).isShown());

        // At the starting count, subtracting is refused with a toast; then 0 + 3 − 1 = 2.
        step.findViewById(R.id.btn_jian).performClick();
        assertEquals("不能再减了", latestToast());
        step.findViewById(R.id.btn_add).performClick();
        step.findViewById(R.id.btn_add).performClick();
        step.findViewById(R.id.btn_add).performClick();
        step.findViewById(R.id.btn_jian).performClick();
        assertEquals("2", ((EditText) step.findViewById(R.id.et_number)).getText().toString());
        step.findViewById(R.id.tv_submit_product).performClick();
        // Submitting only shows a toast on this local screen.
        assertEquals("提交数据", latestToast());
    }

    @Test
    public void clearedCountAddsFromZero() {
        ProductionActivity production = openTile(R.id.rl_task_product, ProductionActivity.class);
        production.findViewById(R.id.ll_hanjie).performClick();
        ProductNormalActivity step = next(production, ProductNormalActivity.class);
        ((EditText) step.findViewById(R.id.et_number)).setText("");
        step.findViewById(R.id.btn_add).performClick();
        assertEquals("1", ((EditText) step.findViewById(R.id.et_number)).getText().toString());
    }

    @Test
    public void meterRowsAreShownAsJson() {
        ProductTestActivity test = openTest();
        // Three rows are filled, and the middle one, 210300109, is the one deleted below.
        type(test, 0, "210300101", "B01");
        test.findViewById(R.id.bn_add_gas).performClick();
        type(test, 1, "210300109", "B09");
        test.findViewById(R.id.bn_add_gas).performClick();
        type(test, 2, "210300102", "B02");
        // A middle row deleted and one added: the rows that stay keep their own entries.
        row(list(test), 1).findViewById(R.id.iv_delete_item).performClick();
        // Waited on because the deleted row leaves the list after the click.
        assertTrue(waitFor(() -> list(test).getChildCount() == 2));
        test.findViewById(R.id.bn_add_gas).performClick();
        // The new row is at index 2 and type checks it is numbered 3, so numbering closes the gap
        // left by the deletion.
        type(test, 2, "210300103", "B03");
        test.findViewById(R.id.tv_submit_product).performClick();
        // The deleted row's meter is absent and every other row keeps its own code.
        assertEquals("提交的数据是==[{\"gasNumber\":\"210300101\",\"xuhao\":\"B01\"},"
                + "{\"gasNumber\":\"210300102\",\"xuhao\":\"B02\"},"
                + "{\"gasNumber\":\"210300103\",\"xuhao\":\"B03\"}]", latestToast());
    }

    @Test
    public void clearedOrUntypedNumberIsSentEmpty() {
        ProductTestActivity test = openTest();
        type(test, 0, "210300101", "B01");
        ((EditText) row(list(test), 0).findViewById(R.id.tv_item_bianhao)).setText("");
        test.findViewById(R.id.bn_add_gas).performClick();
        ((EditText) row(list(test), 1).findViewById(R.id.tv_item_gasmeter)).setText("210300102");
        test.findViewById(R.id.tv_submit_product).performClick();
        assertEquals("提交的数据是==[{\"gasNumber\":\"210300101\",\"xuhao\":\"\"},"
                + "{\"gasNumber\":\"210300102\",\"xuhao\":\"\"}]", latestToast());
    }

    @Test
    public void listKeepsItsFirstRowAndNeedsAMeter() {
        ProductTestActivity test = openTest();
        // A list with only its empty first row is not submitted.
        test.findViewById(R.id.tv_submit_product).performClick();
        assertEquals("请添加燃气表", latestToast());
        // Deleting the only row is refused and the list keeps one item.
        row(list(test), 0).findViewById(R.id.iv_delete_item).performClick();
        assertEquals("至少保留一项", latestToast());
        assertEquals(1, list(test).getAdapter().getItemCount());
    }

    private static ProductTestActivity openTest() {
        ProductionActivity production = openTile(R.id.rl_task_product, ProductionActivity.class);
        production.findViewById(R.id.ll_test).performClick();
        return next(production, ProductTestActivity.class);
    }

    private static RecyclerView list(ProductTestActivity test) {
        return (RecyclerView) test.findViewById(R.id.contact_recyclerview_test);
    }

    private static void type(ProductTestActivity test, int index, String meter, String number) {
        View row = row(list(test), index);
        // The number shown is one more than the index, so row 0 reads "1".
        assertEquals(String.valueOf(index + 1), ((TextView) row.findViewById(R.id.tv_item_xuhao)).getText().toString());
        ((EditText) row.findViewById(R.id.tv_item_gasmeter)).setText(meter);
        ((EditText) row.findViewById(R.id.tv_item_bianhao)).setText(number);
    }
}
