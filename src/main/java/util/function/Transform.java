/*
 * Callback mapping one untyped input object to an untyped output.
 */
package util.function;

public interface Transform {
  Object apply(Object input);
}
