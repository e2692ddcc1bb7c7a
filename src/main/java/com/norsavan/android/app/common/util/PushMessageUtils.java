/*
 * Routes taps on push notifications and reports them to analytics. Notification extras, given as a
 * JSON string or a Map, carry a nested JSON string under "sf_data". handleNotificationExtras pulls
 * that string out, and handleLandingJson picks a PushLandingHandler callback from its landing
 * type. trackPushClick reads the same sf_data to send a $AppPushClick event through
 * SensorsDataAPI, while reportPushOpened fills a PushBehavior from its arguments and the deep link
 * and passes it to both BDBehaviorUtils and BehaviorUtils. Every method catches its own
 * exceptions, so malformed payloads are printed and dropped rather than thrown to the caller.
 */
package com.norsavan.android.app.common.util;

import android.net.Uri;
import android.text.TextUtils;

import analytics.BDBehaviorUtils;
import app.behavior.BehaviorUtils;
import app.behavior2.PushBehavior;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.Map;

import org.json.JSONObject;

/**
 * 推送通知栏点击消息处理路由
 */
public class PushMessageUtils {

    /**
     * 推送消息点击着落处理辅助类
     */
    public interface PushLandingHandler {
        /**
         * Called for landing type OPEN_APP, which carries no further data.
         */
        void onOpenApp();
        /**
         * Called for LINK only when sf_link_url is non-empty; msgId is sf_msg_id, or an empty
         * string when that key is absent.
         */
        void onLink(String link, String msgId);
        /**
         * Receives the "customized" object for CUSTOMIZED and is never called with null.
         */
        void onCustomized(JSONObject object);
    }

