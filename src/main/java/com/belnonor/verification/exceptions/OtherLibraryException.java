package com.belnonor.verification.exceptions;

/**
 * Checked exception, so every caller must catch it or declare it.
 */
public class OtherLibraryException extends Exception{
  /**
   * Constructs an instance of
   * {@link OtherLibraryException} with the
   * specified detail message.
   *
   * @param message the detail message.
   */
  public OtherLibraryException(String message) {
    super(message);
  }
}
