/*
 * Unchecked exception for a command name that plugin.yml does not list; building such a
 * CustomCommand throws it, as the tests show.
 */
package com.valrevio.AdrianSR.core.exceptions;

/**
 * Thrown when a command is not listed in the plugin.yml file.
 */
public class UnknownCommandException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * Create new UnknownCommandException instance.
     *
     * @param message the detail message.
     */
    public UnknownCommandException(String message) {
        super(message);
    }
}
