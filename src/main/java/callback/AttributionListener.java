/*
 * Two callbacks: a failed deep-link request with its error text and request order, or a successful
 * report with its data.
 */
package callback;

import com.yj.attribution.bean.CustomAttributionBean;

/**
 * Told the outcome of each attribution report; called on the main thread.
 */
public interface AttributionListener {
    void onDeepLinkCallFail(String errorInfo, int requestOrder);

    void onAttributionReportSuccess(CustomAttributionBean beanData);
}
