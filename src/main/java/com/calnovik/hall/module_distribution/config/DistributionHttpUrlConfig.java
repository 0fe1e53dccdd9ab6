/*
 * Relative endpoint paths for the distribution module's HTTP API, one constant per call, with
 * Chinese notes naming each feature. A braced segment such as {grade} or {id} marks where a value
 * goes, written inside the path as name={value} rather than as a query string.
 */
package com.calnovik.hall.module_distribution.config;

public interface DistributionHttpUrlConfig {
    String DISWITHDRAWAL = "api/app/balance/withdrawal"; //提现

    String DISCENTERLIST = "api/app/disCenterIndex"; //分销中心

    String DISRECORDLIST = "api/app/orderIndex"; //分销订单

    String USERLIST = "api/app/disUserList"; //分销用户

    String PERFORMANCELIST = "api/app/disPerformance"; //分销业务

    String PERFORMANCEDETAILS = "api/app/disPerformanceList/distributor_id={distributor_id}"; //分销业务详情

    String CARDINDEX = "api/app/cardIndex";

    String DISLIST = "api/app/distributorList/grade={grade}";//分销商列表

    String WITHDRAWAL = "api/app/withdrawalIndex";

    String GETCARDINDEX = "api/app/denCardIndex";

    String DISQRCODE = "api/app/disQrCode/basis_id={basis_id}";

    String DISURL = "api/app/getDisUrl";

    String ACCOUNTINFO = "api/app/accountInfo"; //账户信息

    String BINDBANKCARD = "api/app/card"; //绑定银行卡

    String RELIEVECARD = "api/app/relieveCard";//解除绑定银行卡

    String DISTRIBUTORLIST = "api/app/distributorIndex"; //分销商列表

    /**
     * Same path as ADDDISTRIBUTOR, so both names reach one endpoint; DISTRIBUTORINFO adds an id
     * segment to that same path.
     */
    String OPERATEDISTRIBUTOR = "api/app/distributor";//添加分销商或修改分销商

    String DISTRIBUTORINFO = "api/app/distributor/id={id}";//获取分销商详情

    String SMSCODE = "api/app/getsmscode";//短信验证码

    String GETUSERBALANCE = "api/app/balance/remain";//获取用户分销余额

    String ADDDISTRIBUTOR = "api/app/distributor";//添加分销商

    String DISTRIBUTIONTOTAL = "api/app/distributionTotal"; //分销中心首页数据统计

    String DISTRIBUTIONHOME = "api/app/distributionHome";//获取我推荐的分销商

    String SETBANKCARD = "api/app/denCard";//添加银行卡

    String UPDATEBANKCARD = "api/app/denCard/update";//修改银行卡

    /**
     * DISTRIBUTIONTOTAL carries the same note but a different path, so the two names are not
     * interchangeable.
     */
    String GETDISHOMETOTAL = "api/app/distribute/total";//分销中心首页数据统计

    String GETDISHOMERECORDLIST = "api/app/distribute/logs";//分销中心首页分销记录

}
