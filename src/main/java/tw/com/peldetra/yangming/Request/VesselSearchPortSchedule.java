/*
 * Port schedule query: port code and name, a date range in two forms, and deviceID copied at
 * construction.
 */
package tw.com.peldetra.yangming.Request;

import utils.ViewUtils;

import java.io.Serializable;

public class VesselSearchPortSchedule implements Serializable, Cloneable {

	public String portCode;
	public String portName;
	public String dtFrom;
	public String dtTo;
	public String dtFromFormat;
	public String dtToFormat;

	public String deviceID;

	public VesselSearchPortSchedule(){
		deviceID = ViewUtils.deviceId;
	}

	/**
	 * A shallow copy is enough because every field is an immutable String.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
