package com.draranix.assertables;

/**
 * Thrown by integrityCheck. Unchecked, like AssertFailedException.
 */
public class IntegrityException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public IntegrityException(String message) {
		super(message);
	}
}
