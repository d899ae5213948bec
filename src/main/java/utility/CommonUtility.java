/*
 * A public mutable static, so any class may reassign it at runtime.
 */
package utility;

/**
 * Shared values of the request layer. defaultValue is the text RequestParams takes as its
 * default value when it is built.
 */
public abstract class CommonUtility {
    public static String defaultValue = "";
}
