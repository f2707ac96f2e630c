/*
 * Holds one page of the stock table: its rows, and the PageInfo that ExcelFragment checks to stop
 * loading more.
 */
package com.ixnomex.ixnomex.page.excel;

import com.ixnomex.ixnomex.bean.PageInfo;

import java.util.List;

public class ExcelContainerBean {

    /**
     * Read and written through get/setExcelDataBeanList, whose names differ from the field name.
     */
    private List<ExcelDataBean> exportList;
    private PageInfo pageInfo;

    public List<ExcelDataBean> getExcelDataBeanList() {
        return exportList;
    }

    public void setExcelDataBeanList(List<ExcelDataBean> exportList) {
        this.exportList = exportList;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }
}
