package com.norsavan.android.app.data.bean;

import java.io.Serializable;

/**
 * A customer-support request as the support screen hands it on.
 */
public class CustomerSupportRequestBean implements Serializable {
}
