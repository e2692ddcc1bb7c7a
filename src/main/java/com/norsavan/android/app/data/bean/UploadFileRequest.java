package com.norsavan.android.app.data.bean;

import java.io.Serializable;

/**
 * Body of the customer service upload request.
 */
public class UploadFileRequest implements Serializable {
}
