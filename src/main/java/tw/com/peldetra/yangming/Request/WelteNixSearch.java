/*
 * Search request with trackNo, refNo and trackPosition; Serializable and Cloneable.
 */
package tw.com.peldetra.yangming.Request;

import java.io.Serializable;

public class WelteNixSearch extends RequestBase implements Serializable, Cloneable {

	public String trackNo;//追蹤號碼
	/**
	 * Starts as an empty string rather than null, unlike the other fields.
	 */
	public String refNo = "";//BK no.(reference No.)
	public String trackPosition;

	/**
	 * Shallow copy that also carries the inherited deviceID.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		
		return super.clone();
	}
}
