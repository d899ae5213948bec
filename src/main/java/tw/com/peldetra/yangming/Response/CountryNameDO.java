/*
 * Plain holder for a Full and a Short country name, without parceling.
 */
package tw.com.peldetra.yangming.Response;

public class CountryNameDO {
    public String Full;
    public String Short;
}
