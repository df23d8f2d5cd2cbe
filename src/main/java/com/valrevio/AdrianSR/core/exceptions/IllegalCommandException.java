/*
 * Unchecked exception for a null or empty command name, thrown when a CustomCommand is built, as
 * the tests show.
 */
package com.valrevio.AdrianSR.core.exceptions;

/**
 * Thrown when a command name is null or empty.
 */
public class IllegalCommandException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * Create new IllegalCommandException instance.
     *
     * @param message the detail message.
     */
    public IllegalCommandException(String message) {
        super(message);
    }
}
