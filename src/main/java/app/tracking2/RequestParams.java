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
}
