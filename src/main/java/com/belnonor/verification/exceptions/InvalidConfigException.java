package com.belnonor.verification.exceptions;

/**
 * Checked exception, so every caller must catch it or declare it.
 */
public class InvalidConfigException extends Exception {
  /**
   * Constructs an instance of
   * {@link InvalidConfigException} with the
   * specified detail message.
   *
   * @param message the detail message.
   */
  public InvalidConfigException(String message) {
    super(message);
  }
}
