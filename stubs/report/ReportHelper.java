// Stand-in for the payment security SDK's report holder.
package report;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

public class ReportHelper {

    public static DataReportResult lastResult;

    public Object webView;
    public Object service;
}
