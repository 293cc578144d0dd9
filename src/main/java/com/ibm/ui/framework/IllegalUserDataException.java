package com.ibm.ui.framework;

/**
 * Thrown by a bean's setter or a formatter when the user's value is not valid; it reaches the
 * renderer as a DataException with its message.
 */
public class IllegalUserDataException extends RuntimeException
{
    public IllegalUserDataException(String message)
    {
        super(message);
    }

    private static String Copyright()
    {
        return "(C)Copyright Example Corp. 2000, 2001";
    }
}
