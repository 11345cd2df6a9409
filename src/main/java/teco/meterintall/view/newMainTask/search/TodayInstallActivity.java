/*
 * Reuses the quick new-install household list, keeping only households whose FinishDate starts
 * with today's date, and retitles the page.
 */
package teco.meterintall.view.newMainTask.search;

import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Date;

import teco.meterintall.view.newGasActivity.kuaiInstall.newInstall.bean.NewKuaiChilBeanList;
import teco.meterintall.view.newMainTask.newInstall.JobKuaiNewInstallCDDActivity;

/**
 * 今日安装  The quick new-install households whose FinishDate falls on today.
 */
public class TodayInstallActivity extends JobKuaiNewInstallCDDActivity {
    private String today;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, which starts the requests whose answers go through keep(), so
        // keep() never sees a null date; the date comes from the device clock.
        today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        super.onCreate(savedInstanceState);
        // After super.onCreate, which looks up tv_title.
        tv_title.setText("今日安装");
    }

    @Override
    protected boolean keep(NewKuaiChilBeanList.DataList dataList) {
        // FinishDate reads like "2019-05-20 10:30:00"; "/" separators count the same.
        return dataList.getFinishDate() != null && dataList.getFinishDate().replace("/", "-").startsWith(today);
    }
}
