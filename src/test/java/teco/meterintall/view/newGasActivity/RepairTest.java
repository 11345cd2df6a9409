/*
 * Drives a repair job under Robolectric, from the repair tile through the base-box form to the
 * photo screen. The test checks the toast that the photo screen's submit button raises. The
 * base-box form is filled by scans. The second test shows that the form rejects a module scan it
 * cannot split. Gallery picks are simulated by handing results back by hand, first from the picker
 * to the image selector and then from the selector to the photo screen.
 */
package teco.meterintall.view.newGasActivity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.donkingliang.imageselector.ImageSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import teco.meterintall.AppTestSupport;
import teco.meterintall.R;
import teco.meterintall.view.newGasActivity.newWeixiu.DiheActivity;
import teco.meterintall.view.newGasActivity.newWeixiu.NewRepairActivity;
import teco.meterintall.view.newGasActivity.newWeixiu.PaiZhaoActivity;
import teco.meterintall.view.newGasActivity.newWeixiu.RepairCreatTaskActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A repair job. The base box's scans fill the meter, module and SIM numbers; the photo screen
 * submits nothing and only shows what it would send.
 */
@RunWith(RobolectricTestRunner.class)
public class RepairTest extends AppTestSupport {

    @Test
    public void scansAndOnePhotoEndInTheSubmitToast() throws Exception {
        // The camera permission is granted first so that the scan buttons start scanning instead
        // of asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        NewRepairActivity repair = openTile(R.id.rl_sub_repire, NewRepairActivity.class);
        repair.findViewById(R.id.rl_repair_creat_task).performClick();
        RepairCreatTaskActivity create = next(repair, RepairCreatTaskActivity.class);
        create.findViewById(R.id.btn_creat_task_repair).performClick();
        DiheActivity dihe = next(create, DiheActivity.class);

        scan(dihe, R.id.iv_sao_ma, "210300101");
        // The module scan is split at the comma. The part before it holds module numbers separated
        // by a semicolon, and the part after it is the SIM number, giving M2406001, M2406002 and
        // the 20-digit SIM checked below.
        scan(dihe, R.id.iv_sao_ma2, "M2406001;M2406002,89860012345678901234");
        assertEquals("M2406001", text(dihe, R.id.et_mozu_number));
        assertEquals("M2406002", text(dihe, R.id.et_mozu_number2));
        assertEquals("89860012345678901234", text(dihe, R.id.et_SIM_number));
        runFor(300); // the meter check (CheckSerialNo) answers
        dihe.findViewById(R.id.btn_dihe_next).performClick();
        PaiZhaoActivity photo = next(dihe, PaiZhaoActivity.class);
        assertEquals("210300101", photo.getIntent().getStringExtra("serialNo"));

        // One photo from the gallery, through the image selector.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "box.jpg");
        // A real 400 by 300 JPEG is written so that the picked photo points at a file that exists.
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        photo.findViewById(R.id.iv_pic_dihe).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_choosePhoto).performClick();
        // Results must be fed back in this order: the picker's result goes to the selector, then
        // the selector's own result code and data go to the photo screen. If either step is
        // skipped, the photo slot stays empty.
        Intent open = shadowOf(photo).getNextStartedActivityForResult().intent;
        ImageSelectorActivity selector = Robolectric.buildActivity(ImageSelectorActivity.class, open).setup().get();
        Intent pick = shadowOf(selector).getNextStartedActivityForResult().intent;
        shadowOf(selector).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(photo).receiveResult(open, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());

        photo.findViewById(R.id.btn_up_submit).performClick();
        // The toast ends with the chosen file's path, which is how the test sees that the photo
        // reached the submit step.
        assertEquals("提交数据 图片==" + file.getPath(), latestToast());
    }

    @Test
    public void moduleScanWithoutCommaAsksForManualInput() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        logIn(installer());
        DiheActivity dihe = Robolectric.buildActivity(DiheActivity.class).setup().get();
        // Without a comma the scan cannot be split into modules and a SIM number, so the form asks
        // for manual input and leaves the SIM field empty.
        scan(dihe, R.id.iv_sao_ma2, "M2406001");
        assertEquals("扫码失败 请手动输入", latestToast());
        assertEquals("", text(dihe, R.id.et_SIM_number));
    }
}
