/*
 * Submission fields, all strings except AutoFillSizeType; Serializable, with deviceID from
 * non-serializable RequestBase set again rather than restored on deserialization.
 */
package tw.com.peldetra.yangming.Request;

import java.io.Serializable;

public class VgmSubmitData extends RequestBase implements Serializable {

	public String token;
	public String method;
	public String ctnrNo;
	public String bkprNo;
	public String bkprType;
	public String vgm;
	public String unit;
	public String cargoWT;
	public String tareWT;
	public String soc;
	public String country;
	public String sizeType;
	public String shipperName;
	public String shipperAddr;
	public String verifySign;
	public String verifyDate;

	/**
	 * These two sit apart from the rest; AutoFillSizeType is the only boolean and starts false.
	 */
	public String FullCountry;
	public boolean AutoFillSizeType;
}
