/*
 * Request pairing a ctnrNo with a vgm value and its unit, all strings.
 */
package tw.com.peldetra.yangming.Request;

public class VgmPayloadCheck extends RequestBase {

    public String ctnrNo;
    public String vgm;
    public String unit;
}
