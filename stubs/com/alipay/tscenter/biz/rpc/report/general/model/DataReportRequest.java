// Stand-in for the payment security SDK's report request.
package com.alipay.tscenter.biz.rpc.report.general.model;

public class DataReportRequest {
}
