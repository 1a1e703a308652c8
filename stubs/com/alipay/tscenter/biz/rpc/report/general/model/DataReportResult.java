// Stand-in for the payment security SDK's report result.
package com.alipay.tscenter.biz.rpc.report.general.model;

public class DataReportResult {

    public boolean success;
    public String resultCode;
}
