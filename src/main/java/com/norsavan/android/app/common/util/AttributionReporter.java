/*
 * Starts the attribution SDK, stores what its callbacks report in PrefsStore, and turns its
 * request logs into HTTP log records. startAttribution registers a listener. On success, the
 * listener copies campaign data into preferences and may route a deep link into Initializer; on
 * failure, it closes a pending log. Every SDK log bean passes through onAttributionLog or
 * flushAttributionLogs to the analytics reporter and then to recordHttpLog. recordHttpLog and the
 * failure callback share pendingLogs: a request-start bean opens an HttpLogInfo under its request
 * order, and a later bean or a failure for that order completes it, stores it and removes it.
 */
package com.norsavan.android.app.common.util;

import app.prefs.PrefsStore;

import android.text.TextUtils;
import android.util.Log;

import com.norsavan.android.app.R;
import com.norsavan.android.app.application.Initializer;
import com.norsavan.android.app.application.MyApplication;
import com.norsavan.android.app.data.db.entity.HttpLogInfo;
import com.norsavan.android.app.data.db.repository.HttpLogInfoDataSource;
import com.norsavan.android.app.data.network.config.ApiConfig;
import com.yj.attribution.AttributionManager;
import com.yj.attribution.bean.AttributionLogBean;
import com.yj.attribution.bean.CustomAttributionBean;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import app.account.AccountInfo;
import app.behavior.BehaviorUtils;
import callback.AttributionListener;
import logging.Logger2;
import app.params.RequestInfo;

public class AttributionReporter {

    /**
     * Open HTTP log records keyed by request order. An entry lives from the request-start bean
     * until the matching response bean or failure callback inserts it into the database.
     * LinkedHashMap keeps entries in insertion order.
     */
    public static Map<Integer, HttpLogInfo> pendingLogs = new
            LinkedHashMap<Integer, HttpLogInfo>();