    /**
     * 解析 sf_data 的落地类型并交给 handler 处理
     */
    public static void handleLandingJson(String sfData, PushLandingHandler handler) {
        // At most one callback runs per call. An unknown or missing sf_landing_type, an empty link
        // or a missing customized object means no callback runs, and invalid JSON is caught and
        // printed.
        try {
            if (TextUtils.isEmpty(sfData)) {
                return;
            }
            if (handler == null) {
                return;
            }

            JSONObject object = new JSONObject(sfData);
            // optString returns an empty string for a missing key, so the type comparisons never
            // see null.
            if ("OPEN_APP".equals(object.optString("sf_landing_type"))) {
                handler.onOpenApp();
            } else if("LINK".equals(object.optString("sf_landing_type"))) {
                String linkUrl = object.optString("sf_link_url");
                String msgId = object.optString("sf_msg_id");
                if (TextUtils.isEmpty(linkUrl)) {
                    return;
                }
                handler.onLink(linkUrl, msgId);
            } else if ("CUSTOMIZED".equals(object.optString("sf_landing_type"))) {
                JSONObject customizedObj = object.optJSONObject("customized");
                if (customizedObj == null) {
                    return;
                }
                handler.onCustomized(customizedObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 统一处理神策通知栏上报参数并调用handleLandingJson方法解析跳转路由
     * @param extrasObj String 或 Map 形式的通知附加数据
     * @param handler
     */
    public static void handleNotificationExtras(Object extrasObj, PushLandingHandler handler) {
        // Extras of any type other than String or Map, or a null handler, leave sfData null, and
        // the method returns without dispatching.
        try {
            String sfData = null;
            if (extrasObj != null && handler != null) {
                // handle sensors data
                if (extrasObj instanceof String) {
                    // sf_data is itself a JSON string nested inside the extras, so
                    // handleLandingJson parses it a second time.
                    sfData = new JSONObject((String) extrasObj).optString("sf_data");
                } else if (extrasObj instanceof Map) {
                    // The raw Map is wrapped as a JSONObject so both input forms are read the same
                    // way.
                    sfData = new JSONObject((Map) extrasObj).optString("sf_data");
                }
            }
            if (TextUtils.isEmpty(sfData)) {
                return;
            }

            handleLandingJson(sfData, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户点击推送通知后上报神策 $AppPushClick 事件
     */
    public static void trackPushClick(Object extrasObj, String title, String content) {
        // Unlike handleNotificationExtras this needs no handler; nothing is tracked unless sf_data
        // is non-empty.
        try {
            String sfData = null;
            if (extrasObj != null) {
                // handle sensors data
                if (extrasObj instanceof String) {
                    sfData = new JSONObject((String) extrasObj).optString("sf_data");
                } else if (extrasObj instanceof Map) {
                    sfData = new JSONObject((Map) extrasObj).optString("sf_data");
                }
            }
            if (TextUtils.isEmpty(sfData)) {
                return;
            }
            JSONObject obj = new JSONObject(sfData);
            JSONObject properties = new JSONObject();
            properties.put("$sf_msg_title", title);
            properties.put("$sf_msg_content", content);
            // opt returns null for a missing key, and JSONObject.put with a null value removes the
            // key, so absent fields are left out of the event rather than sent as null.
            properties.put("$sf_msg_id", obj.opt("sf_msg_id"));
            properties.put("$sf_plan_id", obj.opt("sf_plan_id"));
            // An sf_audience_id that holds the literal text "null" is not copied; a missing one is
            // still left out by the null rule of put.
            if (!"null".equals(obj.opt("sf_audience_id"))) {
                properties.put("$sf_audience_id", obj.opt("sf_audience_id"));
            }
            properties.put("$sf_link_url", obj.opt("sf_link_url"));//跳转链接
            properties.put("$sf_plan_strategy_id", obj.opt("sf_plan_strategy_id"));
            properties.put("$sf_plan_type", obj.opt("sf_plan_type"));
            properties.put("$sf_strategy_unit_id", obj.opt("sf_strategy_unit_id"));
            properties.put("$sf_enter_plan_time", obj.opt("sf_enter_plan_time"));
            properties.put("$sf_channel_id", obj.opt("sf_channel_id"));
            properties.put("$sf_channel_category", obj.opt("sf_channel_category"));
            properties.put("$sf_channel_service_name", obj.opt("sf_channel_service_name"));
            // Sends the event under the name $AppPushClick, with the copied sf_* values renamed to
            // $sf_* properties.
            SensorsDataAPI.sharedInstance().track("$AppPushClick", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报 push 打开行为
     *
     * @param pushId pushId  push 打开标识
     * @param title  title   push 推送标题
     * @param pushDetail pushDetail 推送概述
     * @param deepLink   deepLink 跳转链接
     * @param userStratificationId userStratificationId 用户分群ID
     * @param userStratificationName userStratificationName 用户分群名称
     * @param contentId  contentId 内容ID
     * @param category1  category1 内容一级分类
     * @param category2  category2 内容二级分类
     * @param is_success is_success push跳转是否成功
     * @param error_reason error_reason 跳转失败应用失败原因
     */
    public static void reportPushOpened(
            String pushId,//push 打开标识
            String title,//push 推送标题
            String pushDetail,//推送概述
            String deepLink,//跳转链接
            String userStratificationId,//用户分群ID
            String userStratificationName,//用户分群名称
            String contentId,//内容ID
            String category1,//内容一级分类
            String category2,//内容二级分类
            boolean is_success,//push跳转是否成功
            String error_reason){//跳转失败应用失败原因
        // All arguments are copied into the PushBehavior before the deep link is parsed, so the
        // report carries them even when the link yields nothing.
        PushBehavior pushBehavior = new PushBehavior();
        pushBehavior.setPushId(pushId);
        pushBehavior.setPushId(pushId);
        pushBehavior.setPushTitle(title);
        pushBehavior.setPushDetail(pushDetail);
        pushBehavior.setPushUrl(deepLink);
        pushBehavior.setUserStratificationId(userStratificationId);
        pushBehavior.setUserStratificationName(userStratificationName);
        pushBehavior.setContentId(contentId);
        pushBehavior.setCategory1(category1);
        pushBehavior.setCategory2(category2);
        pushBehavior.setSuccess(is_success);
        pushBehavior.setErrorReason(error_reason);

        try {// 根据发送的 DeepLink 解析进入的页面，填入相应的属性值
            // The default page label stays unless the deep link names the player, detail or
            // activity route.
            String pageName = "页面";//默认为页面
            if (!TextUtils.isEmpty(deepLink)){
                Uri uri = Uri.parse(deepLink);
                String scheme = uri.getScheme();
                if (!TextUtils.isEmpty(scheme) && scheme.equals("norsavan")){
                    String path = uri.getPath();
                    if (!TextUtils.isEmpty(path)){
                        // Because the path starts with '/', splitting gives an empty first
                        // element, so index 1 is the first real segment: "/book/42" gives ["",
                        // "book", "42"].
                        String[] pathSegments = path.split("/");
                        if (pathSegments.length > 1){
                            String mainPath = pathSegments[1];
                            if (!TextUtils.isEmpty(mainPath)){
                                short mainPathId = -1;
                                // Maps the route name to a small code; unknown names keep -1 and
                                // fall to the default branch, leaving the page label unchanged.
                                switch (mainPath){
                                    case "webSeriesPlayer":
                                        mainPathId = 0;
                                        break;
                                    case "book":
                                        mainPathId = 1;
                                        break;
                                    case "discover":
                                        mainPathId = 2;
                                        break;
                                    case "library":
                                        mainPathId = 3;
                                        break;
                                    case "web":
                                        mainPathId = 4;
                                        break;
                                    case "open_link":
                                        mainPathId = 5;
                                        break;
                                    default:
                                }
                                switch (mainPathId){
                                    case 0:
                                    {//进入播放器
                                        // The last segment is the id when one follows the route,
                                        // as in /webSeriesPlayer/42. When the route itself is the
                                        // last segment, the id comes from the id query parameter,
                                        // then from bookId.
                                        String lastPath = uri.getLastPathSegment();
                                        String historyId = lastPath;
                                        if (!TextUtils.isEmpty(lastPath)&&lastPath.equals(mainPath)){
                                            historyId = uri.getQueryParameter("id");
                                            if (TextUtils.isEmpty(historyId)){
                                                historyId = uri.getQueryParameter("bookId");
                                            }
                                        }
                                        String bookSku = uri.getQueryParameter("sku");
                                        String queryIndex = uri.getQueryParameter("chapterOrder");
                                        if (TextUtils.isEmpty(queryIndex)){
                                            queryIndex = uri.getQueryParameter("order");
                                        }
                                        // Chapter order comes from chapterOrder, else from order,
                                        // and defaults to 1. Unparsable, zero or negative values
                                        // also become 1, so order=abc and order=-3 both give 1.
                                        int bookChapterOrder = 1;
                                        if (!TextUtils.isEmpty(queryIndex)){
                                            try {
                                                bookChapterOrder = Integer.parseInt(queryIndex);
                                            } catch (NumberFormatException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        if(bookChapterOrder <= 0){
                                            bookChapterOrder = 1;
                                        }
                                        // A sku query parameter, when present, takes priority over
                                        // the id from the path or query.
                                        pushBehavior.setBookId(TextUtils.isEmpty(bookSku)?historyId:bookSku);
                                        pushBehavior.setBookChapterNum(bookChapterOrder);

                                        pushBehavior.setPushId(pushId);

                                        pageName = "播放器";
                                    }
                                        break;
                                    case 1:
                                    {//进入详情页
                                        // Same id rule as the player route, without chapter data.
                                        String lastPath = uri.getLastPathSegment();
                                        String historyId = lastPath;
                                        if (!TextUtils.isEmpty(lastPath)&&lastPath.equals(mainPath)){
                                            historyId = uri.getQueryParameter("id");
                                            if (TextUtils.isEmpty(historyId)){
                                                historyId = uri.getQueryParameter("bookId");
                                            }
                                        }
                                        String bookSku = uri.getQueryParameter("sku");
                                        pushBehavior.setBookId(TextUtils.isEmpty(bookSku)?historyId:bookSku);

                                        pushBehavior.setPushId(pushId);

                                        pageName = "详情页";
                                    }
                                        break;
                                    // Discover and library routes keep the default page label.
                                    case 2://进入发现页
                                    case 3://进入书架页
                                        break;
                                    case 4://进入活动页
                                    case 5:
                                        pageName = "活动";
                                        break;
                                    default:
                                }
                            }
                        }
                    }
                }
            }
            pushBehavior.setPageName(pageName);
            //上报 push 打开数据
            BDBehaviorUtils.trackPushClick(pushBehavior);
            // Both reporters get the same object. If parsing or either reporter throws, the catch
            // marks the behavior unsuccessful, sends it to both reporters and prints the exception
            // without rethrowing.
            BehaviorUtils.trackPushClick(pushBehavior);
        }catch (Exception e){
            //异常时
            pushBehavior.setSuccess(false);
            //上报 push 打开数据
            BDBehaviorUtils.trackPushClick(pushBehavior);
            BehaviorUtils.trackPushClick(pushBehavior);
            e.printStackTrace();
        }
    }
}
