/*
 * Holds from and to location codes, names and terms, a date range and dateDef, with deviceID
 * copied from ViewUtils.deviceId at construction.
 */
package tw.com.peldetra.yangming.Request;

import utils.ViewUtils;

import java.io.Serializable;

public class PtoPSearch implements Serializable, Cloneable {

	public String fromLocCode;
	public String fromLocName;
	public String fromTerm;
	public String toLocCode;
	public String toLocName;
	public String toTerm;
	public String startDate;
	public String endDate;

	public String deviceID;
	public String dateDef;

	public PtoPSearch(){
		deviceID = ViewUtils.deviceId;
	}

	/**
	 * Object.clone makes a shallow field copy; since every field is an immutable String, the copy
	 * can be changed without touching the original.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
