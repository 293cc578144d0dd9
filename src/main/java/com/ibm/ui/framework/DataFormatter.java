package com.ibm.ui.framework;

/**
 * Turns a bean's value into the text shown for it, and the user's text back into a value. A
 * formatter named by an element's FORMATTER-BINDING attribute is built by its class name, so it
 * needs a public no-argument constructor; others are given by UserTaskManager.setFormatter.
 */
public interface DataFormatter
{
    String format(Object value);

    /**
     * @throws IllegalUserDataException when the text is not a valid value
     */
    Object parse(String text);
}
