/*
 * The paging counters default to 0, and only the BannerData list in data has a getter.
 */
package com.soldetec.www.module_main.bean;

import java.util.List;

public class CertificateListBean {


    private Integer total = 0;
    private Integer limit = 0;
    private Integer current_page = 0;
    private List<BannerData> data;

    public List<BannerData> getData() {
        return data;
    }
}
