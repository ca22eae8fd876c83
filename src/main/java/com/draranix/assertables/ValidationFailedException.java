package com.draranix.assertables;

/**
 * Thrown by validationCheck. Unchecked, like AssertFailedException.
 */
public class ValidationFailedException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ValidationFailedException(String message) {
		super(message);
	}
}
