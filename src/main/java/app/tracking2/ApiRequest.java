/*
 * Plain holder for a function name and its request data text.
 */
package app.tracking2;

public class ApiRequest {
    public String FuncName = null;
    public String RequestData = null;
}
