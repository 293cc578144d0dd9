package com.ibm.ui.framework;

/**
 * A UserTaskManager or an ElementManager could not do its work.
 */
public class TaskManagerException extends Exception
{
    public TaskManagerException(String message)
    {
        super(message);
    }

    private static String Copyright()
    {
        return "(C)Copyright Example Corp. 2000, 2001";
    }
}
