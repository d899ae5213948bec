/*
 * Shapes a booking submission: shipper, approval reference, group code and remarks, a list of
 * cargo entries each holding its goods, and one route with its leg details. The nested types are
 * inner (non-static) classes, so each must be created through a BookingSubmit instance, e.g.
 * submit.new Route(), and Java serialization of one also writes its enclosing BookingSubmit.
 */
package tw.com.peldetra.yangming.Request;

import java.io.Serializable;
import java.util.List;

/**
 * RequestBase is not Serializable, so after Java deserialization deviceID is not restored but set
 * again by RequestBase's no-arg constructor from ViewUtils.deviceId.
 */
public class BookingSubmit extends RequestBase implements Serializable {

    public String token;
    public String shipper;
    public String apprvRef;
    public String grpCode;
    public String remarks;
    public List<ItemCargoList> cargoList;
    public Route route;

    public class ItemCargoList implements Serializable {

        public String seq;
        public String ctnrQty;
        public String ctnrSize;
        public String ctnrType;
        public String carWgt;
        public String soc;
        public String ctnrName;
        public String shpmtKind;
        /**
         * Goods entries nested under this one cargo entry.
         */
        public List<ItemGoodsList> goodsList;

    }

    public class ItemGoodsList implements Serializable {

        public String seq;
        public String goodsDesc;
        public String cfInd;
        public String ventCustomized;
        public String ventSetting;
        public String txpTemp;

    }

    public class ItemDetail implements Serializable {

        public String pathSeq;
        public String detailSeq;
        public String vessel;
        public String comnVoy;
        public String ymlVoy;
        public String etd;
        public String etdWithTime;
        public String eta;
        public String etaWithTime;
        public String transMode;
        public String fromPlaceCode;
        public String fromPlaceName;
        public String toPlaceCode;
        public String toPlaceName;
        public String stageQlfr;
        public String transitMode;
        public String masterSeq;

    }

    public class Route implements Serializable {

        public String masterSeq;
        public String vessel;
        public String porCode;
        public String serviceLoop;
        public String lportCode;
        public String dportCode;
        public String podCode;
        public String ymlVoy;
        public String comnVoy;
        public String etd;
        public String etdWithTime;
        public String eta;
        public String etaWithTime;
        public String transitDays;
        /**
         * Per-leg entries; each ItemDetail also carries pathSeq, detailSeq and masterSeq.
         */
        public List<ItemDetail> detail;

    }
}