    /**
     * Initializes the attribution manager with the report endpoint, referrer keys, cached user
     * agent, the listener and a log callback, and returns the cid the manager gives back. It also
     * sets the first-launch flags from whether the account already had a cid.
     */
    public static String startAttribution() {
        String ClientToken = PrefsStore.getCacheString("device_ua");
        boolean isGoogleSource = false;
        // The base URL goes through ApiConfig.resolve before the report path is appended, so the
        // final host depends on that mapping.
        String host = ApiConfig.resolve("https://attr.example/") + "api/v1/attributionplatformapp/attribution/report";
        String referrer_key2 = "";
        String referrer_key = "product";
        // The lambda at the end sends every AttributionLogBean the manager emits to
        // onAttributionLog. The cid checked below is this call's return value.
        String cid = AttributionManager.getInstance().initWithOptions(MyApplication.globalContext,
                host, "", referrer_key, referrer_key2,
                MyApplication.globalContext.getString(R.string.facebook_install_referrer_key),
                ClientToken, isGoogleSource,
                new AttributionListener() {
                    @Override
                    public void onDeepLinkCallFail(String errorInfo, int requestOrder) {
                        Log.d("CustomAttribution", "::::::::::::::::" + errorInfo);
                        try {
                            HttpLogInfo log = (HttpLogInfo) AttributionReporter.getPendingLogs().get(requestOrder);
                            log.setEndTime(CommonUtils.getCurrentTimeMillis());
                            log.setErrorMsg(errorInfo);
                            log.setHttpCode(-1);
                            HttpLogInfoDataSource hmilds = HttpLogInfoDataSource.Companion.getInstanceHolder();
                            hmilds.insertHttpLogInfo(log);
                            pendingLogs.remove(log.getRequestKey());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onAttributionReportSuccess(CustomAttributionBean beanData) {
                        Log.d("CustomAttribution", "YJAttribution::::::::::::::::" + beanData.getDeepLink());

                        CustomAttributionBean.CampaignDetailBean detail = beanData.getCampaignDetails();
                        if (detail != null) {
                            PrefsStore.putValue("self_account_id", detail.getAccountId());
                            PrefsStore.putValue("self_campaign_name", detail.getCampaignName());
                            PrefsStore.putValue("self_campaign_id", detail.getCampaignId());
                            PrefsStore.putValue("self_adset_name", detail.getAdsetName());
                            PrefsStore.putValue("self_adset_id", detail.getAdsetId());
                            PrefsStore.putValue("self_ad_name", detail.getAdName());
                            PrefsStore.putValue("self_ad_id", detail.getAdId());
                            PrefsStore.putValue("self_attribution_time", detail.getSelfAttributionTime());
                            PrefsStore.putValue("country", detail.getCountry());
                            PrefsStore.putValue("country_code", detail.getCountryCode());
                        } else {
                            CustomAttributionBean.LastAttributionExtend lastAttributionExtend = beanData.getLastAttributionExtend();
                            if (lastAttributionExtend != null) {
                                PrefsStore.putValue("self_account_id", lastAttributionExtend.getLastSelfAccountId());
                                PrefsStore.putValue("self_campaign_name", lastAttributionExtend.getLastSelfCampaignName());
                                PrefsStore.putValue("self_campaign_id", lastAttributionExtend.getLastSelfCampaignId());
                                PrefsStore.putValue("self_adset_name", lastAttributionExtend.getLastSelfAdsetName());
                                PrefsStore.putValue("self_adset_id", lastAttributionExtend.getLastSelfAdsetId());
                                PrefsStore.putValue("self_ad_name", lastAttributionExtend.getLastSelfAdName());
                                PrefsStore.putValue("self_ad_id", lastAttributionExtend.getLastSelfAdId());
                                PrefsStore.putValue("self_attribution_time", lastAttributionExtend.getLastSelfAttributionTime());
                                PrefsStore.putValue("country", lastAttributionExtend.getLastCountry());
                                PrefsStore.putValue("country_code", lastAttributionExtend.getLastCountryCode());
                            }
                        }

                        // Written whichever source filled the keys above, including when neither
                        // did.
                        PrefsStore.putValue("self_media_source", beanData.getChannelType());

                        // The first_* keys are overwritten only when the report carries
                        // first-attribution data.
                        CustomAttributionBean.FirstAttributionExtend firstAttributionExtend = beanData.getFirstAttributionExtend();
                        if (firstAttributionExtend != null) {
                            PrefsStore.putValue("first_self_media_source", firstAttributionExtend.getFirstSelfMediaSource());
                            PrefsStore.putValue("first_self_attribution_time", firstAttributionExtend.getFirstSelfAttributionTime());
                            PrefsStore.putValue("first_self_account_id", firstAttributionExtend.getFirstSelfAccountId());
                            PrefsStore.putValue("first_self_ad_id", firstAttributionExtend.getFirstSelfAdId());
                            PrefsStore.putValue("first_self_ad_name", firstAttributionExtend.getFirstSelfAdName());
                            PrefsStore.putValue("first_self_adset_id", firstAttributionExtend.getFirstSelfAdsetId());
                            PrefsStore.putValue("first_self_adset_name", firstAttributionExtend.getFirstSelfAdsetName());
                            PrefsStore.putValue("first_self_campaign_id", firstAttributionExtend.getFirstSelfCampaignId());
                            PrefsStore.putValue("first_self_campaign_name", firstAttributionExtend.getFirstSelfCampaignName());
                            PrefsStore.putValue("first_install_time", firstAttributionExtend.getFirstInstallTime());
                            PrefsStore.putValue("first_active_time", firstAttributionExtend.getFirstActiveTime());
                            PrefsStore.putValue("first_country", firstAttributionExtend.getFirstCountry());
                            PrefsStore.putValue("first_country_code", firstAttributionExtend.getFirstCountryCode());
                        }

                        // The deep link is acted on only when the bean is valid and the link is
                        // non-null and non-empty. Otherwise the stored preferences are the only
                        // effect.
                        if (beanData.isValid() && beanData.getDeepLink() != null
                                && !beanData.getDeepLink().isEmpty()) {

                            // Both globals are set before sceneBook runs, so anything reading them
                            // during that call already sees self_attribution.
                            Initializer.attributionSource = "self_attribution";
                            Initializer.attributionChannel = "self_attribution";

                            Initializer.sceneBook(beanData.getDeepLink(),
                                    "self_attribution",
                                    "self_attribution",
                                    true);
                            BehaviorUtils.initTracking(true);
                        }
                    }
                },
                // 上报自建的Attribution的日志
                bean -> onAttributionLog(bean));

        // The cid is written only when the account's cid is empty. A non-empty cid is left as is
        // here, and only the first-launch flag is cleared.
        boolean isNew = TextUtils.isEmpty(AccountInfo.getCid());
        if (isNew) {
            PrefsStore.putValue("cid", cid);
            PrefsStore.putValue("is_new_user", Boolean.TRUE);
            PrefsStore.putValue("is_first_launch", Boolean.TRUE);
            Initializer.firstLaunch = true;
        } else {
            PrefsStore.putValue("is_first_launch", Boolean.FALSE);
            Initializer.firstLaunch = false;
        }

        return cid;
    }

    /**
     * Forwards one SDK log bean to AnalyticsReporter, stamping the current time as the report
     * time, then passes it to recordHttpLog to update the pending HTTP records.
     */
    public static void onAttributionLog(AttributionLogBean bean) {
        Log.d("attributionLogBean", "::::::::::::::::" + bean.toString());
        AnalyticsReporter.reportAttributionLog(bean.getAttribution_step(),
                bean.getAttribution_source() ,
                bean.getAttribution_link(),
                bean.getAttribution_time(),
                bean.getResponseTime(),
                System.currentTimeMillis(),
                bean.getType());
        recordHttpLog(bean);
    }

    public static void reportAttributionEvent(String userId, int eventType, String deepLinkValue) {
        Logger2.log("reportAttribution, eventType: " + eventType);
        AttributionManager.getInstance().reportDeepLink(userId, eventType, deepLinkValue);
    }

    /**
     * Reads the cid held by the attribution manager, not the value stored in PrefsStore.
     */
    public static String getAttributionInfo() {
        String info = com.yj.attribution.AttributionManager.getInstance().getCid();
        return info;
    }

    /**
     * Only beans whose step label contains the request-start or request-return marker are handled;
     * others are ignored. A response time above zero closes the record for that request order, and
     * zero or less opens a new one. Any exception is printed, not thrown.
     */
    public static void recordHttpLog(AttributionLogBean attributionLogBean) {
        try {
            Logger2.log("attributionLogBean request: " +
                    attributionLogBean.getRequestOrder() +
                    ", " + attributionLogBean.getAttribution_step());
            if (attributionLogBean.getAttribution_step().contains("1、发起请求")
                    || attributionLogBean.getAttribution_step().contains("2、请求返回")) {
                // Example: order 3 arrives with response time 0, which opens pendingLogs[3]. A
                // later bean for order 3 with response time 250 fills that record, inserts it and
                // removes key 3.
                if (attributionLogBean.getResponseTime() > 0) {
                    // The link text is parsed as JSON for requestId and code. Parse or lookup
                    // errors are swallowed, so a failure partway keeps only the fields set before
                    // it.
                    String resp = attributionLogBean.getAttribution_link();
                    // If no record is open for this order, log is null and the access at the
                    // end-time step falls to the outer catch, so nothing is written.
                    HttpLogInfo log = pendingLogs.get(attributionLogBean.getRequestOrder());
                    if (!TextUtils.isEmpty(resp)) {
                        JSONObject jo = null;
                        try {
                            jo = new JSONObject(resp);
                            log.setRequestId(jo.getString("requestId"));
                            log.setHttpCode(jo.getInt("code"));
                        } catch (Exception ex) {
                        }
                    }
                    log.setEndTime(CommonUtils.getCurrentTimeMillis());
                    HttpLogInfoDataSource ds = HttpLogInfoDataSource.Companion.getInstanceHolder();
                    ds.insertHttpLogInfo(log);
                    pendingLogs.remove(attributionLogBean.getRequestOrder());
                } else {
                    // The record goes into the map before its fields are filled. It captures the
                    // start time, cid, package name, network type, the fixed report path, method
                    // and version.
                    HttpLogInfo log = new HttpLogInfo();
                    pendingLogs.put(attributionLogBean.getRequestOrder(), log);
                    log.setRequestKey(attributionLogBean.getRequestOrder());
                    log.setStartTime(CommonUtils.getCurrentTimeMillis());
                    log.setCId(AccountInfo.getCid());
                    log.setBundleId(RequestInfo.getPackageName2());
                    if (AccountInfo.isNewUser()) {
                        log.setUserId(AccountInfo.getUserId());
                    }
                    log.setHttpMethod("POST");
                    log.setNetworkType(NetworkState.Companion.getNetworkType(MyApplication.globalContext));
                    log.setUrl("/api/v1/attributionplatformapp/attribution/report");
                    log.setVersion("1.2.0");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Processes each log bean the manager drains, with the same analytics and recordHttpLog steps
     * as onAttributionLog. An exception ends the loop for the rest of the drained list.
     */
    public static void flushAttributionLogs() {
        try {
            for (AttributionLogBean bean : com.yj.attribution.AttributionManager.getInstance().drainLogs()) {
                Log.d("attributionLogBean", "::::::::::::::::-> " + bean.toString());
                AnalyticsReporter.reportAttributionLog(bean.getAttribution_step(),
                        bean.getAttribution_source() ,
                        bean.getAttribution_link(),
                        bean.getAttribution_time(),
                        bean.getResponseTime(),
                        System.currentTimeMillis(),
                        bean.getType());
                recordHttpLog(bean);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the live map itself, not a copy, so caller changes affect the pending records. The
     * raw type hands values back as Object, hence the cast in the failure callback.
     */
    public static Map getPendingLogs() {
        return pendingLogs;
    }


}
