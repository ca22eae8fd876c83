/*
 * Unchecked exception thrown by the assertion helpers when a check fails, with the four usual
 * RuntimeException constructors.
 */
package com.draranix.assertables;

public class AssertFailedException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public AssertFailedException() {
		super();
	}

	public AssertFailedException(String message) {
		super(message);
	}

	public AssertFailedException(Throwable cause) {
		super(cause);
	}

	public AssertFailedException(String message, Throwable cause) {
		super(message, cause);
	}
}
