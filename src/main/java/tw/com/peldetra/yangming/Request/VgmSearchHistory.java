/*
 * History query with token, a date range and ctnrNo, bkNo and prNo strings.
 */
package tw.com.peldetra.yangming.Request;

public class VgmSearchHistory extends RequestBase {

    public String token;
    public String startDate;
    public String endDate;
    public String ctnrNo;
    public String bkNo;
    public String prNo;

}
