package com.belnonor.verification.exceptions;

/**
 * Exception for when a verification is already in progress.
 */
public class VerificationAlreadyInProgressException extends Exception {

  /**
   * Constructs an instance of
   * {@link VerificationAlreadyInProgressException} with the
   * specified detail message.
   *
   * @param message the detail message.
   */
  public VerificationAlreadyInProgressException(String message) {
    // The message is passed to Exception and can be read back with getMessage().
    super(message);
  }
}
