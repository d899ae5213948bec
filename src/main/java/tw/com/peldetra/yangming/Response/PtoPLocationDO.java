/*
 * Holds a response with a list of location code and name pairs; unlike the other responses, it has
 * no Parcel code.
 */
package tw.com.peldetra.yangming.Response;

import java.util.List;

/**
 * 取得港到港資訊: 起迄Location代號
 */
public class PtoPLocationDO extends ResponseBaseDO {

    public List<ItemLocDO> locList;

    /**
     * Non-static, so each instance needs an enclosing PtoPLocationDO.
     */
    public class ItemLocDO {
        public String locCode;
        public String locName;
    }
}
