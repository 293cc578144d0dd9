package com.ibm.ui.framework;

/**
 * The state machine a UIAbstractRendererListener may point to.
 */
public class StateMachine
{
    private static String Copyright()
    {
        return "(C)Copyright Example Corp. 2000, 2001";
    }
}
