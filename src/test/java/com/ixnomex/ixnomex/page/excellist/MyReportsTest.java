/*
 * Tests the list of exported reports reached from the 我的 tab: rows match the server's document
 * list, a tap previews the CSV, the download icon shares the file, and paging stops at the total,
 * restarts on refresh and retries a page that failed. Reports are made by calling export/down for
 * the current month through the API, so any number of documents can be set up quickly. The paging
 * checks reuse the 10-per-page pattern and the request counter from the stock report tests.
 */
package com.ixnomex.ixnomex.page.excellist;

import static com.ixnomex.ixnomex.page.goods.goodsofstoragelist.StockRecordsTest.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.ixnomex.ixnomex.R;
import com.ixnomex.ixnomex.page.goods.goodsofstorage.StockTest;
import com.ixnomex.ixnomex.page.main.MainActivity;
import com.ixnomex.ixnomex.page.readFile.ReadFileActivity;
import com.ixnomex.ixnomex.tools.App;
import com.ixnomex.ixnomex.tools.AppTest;

import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Scanner;

public class MyReportsTest extends AppTest {
    private static void export(Owner o, int count) {
        // Splits today's "yyyy-MM" into year and month, and checks each export succeeds so a later
        // row count cannot be short because of a failed setup call.
        String[] ym = new SimpleDateFormat("yyyy-MM").format(new Date()).split("-");
        for (int i = 0; i < count; i++) assertEquals("1", o.call("export/down", "year", ym[0], "month", ym[1]).get("code").getAsString());
    }

    private static App openReports() {
        App app = App.start(MainActivity.class, new Intent());
        app.idle(200);
        app.clickText("我的");
        app.click("cl_my_excel");
        app.idleUntil(() -> app.top() instanceof ExcelListActivity);
        return app;
    }

    private static RecyclerView list(App app) {
        return (RecyclerView) app.find("recyclerView");
    }

    private static int rows(App app) {
        return list(app).getAdapter().getItemCount();
    }

    private static View row(App app, int i) {
        return list(app).getLayoutManager().findViewByPosition(i);
    }

    @Test
    public void listsTheReportsPreviewsOneAndSharesOne() throws Exception {
        Owner o = loggedIn();
        StockTest.addGoods(o, "可乐", "", 10);
        export(o, 2);
        // The server's list is read before the screen opens, giving the expected order and file
        // names for rows 0 and 1.
        JsonArray docs = o.call("my/documents", "page", "1").getAsJsonObject("data").getAsJsonArray("documentsList");
        App app = openReports();
        app.idleUntil(() -> rows(app) == 2);
        for (int i = 0; i < 2; i++) {
            // Row i shows the creation time of document i, so the app keeps the server's order.
            assertEquals(docs.get(i).getAsJsonObject().get("create_at").getAsString(),
                    ((TextView) row(app, i).findViewById(R.id.tv_time)).getText().toString());
        }
        row(app, 1).performClick();
        app.idleUntil(() -> app.top() instanceof ReadFileActivity);
        String text = app.text("tv_file_content");
        assertTrue(text, text.startsWith("货品名称,单位,单价,上期结余,本期入库,本期出库,本期结余,库存金额,备注\n可乐,瓶,2.50,"));
        String url = docs.get(1).getAsJsonObject().get("document_name").getAsString();
        // The preview title is the last path segment of the document's URL.
        assertEquals(url.substring(url.lastIndexOf('/') + 1), app.text("tv_title"));
        app.back();
        app.idleUntil(() -> app.top() instanceof ExcelListActivity);
        // Returning from the preview must leave the list rows in place, so row 0's download icon
        // can be clicked without reloading.
        row(app, 0).findViewById(R.id.imgVew_download).performClick();
        app.idleUntil(() -> app.external() != null);
        assertEquals("文件分享", app.external().getStringExtra(Intent.EXTRA_TITLE));
        Uri file = ((Intent) app.external().getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = app.top().getContentResolver().openInputStream(file)) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("\n可乐,瓶,2.50,"));
        }
    }

    @Test
    public void pagingStopsAtTheTotalAndRefreshStartsAgainAtPageOne() {
        Owner o = loggedIn();
        export(o, 12);
        App app = openReports();
        app.idleUntil(() -> rows(app) == 10);
        app.drag(app.find("refreshLayout"), -600);
        // 12 documents come as 10 on page 1 and 2 on page 2; the short second page ends the list.
        app.idleUntil(() -> rows(app) == 12);
        export(o, 10);
        app.drag(app.find("refreshLayout"), -600);
        app.idle(300);
        assertEquals(12, rows(app));
        // Even though 10 more documents now exist, no page 3 is asked for once the list has ended.
        assertEquals("no request past the last page", 0, requests("my/documents?page=3"));
        list(app).scrollToPosition(0);
        app.idle(100);
        app.drag(app.find("refreshLayout"), 600);
        app.idleUntil(() -> rows(app) == 10);
        app.drag(app.find("refreshLayout"), -600);
        app.idleUntil(() -> rows(app) >= 20);
        app.drag(app.find("refreshLayout"), -600);
        app.idleUntil(() -> rows(app) == 22);
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgain() throws IOException {
        export(loggedIn(), 12);
        App app = openReports();
        app.idleUntil(() -> rows(app) == 10);
        // The load-more for page 2 fails while offline and only a toast is shown.
        offline(() -> {
            app.drag(app.find("refreshLayout"), -600);
            app.idleUntil(() -> App.toast() != null);
        });
        // The same drag online loads page 2 and reaches 12 rows, so the failed page was asked for
        // again, not skipped.
        app.drag(app.find("refreshLayout"), -600);
        app.idleUntil(() -> rows(app) == 12);
    }
}
