/*
 * Gathers a flat set of user, device, attribution, account, balance, payment and membership
 * properties for behaviour reporting. Extending UserEventSyncRequestBean.Report lets it go
 * wherever a Report is expected. Each field has only a getter and setter that copy the value
 * straight through, with no checks or derived values. Field names are snake_case and the accessors
 * keep them, so accessor-derived property names match the field names.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;
import java.util.List;

public class CommonBehaviorPropertyBean extends UserEventSyncRequestBean.Report implements Serializable {


    /**
     * Device and channel identifiers are held as plain strings, null until set. Nothing here
     * formats or validates them.
     */
    private String androidid;
    private String apk_channel;
    private String appsflyer_id;
    /**
     * Balances are ints that default to 0. Nothing here links them to the payment totals below.
     */
    private int balance_coins;
    private int balance_vouchers;
    private String ccid;
    private String country;
    private String country_code;
    /**
     * Three email fields are kept side by side, and none is filled from another. Setting one
     * leaves the other two unchanged.
     */
    private String email_address;
    private String email_address_fb;
    private String email_address_login;
    private String fb_open_id;
    private String fcm_id;
    /**
     * Each first_ field sits beside its current counterpart, such as first_country beside country.
     * Their setters are independent, so updating country never touches first_country.
     */
    private String first_country;
    private String first_country_code;
    /**
     * first_install_time is a String while install_time is a long. The two are separate fields,
     * and no conversion between them happens here.
     */
    private String first_install_time;
    private String first_platform;
    private String first_product_line;
    private String first_self_attribution_time;
    private String imei;
    /**
     * Defaults to false and is not computed from total_payment or total_payment_count. A caller
     * must set it to keep the three consistent.
     */
    private boolean is_pay_user;
    private boolean is_signup_email;
    private String oaid;
    private String platform;
    private String product_line;
    /**
     * A long that stays 0 until set. This class fixes no unit for it.
     */
    private long register_time;
    private String self_account_id;
    /**
     * The self_ group holds ad, ad set and campaign ids and names, plus media source and
     * attribution time, all as strings with no cross-checks.
     */
    private String self_ad_id;
    private String self_ad_name;
    private String self_adset_id;
    private String self_adset_name;
    private String self_attribution_time;
    private String self_campaign_id;
    private String self_campaign_name;
    private String self_media_source;
    /**
     * An int count, kept apart from the double total_payment amount.
     */
    private int total_payment_count;
    private String whatsapp_id;
    private String last_name;
    private String login_type;
    private String login_id;
    private String nick_name;
    /**
     * is_vip is not derived from vip_subscription_status or vip_validity_time. All three are set
     * separately, so they can disagree if a caller updates only one.
     */
    private boolean is_vip;
    private String sex;
    private String vip_validity_time;
    private String vip_subscription_status;
    private String first_name;
    private String first_self_media_source;
    private String first_self_active_time;
    private String self_active_time;

    private long install_time;

    /**
     * Defaults to false until setIs_push_authorized is called.
     */
    private boolean is_push_authorized;

    /**
     * Returns the stored list itself, not a copy, so edits by a caller change this bean. It is
     * null until set.
     */
    public List<String> getSelf_convert_type() {
        return self_convert_type;
    }

    public void setSelf_convert_type(List<String> self_convert_type) {
        this.self_convert_type = self_convert_type;
    }

    /**
     * Declared after its accessors, which makes no difference in Java. It remains null until
     * setSelf_convert_type runs.
     */
    private List<String> self_convert_type;

    /**
     * Held as a double, so sums like 0.1 plus 0.2 can carry binary rounding error before reaching
     * this field.
     */
    private double total_payment;

    /**
     * Each getter returns its field as stored, so unset strings come back null and unset numbers
     * 0.
     */
    public String getAndroidid() {
        return androidid;
    }

    public String getApk_channel() {
        return apk_channel;
    }

    public String getAppsflyer_id() {
        return appsflyer_id;
    }

    public int getBalance_coins() {
        return balance_coins;
    }

    public int getBalance_vouchers() {
        return balance_vouchers;
    }

    public String getCcid() {
        return ccid;
    }

    public String getCountry() {
        return country;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getEmail_address() {
        return email_address;
    }

    public String getEmail_address_fb() {
        return email_address_fb;
    }

    public String getEmail_address_login() {
        return email_address_login;
    }

    public String getFb_open_id() {
        return fb_open_id;
    }

    public String getFcm_id() {
        return fcm_id;
    }

    public String getFirst_country() {
        return first_country;
    }

    public String getFirst_country_code() {
        return first_country_code;
    }

    public String getFirst_install_time() {
        return first_install_time;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getFirst_platform() {
        return first_platform;
    }

    public String getFirst_product_line() {
        return first_product_line;
    }

    public String getFirst_self_active_time() {
        return first_self_active_time;
    }

    public String getFirst_self_attribution_time() {
        return first_self_attribution_time;
    }

    public String getFirst_self_media_source() {
        return first_self_media_source;
    }


    public String getImei() {
        return imei;
    }

    /**
     * Returns the raw long, with no conversion from or to first_install_time.
     */
    public long getInstall_time() {
        return install_time;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getLogin_id() {
        return login_id;
    }

    public String getLogin_type() {
        return login_type;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getOaid() {
        return oaid;
    }

    public String getPlatform() {
        return platform;
    }

    public String getProduct_line() {
        return product_line;
    }

    public long getRegister_time() {
        return register_time;
    }

    public String getSelf_account_id() {
        return self_account_id;
    }

    public String getSelf_active_time() {
        return self_active_time;
    }

    public String getSelf_ad_id() {
        return self_ad_id;
    }

    public String getSelf_ad_name() {
        return self_ad_name;
    }

    public String getSelf_adset_id() {
        return self_adset_id;
    }

    public String getSelf_adset_name() {
        return self_adset_name;
    }

    public String getSelf_attribution_time() {
        return self_attribution_time;
    }

    public String getSelf_campaign_id() {
        return self_campaign_id;
    }

    public String getSelf_campaign_name() {
        return self_campaign_name;
    }

    public String getSelf_media_source() {
        return self_media_source;
    }

    public String getSex() {
        return sex;
    }

    public double getTotal_payment() {
        return total_payment;
    }

    public int getTotal_payment_count() {
        return total_payment_count;
    }

    public String getVip_subscription_status() {
        return vip_subscription_status;
    }

    public String getVip_validity_time() {
        return vip_validity_time;
    }

    public String getWhatsapp_id() {
        return whatsapp_id;
    }

    /**
     * The name is "is" plus Is_pay_user, so the JavaBeans property becomes is_pay_user, matching
     * the field. The other isIs_ accessors follow the same rule.
     */
    public boolean isIs_pay_user() {
        return is_pay_user;
    }

    public boolean isIs_push_authorized() {
        return is_push_authorized;
    }

    public boolean isIs_signup_email() {
        return is_signup_email;
    }

    public boolean isIs_vip() {
        return is_vip;
    }

    /**
     * Setters assign directly with no null or format check, so passing null clears a value.
     */
    public void setAndroidid(String androidid) {
        this.androidid = androidid;
    }

    public void setApk_channel(String apk_channel) {
        this.apk_channel = apk_channel;
    }

    public void setAppsflyer_id(String appsflyer_id) {
        this.appsflyer_id = appsflyer_id;
    }

    public void setBalance_coins(int balance_coins) {
        this.balance_coins = balance_coins;
    }

    public void setBalance_vouchers(int balance_vouchers) {
        this.balance_vouchers = balance_vouchers;
    }

    public void setCcid(String ccid) {
        this.ccid = ccid;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setEmail_address(String email_address) {
        this.email_address = email_address;
    }

    public void setEmail_address_fb(String email_address_fb) {
        this.email_address_fb = email_address_fb;
    }

    public void setEmail_address_login(String email_address_login) {
        this.email_address_login = email_address_login;
    }

    public void setFb_open_id(String fb_open_id) {
        this.fb_open_id = fb_open_id;
    }

    public void setFcm_id(String fcm_id) {
        this.fcm_id = fcm_id;
    }

    public void setFirst_country(String first_country) {
        this.first_country = first_country;
    }

    public void setFirst_country_code(String first_country_code) {
        this.first_country_code = first_country_code;
    }

    public void setFirst_install_time(String first_install_time) {
        this.first_install_time = first_install_time;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setFirst_platform(String first_platform) {
        this.first_platform = first_platform;
    }

    public void setFirst_product_line(String first_product_line) {
        this.first_product_line = first_product_line;
    }

    public void setFirst_self_active_time(String first_self_active_time) {
        this.first_self_active_time = first_self_active_time;
    }

    public void setFirst_self_attribution_time(String first_self_attribution_time) {
        this.first_self_attribution_time = first_self_attribution_time;
    }

    public void setFirst_self_media_source(String first_self_media_source) {
        this.first_self_media_source = first_self_media_source;
    }


    /**
     * Stored as given. Nothing here reads or derives it from the other device identifiers.
     */
    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setInstall_time(long install_time) {
        this.install_time = install_time;
    }

    public void setIs_pay_user(boolean is_pay_user) {
        this.is_pay_user = is_pay_user;
    }

    public void setIs_push_authorized(boolean is_push_authorized) {
        this.is_push_authorized = is_push_authorized;
    }

    public void setIs_signup_email(boolean is_signup_email) {
        this.is_signup_email = is_signup_email;
    }

    public void setIs_vip(boolean is_vip) {
        this.is_vip = is_vip;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setLogin_id(String login_id) {
        this.login_id = login_id;
    }

    public void setLogin_type(String login_type) {
        this.login_type = login_type;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setProduct_line(String product_line) {
        this.product_line = product_line;
    }

    /**
     * Overwrites the previous value outright. No ordering against install_time is enforced.
     */
    public void setRegister_time(long register_time) {
        this.register_time = register_time;
    }

    public void setSelf_account_id(String self_account_id) {
        this.self_account_id = self_account_id;
    }

    public void setSelf_active_time(String self_active_time) {
        this.self_active_time = self_active_time;
    }

    public void setSelf_ad_id(String self_ad_id) {
        this.self_ad_id = self_ad_id;
    }

    public void setSelf_ad_name(String self_ad_name) {
        this.self_ad_name = self_ad_name;
    }

    public void setSelf_adset_id(String self_adset_id) {
        this.self_adset_id = self_adset_id;
    }

    public void setSelf_adset_name(String self_adset_name) {
        this.self_adset_name = self_adset_name;
    }

    public void setSelf_attribution_time(String self_attribution_time) {
        this.self_attribution_time = self_attribution_time;
    }

    public void setSelf_campaign_id(String self_campaign_id) {
        this.self_campaign_id = self_campaign_id;
    }

    public void setSelf_campaign_name(String self_campaign_name) {
        this.self_campaign_name = self_campaign_name;
    }

    public void setSelf_media_source(String self_media_source) {
        this.self_media_source = self_media_source;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTotal_payment(double total_payment) {
        this.total_payment = total_payment;
    }

    public void setTotal_payment_count(int total_payment_count) {
        this.total_payment_count = total_payment_count;
    }

    public void setVip_subscription_status(String vip_subscription_status) {
        this.vip_subscription_status = vip_subscription_status;
    }

    public void setVip_validity_time(String vip_validity_time) {
        this.vip_validity_time = vip_validity_time;
    }

    /**
     * The last setter follows the same direct assignment as the rest.
     */
    public void setWhatsapp_id(String whatsapp_id) {
        this.whatsapp_id = whatsapp_id;
    }
}
