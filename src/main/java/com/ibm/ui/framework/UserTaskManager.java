package com.ibm.ui.framework;

public class UserTaskManager
{
    private static String Copyright()
    {
        return "(C)Copyright Example Corp. 2000, 2001";
    }
}
