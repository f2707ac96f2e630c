/*
 * Response model for a paged document list. pageInfo carries the paging values, and each
 * DocumentsListBean holds a name and a creation time, both kept as strings.
 */
package com.ixnomex.ixnomex.page.excellist;

import com.ixnomex.ixnomex.bean.PageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * data of my/documents: the generated report files, paged. document_name is the file's URL.
 */
public class MyExcelBean {
    /**
     * Has no default and is null until set, so check it before reading current_page or last_page.
     */
    private PageInfo pageInfo;
    /**
     * Starts as an empty list, so a fresh bean can be iterated. A null passed to the setter still
     * replaces it.
     */
    private List<DocumentsListBean> documentsList = new ArrayList<>();

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public List<DocumentsListBean> getDocumentsList() {
        return documentsList;
    }

    public void setDocumentsList(List<DocumentsListBean> documentsList) {
        this.documentsList = documentsList;
    }

    public static class DocumentsListBean {
        private String document_name;
        /**
         * Kept as the raw string; no date parsing happens here.
         */
        private String create_at;

        public String getDocument_name() {
            return document_name;
        }

        public void setDocument_name(String document_name) {
            this.document_name = document_name;
        }

        public String getCreate_at() {
            return create_at;
        }

        public void setCreate_at(String create_at) {
            this.create_at = create_at;
        }
    }
}
