/*
 * Passes the export screen's two requests straight to the HttpRequest singleton: one for the
 * download URL of a year and month, one for a page of table rows.
 */
package com.ixnomex.ixnomex.page.excel;

import com.ixnomex.common.net.BaseBean;
import com.ixnomex.ixnomex.request.HttpRequest;

import rx.Observable;

public class ExcelExportModel implements ExecelExportContact.IModel {
    @Override
    public Observable<BaseBean<String>> getExportUrl(String year, String month) {
        return HttpRequest.getInstance().getExportUrl(year, month);
    }

    @Override
    public Observable<BaseBean<ExcelContainerBean>> getExcelData(int page) {
        return HttpRequest.getInstance().getExcelData(page);
    }
}
