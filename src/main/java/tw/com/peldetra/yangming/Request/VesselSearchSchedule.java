/*
 * Vessel schedule query; Cloneable but, unlike the port schedule request, not Serializable.
 */
package tw.com.peldetra.yangming.Request;

import utils.ViewUtils;

public class VesselSearchSchedule implements Cloneable {

	public String vesselCode;
	public String vesselName;
	public String baseVoyage;

	public String stage;
	public String deviceID;

	public VesselSearchSchedule(){
		deviceID = ViewUtils.deviceId;
	}

	/**
	 * super.clone works only because the class implements Cloneable; otherwise Object.clone throws
	 * CloneNotSupportedException.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
