package com.belnonor.verification.exceptions;

/**
 * Checked exception, so every caller must catch it or declare it.
 */
public class ConfigBuilderException extends Exception {
  /**
   * Constructs an instance of
   * {@link ConfigBuilderException} with the
   * specified detail message.
   *
   * @param message the detail message.
   */
  public ConfigBuilderException(String message) {
    super(message);
  }
}
