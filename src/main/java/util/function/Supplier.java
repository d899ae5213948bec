/*
 * Callback that produces an untyped value on demand, taking no input.
 */
package util.function;

public interface Supplier {
  Object invoke();
}
