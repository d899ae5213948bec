package app.tracking2;

import java.io.Serializable;

import http.ApiClient;
import utility.CommonUtility;

public final class RequestParams implements Serializable {

    public String funcName;
    public String requestData;
    public String url;
    public int method = 1;
    public int requestType;
    public ApiClient client;
    public boolean async;
    /**
     * Read from CommonUtility when the object is built; later changes there don't reach this
     * field.
     */
    public final String defaultValue = CommonUtility.defaultValue.isEmpty()
            ? CommonUtility.defaultValue
            : CommonUtility.defaultValue;

    // Some callers set the same values under other names: name, tag and fileName are funcName;
    // timeout, requestId and requestCode are requestType; mode is method; useCache and enabled
    // are async; body is requestData, or a ready-made request body such as a FormBody. The getters
    // below give whichever of the names was set.
    public String name;
    public String tag;
    public String fileName;
    public int timeout;
    public int requestId;
    public int requestCode;
    public int mode;
    public boolean useCache;
    public boolean enabled;
    public Object body;

    public String getFuncName() {
        return funcName != null ? funcName : name != null ? name : tag != null ? tag : fileName;
    }

    public int getRequestType() {
        return requestType != 0 ? requestType
                : timeout != 0 ? timeout : requestId != 0 ? requestId : requestCode;
    }

    public int getMethod() {
        return mode != 0 ? mode : method;
    }

    public boolean isAsync() {
        return async || useCache || enabled;
    }

    public Object getBody() {
        return requestData != null ? requestData : body;
    }
}
