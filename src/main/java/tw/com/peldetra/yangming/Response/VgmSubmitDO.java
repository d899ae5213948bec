/*
 * Response whose data holds a submit result as a status string and a description string.
 */
package tw.com.peldetra.yangming.Response;

public class VgmSubmitDO extends ResponseBaseDO {
    public ItemVgmSubmitDO data;

    public class ItemVgmSubmitDO {
        public String resultStatus;
        public String resultDesc;
    }
}
