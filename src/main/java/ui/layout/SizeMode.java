/*
 * Two sizing choices: fill the available space or wrap content.
 */
package ui.layout;

public enum SizeMode {
  FILL,
  WRAP
}
